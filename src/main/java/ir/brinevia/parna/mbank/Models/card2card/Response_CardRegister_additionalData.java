/*
 * Holds the payload of a card registration reply: a url string, an integer action code and a
 * transaction id, read from "url", "actionCode" and "transactionId". Values are stored as
 * received, and the url is a plain String that nothing here parses or checks.
 */
package ir.brinevia.parna.mbank.Models.card2card;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response_CardRegister_additionalData implements Serializable {
    @SerializedName("url")
    String  url;
    /**
     * Primitive int, so a reply that omits "actionCode" gives 0, the same as an explicit 0.
     */
    @SerializedName("actionCode")
    int     actionCode;
    @SerializedName("transactionId")
    String   transactionId;

    public Response_CardRegister_additionalData(String url, int actionCode, String transactionId) {
        this.url = url;
        this.actionCode = actionCode;
        this.transactionId = transactionId;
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
        return "Response_CardRegister_additionalData{" +
                "url='" + url + '\'' +
                ", actionCode=" + actionCode +
                ", transactionId='" + transactionId + '\'' +
                '}';
    }
}
