/*
 * Response to a toll inquiry. Response_Base's constructor receives message, success, code and
 * status, and this class adds one nested additionalData object that Gson reads from the
 * "additionalData" key.
 */
package ir.brinevia.parna.mbank.Models.ShomalHighwayModel;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

import java.io.Serializable;

public class Response_shomalHighway_TollInquiry extends Response_Base implements Serializable {

    /**
     * Null when the JSON lacks the key, so callers must check it before reading the inquiry id,
     * price or items.
     */
    @SerializedName("additionalData")
    Response_shomalHighway_TollInquiry_additionalData additionalData;

    public Response_shomalHighway_TollInquiry(String message, boolean success, String code, int status, Response_shomalHighway_TollInquiry_additionalData additionalData) {
        super(message, success, code, status);
        this.additionalData = additionalData;
    }

    public Response_shomalHighway_TollInquiry_additionalData getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(Response_shomalHighway_TollInquiry_additionalData additionalData) {
        this.additionalData = additionalData;
    }
}
