/*
 * Bundles three strings (a parameter, a type and a mobile number), set all at once by the
 * constructor or one by one through setters. With no @SerializedName, Gson would use the field
 * names parameter, type and mobileNumber as the JSON keys if it handles this class.
 */
package ir.brinevia.parna.mbank.Models.billinquiry;

import java.io.Serializable;

public class Request_MobileTelBillInquiry implements Serializable {
    String parameter;
    String type;
    String mobileNumber;

    public Request_MobileTelBillInquiry(String parameter, String type, String mobileNumber) {
        this.parameter = parameter;
        this.type = type;
        this.mobileNumber = mobileNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getParameter() {
        return parameter;
    }

    public String getType() {
        return type;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public void setType(String type) {
        this.type = type;
    }
}
