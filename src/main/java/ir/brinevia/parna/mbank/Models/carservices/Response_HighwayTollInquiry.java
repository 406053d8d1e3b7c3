/*
 * Envelope for the highway toll enquiry. Response_Base holds the shared status fields, and
 * additionalData carries a Response_HighwayTollInquiryPrice with a price and its items.
 */
package ir.brinevia.parna.mbank.Models.carservices;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

import java.io.Serializable;

public class Response_HighwayTollInquiry extends Response_Base implements Serializable {
    /**
     * Null when the reply has no additionalData key, in which case getAdditionalData returns null.
     */
    @SerializedName("additionalData")
    private Response_HighwayTollInquiryPrice additionalData;

    public Response_HighwayTollInquiry(String message, boolean success, String description, int code, Response_HighwayTollInquiryPrice additionalData) {
        super(message, success, description, code);
        this.additionalData = additionalData;
    }

    public Response_HighwayTollInquiryPrice getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(Response_HighwayTollInquiryPrice additionalData) {
        this.additionalData = additionalData;
    }
}
