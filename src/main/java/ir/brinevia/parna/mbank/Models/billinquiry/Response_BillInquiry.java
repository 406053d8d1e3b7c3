/*
 * Adds a bill inquiry payload, read from the "additionalData" key, to the sign, success, message
 * and message-type fields inherited from Response_Base. A reply without "additionalData" leaves
 * the payload null, so callers must check for null before reading it.
 */
package ir.brinevia.parna.mbank.Models.billinquiry;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

import java.io.Serializable;

public class Response_BillInquiry extends Response_Base implements Serializable {
    @SerializedName("additionalData")
    private Response_BillInquiryData additionalData;

    public Response_BillInquiry(String sign, boolean success, String message, int responseMessageType, Response_BillInquiryData additionalData) {
        super(sign, success, message, responseMessageType);
        this.additionalData = additionalData;
    }

    public Response_BillInquiryData getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(Response_BillInquiryData additionalData) {
        this.additionalData = additionalData;
    }
}
