/*
 * Pairs a transaction id with a key id, both strings, under the JSON keys "transactionId" and
 * "keyId". The constructor sets both, and the setters can replace either.
 */
package ir.brinevia.parna.mbank.Models.card2card;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Request_GetPublicKey implements Serializable {
    @SerializedName("transactionId")
    String transactionId;
    @SerializedName("keyId")
    String keyId;

    public Request_GetPublicKey(String transactionId, String keyId) {
        this.transactionId = transactionId;
        this.keyId = keyId;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
