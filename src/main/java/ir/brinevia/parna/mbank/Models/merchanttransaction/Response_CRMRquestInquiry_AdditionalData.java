/*
 * Holds one inquiry entry from Response_CRMRequestInquiry in five string fields, whose lower-case
 * or snake_case JSON keys are reused as the Java field names.
 */
package ir.brinevia.parna.mbank.Models.merchanttransaction;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response_CRMRquestInquiry_AdditionalData implements Serializable {
    /**
     * statuscode is a String, so comparisons against it are made as text rather than as numbers.
     */
    @SerializedName("statuscode")
    String statuscode;
    @SerializedName("kph_title")
    String kph_title;
    @SerializedName("new_reqby")
    String new_reqby;
    /**
     * createdon stays the raw text sent under the key createdon, since nothing here parses it.
     */
    @SerializedName("createdon")
    String createdon;
    @SerializedName("kph_serial")
    String kph_serial;

    public String getCreatedon() {
        return createdon;
    }

    public String getKph_serial() {
        return kph_serial;
    }

    public String getKph_title() {
        return kph_title;
    }

    public String getNew_reqby() {
        return new_reqby;
    }

    public String getStatuscode() {
        return statuscode;
    }

    public void setCreatedon(String createdon) {
        this.createdon = createdon;
    }

    public void setKph_serial(String kph_serial) {
        this.kph_serial = kph_serial;
    }

    public void setKph_title(String kph_title) {
        this.kph_title = kph_title;
    }

    public void setNew_reqby(String new_reqby) {
        this.new_reqby = new_reqby;
    }

    public void setStatuscode(String statuscode) {
        this.statuscode = statuscode;
    }

    /**
     * Prints all five fields in quotes, so a null field appears as 'null' inside its quotes.
     */
    @Override
    public String toString() {
        return "Response_CRMRquestInquiry_AdditionalData{" +
                "statuscode='" + statuscode + '\'' +
                ", kph_title='" + kph_title + '\'' +
                ", new_reqby='" + new_reqby + '\'' +
                ", createdon='" + createdon + '\'' +
                ", kph_serial='" + kph_serial + '\'' +
                '}';
    }
}
