/*
 * Carries three values from a JSON object: url, transactionId and actionCode, each under a key
 * equal to its field name. It has only plain getters, setters and a toString, and none of them
 * checks any value.
 */
package ir.brinevia.parna.mbank.Models.card2card;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response_Crad2Card_FanavaranReactivation_AdditionalData implements Serializable {
    @SerializedName("url")
    String url;
    @SerializedName("transactionId")
    String transactionId;
    /**
     * Because the field is a primitive int, it stays 0 when the key is missing from the JSON.
     */
    @SerializedName("actionCode")
    int actionCode;

    public Response_Crad2Card_FanavaranReactivation_AdditionalData(String url, String transactionId, int actionCode) {
        this.url = url;
        this.transactionId = transactionId;
        this.actionCode = actionCode;
    }

    public int getActionCode() {
        return actionCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getUrl() {
        return url;
    }

    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // The two strings are printed inside quotes and actionCode without them, so a url that was
        // never set shows as url='null'.
        return "Response_Crad2Card_FanavaranReactivation_AdditionalData{" +
                "url='" + url + '\'' +
                ", transactionId='" + transactionId + '\'' +
                ", actionCode=" + actionCode +
                '}';
    }
}
