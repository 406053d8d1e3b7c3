/*
 * A sheba inquiry reply that holds the Response_Base fields plus a
 * Response_ShebaInquiry_additionalData read from the "additionalData" JSON key. It has only one
 * constructor, which takes the nested data together with the four base values.
 */
package ir.brinevia.parna.mbank.Models.wallet;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

public class Response_ShebaInquiry extends Response_Base {

    @SerializedName("additionalData")
    Response_ShebaInquiry_additionalData additionalData;

    public Response_ShebaInquiry(String message, boolean isSuccess, String description, int statusCode, Response_ShebaInquiry_additionalData additionalData) {
        super(message, isSuccess, description, statusCode);
        this.additionalData = additionalData;

    }

    public Response_ShebaInquiry_additionalData getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(Response_ShebaInquiry_additionalData additionalData) {
        this.additionalData = additionalData;
    }
}
