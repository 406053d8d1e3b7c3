/*
 * Response envelope whose additionalData key holds an array of
 * Response_CRMRquestInquiry_AdditionalData entries, typed as ArrayList.
 */
package ir.brinevia.parna.mbank.Models.merchanttransaction;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

import java.io.Serializable;
import java.util.ArrayList;

public class Response_CRMRequestInquiry extends Response_Base implements Serializable {

    /**
     * Declared as ArrayList rather than List, so setAdditionalData must be given an ArrayList and
     * the deserializer builds one.
     */
    @SerializedName("additionalData")
    ArrayList<Response_CRMRquestInquiry_AdditionalData> additionalData;

    /**
     * additionalData is not set here, so iterating it before it is filled throws
     * NullPointerException.
     */
    public Response_CRMRequestInquiry(String message, boolean success, String description, int code)
    {
        super(message, success, description, code);
    }

    public ArrayList<Response_CRMRquestInquiry_AdditionalData> getAdditionalData()
    {
        return additionalData;
    }

    public void setAdditionalData(ArrayList<Response_CRMRquestInquiry_AdditionalData> additionalData)
    {
        this.additionalData = additionalData;
    }

    @Override
    public String toString()
    {
        return "Response_CRMRequestInquiry{" +
                "additionalData=" + additionalData +
                '}';
    }
}
