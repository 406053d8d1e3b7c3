/*
 * Result details of a payment cancel, read from the additionalData object of the cancel response.
 */
package ir.brinevia.parna.mbank.Models.webView;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response_WebViewPaymentCancel_additionalData implements Serializable {
    @SerializedName("message")
    String message;
    @SerializedName("code")
    String code;
    /**
     * Has no annotation, so Gson reads and writes it under its field name, paymentId.
     */
    String paymentId;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    /**
     * Prints message and code only; paymentId does not appear in the output.
     */
    @Override
    public String toString() {
        return "Response_WebViewPaymentCancel_additionalData{" +
                "message='" + message + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
