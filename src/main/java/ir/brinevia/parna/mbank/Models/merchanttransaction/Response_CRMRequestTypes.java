/*
 * Holds a list of Response_CRMRequestTypes_Item under the JSON key response, and unlike the
 * envelopes that extend Response_Base it declares no message, success or code values.
 */
package ir.brinevia.parna.mbank.Models.merchanttransaction;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Response_CRMRequestTypes implements Serializable {

    @SerializedName("response")
    private List<Response_CRMRequestTypes_Item> response;

    public List<Response_CRMRequestTypes_Item> getResponse() {
        return response;
    }

    public void setResponse(List<Response_CRMRequestTypes_Item> response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return "Response_CRMRequestTypes{" +
                "response=" + response +
                '}';
    }
}
