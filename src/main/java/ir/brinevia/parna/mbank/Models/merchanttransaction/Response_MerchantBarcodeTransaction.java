/*
 * Response envelope whose additionalData key holds a list of barcode transaction entries, while
 * the constructor passes the four shared values to Response_Base and stores the list.
 */
package ir.brinevia.parna.mbank.Models.merchanttransaction;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

import java.io.Serializable;
import java.util.List;

public class Response_MerchantBarcodeTransaction extends Response_Base implements Serializable {
    /**
     * The getter returns the stored list itself, so changes a caller makes to it are seen by this
     * response.
     */
    @SerializedName("additionalData")
    private List<Response_MerchantBarcodeTransaction_AdditionalData> additionalData;

    public Response_MerchantBarcodeTransaction(String message, boolean success, String description, int code, List<Response_MerchantBarcodeTransaction_AdditionalData> additionalData)
    {
        super(message, success, description, code);
        this.additionalData = additionalData;
    }

    public List<Response_MerchantBarcodeTransaction_AdditionalData> getAdditionalData()
    {
        return additionalData;
    }

    public void setAdditionalData(List<Response_MerchantBarcodeTransaction_AdditionalData> additionalData)
    {
        this.additionalData = additionalData;
    }
}
