/*
 * Holds transactionId, keySpec, keyData, status and an errors list, each under a JSON key equal to
 * its field name. Unlike the envelope classes it does not extend Response_Base and carries its own
 * status field. It has no toString override.
 */
package ir.brinevia.parna.mbank.Models.card2card;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Response_GetPublicKey implements Serializable {
    @SerializedName("transactionId")
    String transactionId;
    /**
     * keySpec and status are primitive ints, so a missing key leaves them at 0.
     */
    @SerializedName("keySpec")
    int keySpec;
    @SerializedName("keyData")
    String keyData;
    @SerializedName("status")
    int status;
    /**
     * Holds Response_GetPublicKey_errors elements and stays null when the key is absent from the
     * JSON.
     */
    @SerializedName("errors")
    List<Response_GetPublicKey_errors> errors;

    public Response_GetPublicKey(String transactionId, int keySpec, String keyData, int status, List<Response_GetPublicKey_errors> errors) {
        this.transactionId = transactionId;
        this.keySpec = keySpec;
        this.keyData = keyData;
        this.status = status;
        this.errors = errors;
    }

    public List<Response_GetPublicKey_errors> getErrors() {
        return errors;
    }

    public String getKeyData() {
        return keyData;
    }

    public int getKeySpec() {
        return keySpec;
    }

    public int getStatus() {
        return status;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setErrors(List<Response_GetPublicKey_errors> errors) {
        this.errors = errors;
    }

    public void setKeyData(String keyData) {
        this.keyData = keyData;
    }

    public void setKeySpec(int keySpec) {
        this.keySpec = keySpec;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
