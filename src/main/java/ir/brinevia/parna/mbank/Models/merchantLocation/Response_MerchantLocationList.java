/*
 * Wraps the list of merchant location items found under the JSON key data.
 */
package ir.brinevia.parna.mbank.Models.merchantLocation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Response_MerchantLocationList implements Serializable {
    @SerializedName("data")
    List<Response_MerchantLocationListItem> data;

    /**
     * The given list is stored as is, so a null argument stays null for callers of getData.
     */
    public Response_MerchantLocationList(List<Response_MerchantLocationListItem> data) {
        this.data = data;
    }

    public List<Response_MerchantLocationListItem> getData() {
        return data;
    }

    public void setData(List<Response_MerchantLocationListItem> data) {
        this.data = data;
    }
}
