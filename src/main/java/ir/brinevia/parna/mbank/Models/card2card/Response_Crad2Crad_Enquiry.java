/*
 * Response envelope whose additionalData key holds a Response_Crad2Crad_Enquiry_AdditionalData.
 * The four shared status fields go to Response_Base through super.
 */
package ir.brinevia.parna.mbank.Models.card2card;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

import java.io.Serializable;

public class Response_Crad2Crad_Enquiry extends Response_Base implements Serializable {
    @SerializedName("additionalData")
    Response_Crad2Crad_Enquiry_AdditionalData additionalData;

    public Response_Crad2Crad_Enquiry(String message, boolean success, String description, int code, Response_Crad2Crad_Enquiry_AdditionalData additionalData) {
        super(message, success, description, code);
        this.additionalData = additionalData;
    }

    public Response_Crad2Crad_Enquiry_AdditionalData getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(Response_Crad2Crad_Enquiry_AdditionalData additionalData) {
        this.additionalData = additionalData;
    }

    @Override
    public String toString() {
        // Prints only additionalData and leaves out the fields kept by Response_Base. A null
        // additionalData shows as additionalData=null.
        return "Response_Crad2Crad_Enquiry{" +
                "additionalData=" + additionalData +
                '}';
    }
}
