/*
 * Adds a mobile number and an operator code to the reply fields inherited from
 * transactionResponse_base. Gson fills each of them from the JSON key named in its annotation.
 */
package ir.brinevia.parna.mbank.Models.transaction;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class transactionResponse_Topup extends transactionResponse_base implements Serializable {

    @SerializedName("MobileNumber")
    String MobileNumber;

    @SerializedName("OperatorCode")
    String OperatorCode;

    public String getMobileNumber() {
        return MobileNumber;
    }

    public String getOperatorCode() {
        return OperatorCode;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public void setOperatorCode(String operatorCode) {
        OperatorCode = operatorCode;
    }

    @Override
    public String toString() {
        // Only the two fields declared here are printed, with the operator code first; inherited
        // fields such as RRN are left out.
        return "transactionResponse_Topup{" +
                "OperatorCode='" + OperatorCode + '\'' +
                ", MobileNumber='" + MobileNumber + '\'' +
                '}';
    }
}
