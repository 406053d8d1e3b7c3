/*
 * Wraps a list of Response_AirPollutionData_Item entries under additionalData. The message,
 * success, description and code values are passed to Response_Base.
 */
package ir.brinevia.parna.mbank.Models.carservices;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

import java.io.Serializable;
import java.util.List;

public class Response_AirPollutionData extends Response_Base implements Serializable {
    @SerializedName("additionalData")
    private List<Response_AirPollutionData_Item> additionalData;

    public Response_AirPollutionData(String message, boolean success, String description, int code, List<Response_AirPollutionData_Item> additionalData) {
        super(message, success, description, code);
        this.additionalData = additionalData;
    }

    public List<Response_AirPollutionData_Item> getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(List<Response_AirPollutionData_Item> additionalData) {
        this.additionalData = additionalData;
    }

    @Override
    public String toString() {
        // Prints each list entry through its own toString inside brackets. A null list prints as
        // additionalData=null.
        return "Response_AirPollutionData{" +
                "additionalData=" + additionalData +
                '}';
    }
}
