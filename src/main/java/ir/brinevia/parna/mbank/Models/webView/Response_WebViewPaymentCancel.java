/*
 * Response to a web-view payment cancel call: the status fields of Response_Base plus a typed
 * additionalData object holding the cancel result's message, code and payment id.
 */
package ir.brinevia.parna.mbank.Models.webView;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

import java.io.Serializable;

public class Response_WebViewPaymentCancel extends Response_Base implements Serializable {
    @SerializedName("additionalData")
    Response_WebViewPaymentCancel_additionalData additionalData;

    /**
     * Passes its four arguments to Response_Base in this order and leaves the typed additionalData
     * field null. That field is filled only by Gson from JSON or by setAdditionalData.
     */
    public Response_WebViewPaymentCancel(String additionalData, boolean success, String message, int errorCode) {
        super(additionalData, success, message, errorCode);

    }

    public Response_WebViewPaymentCancel_additionalData getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(Response_WebViewPaymentCancel_additionalData additionalData) {
        this.additionalData = additionalData;
    }

}
