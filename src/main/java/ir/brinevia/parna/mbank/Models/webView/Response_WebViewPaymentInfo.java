/*
 * Response carrying the details of a web-view payment: Response_Base's status fields plus a typed
 * additionalData object with merchant, amount, callback and transaction data.
 */
package ir.brinevia.parna.mbank.Models.webView;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

import java.io.Serializable;

public class Response_WebViewPaymentInfo extends Response_Base implements Serializable {
    @SerializedName("additionalData")
    Response_WebViewPaymentInfo_additionalData additionalData;

    /**
     * The String additionalData goes to Response_Base, while additionalData1 fills this class's
     * typed field. They are separate values despite sharing a name.
     */
    public Response_WebViewPaymentInfo(String message, boolean success, String additionalData, int errorCode, Response_WebViewPaymentInfo_additionalData additionalData1) {
        super(message, success, additionalData, errorCode);
        this.additionalData = additionalData1;
    }

    public Response_WebViewPaymentInfo_additionalData getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(Response_WebViewPaymentInfo_additionalData additionalData) {
        this.additionalData = additionalData;
    }

    /**
     * Prints only the typed additionalData, whose own toString in turn expands the merchant.
     * Status fields held by Response_Base are not shown.
     */
    @Override
    public String toString() {
        return "Response_WebViewPaymentInfo{" +
                "additionalData=" + additionalData +
                '}';
    }
}
