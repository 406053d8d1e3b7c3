/*
 * Envelope like Response_HighwayTollInquiry, except that its additionalData has the type
 * Response_HighwayTollInqiryPrice_V2.
 */
package ir.brinevia.parna.mbank.Models.carservices;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

import java.io.Serializable;

public class Response_HighwayTollInquiry_V2 extends Response_Base implements Serializable {
    @SerializedName("additionalData")
    private Response_HighwayTollInqiryPrice_V2 additionalData;

    /**
     * Does not take additionalData, so it stays null until setAdditionalData is called or Gson
     * fills it from the additionalData key.
     */
    public Response_HighwayTollInquiry_V2(String message, boolean success, String description, int code) {
        super(message, success, description, code);
    }

    public Response_HighwayTollInqiryPrice_V2 getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(Response_HighwayTollInqiryPrice_V2 additionalData) {
        this.additionalData = additionalData;
    }
}
