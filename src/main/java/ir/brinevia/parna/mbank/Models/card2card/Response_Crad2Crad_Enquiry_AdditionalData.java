/*
 * Holds destinationName and transactionInquiryId, both strings, under JSON keys equal to their
 * field names.
 */
package ir.brinevia.parna.mbank.Models.card2card;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This class has no toString override, so printing it shows the class name and hash code instead
 * of the two fields. The same happens inside Response_Crad2Crad_Enquiry.toString.
 */
public class Response_Crad2Crad_Enquiry_AdditionalData implements Serializable {

    @SerializedName("destinationName")
    String destinationName;
    @SerializedName("transactionInquiryId")
    String transactionInquiryId;

    public Response_Crad2Crad_Enquiry_AdditionalData(String destinationName, String transactionInquiryId) {
        this.destinationName = destinationName;
        this.transactionInquiryId = transactionInquiryId;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getTransactionInquiryId() {
        return transactionInquiryId;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public void setTransactionInquiryId(String transactionInquiryId) {
        this.transactionInquiryId = transactionInquiryId;
    }
}
