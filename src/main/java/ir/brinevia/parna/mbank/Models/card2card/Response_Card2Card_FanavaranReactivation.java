/*
 * Extends Response_Base with a payload of type
 * Response_Crad2Card_FanavaranReactivation_AdditionalData, read from the "additionalData" key. The
 * constructor passes the four inherited reply fields up to super.
 */
package ir.brinevia.parna.mbank.Models.card2card;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

import java.io.Serializable;

public class Response_Card2Card_FanavaranReactivation  extends Response_Base implements Serializable {
    @SerializedName("additionalData")
    Response_Crad2Card_FanavaranReactivation_AdditionalData additionalData;

    public Response_Card2Card_FanavaranReactivation(String sign, boolean success, String message, int responseMessageType, Response_Crad2Card_FanavaranReactivation_AdditionalData additionalData) {
        super(sign, success, message, responseMessageType);
        this.additionalData = additionalData;
    }

    public Response_Crad2Card_FanavaranReactivation_AdditionalData getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(Response_Crad2Card_FanavaranReactivation_AdditionalData additionalData) {
        this.additionalData = additionalData;
    }

    @Override
    public String toString() {
        // Shows only additionalData, through that object's own toString. The inherited sign,
        // success, message and message type are not printed, so a log of this object does not show
        // whether the reply succeeded.
        return "Response_Card2Card_FanavaranReactivation{" +
                "additionalData=" + additionalData +
                '}';
    }
}
