/*
 * Envelope for the traffic toll enquiry. Response_Base keeps the shared status fields, and
 * additionalData holds a Response_TrafficTollInquiryItemPrice with the items and their total.
 */
package ir.brinevia.parna.mbank.Models.carservices;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

import java.io.Serializable;

public class Response_TrafficTollInquiry extends Response_Base implements Serializable {
    /**
     * Null when the reply has no additionalData key, in which case getAdditionalData returns null.
     */
    @SerializedName("additionalData")
    private Response_TrafficTollInquiryItemPrice additionalData;

    public Response_TrafficTollInquiry(String message, boolean success, String description, int code, Response_TrafficTollInquiryItemPrice additionalData) {
        super(message, success, description, code);
        this.additionalData = additionalData;
    }

    public Response_TrafficTollInquiryItemPrice getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(Response_TrafficTollInquiryItemPrice additionalData) {
        this.additionalData = additionalData;
    }
}
