/*
 * Holds transaction reply fields for a voucher, namely its description, serial and password, plus
 * an operator code, added to the fields inherited from transactionResponse_base. Gson fills each
 * field from the JSON key named in its annotation, and the getters and setters only read and write
 * those fields.
 */
package ir.brinevia.parna.mbank.Models.transaction;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class transactionResponse_MobileCharge extends transactionResponse_base implements Serializable {


    @SerializedName("VoucherDescription")
    String VoucherDescription;

    @SerializedName("VoucherSerial")
    String VoucherSerial;

    @SerializedName("VoucherPassword")
    String VoucherPassword;

    /**
     * transactionResponse_Topup also declares an OperatorCode field, but the two classes share no
     * field and each keeps its own copy.
     */
    @SerializedName("OperatorCode")
    String OperatorCode;

    public String getOperatorCode() {
        return OperatorCode;
    }

    public String getVoucherDescription() {
        return VoucherDescription;
    }

    public String getVoucherPassword() {
        return VoucherPassword;
    }

    public String getVoucherSerial() {
        return VoucherSerial;
    }

    public void setOperatorCode(String operatorCode) {
        OperatorCode = operatorCode;
    }

    public void setVoucherDescription(String voucherDescription) {
        VoucherDescription = voucherDescription;
    }

    public void setVoucherPassword(String voucherPassword) {
        VoucherPassword = voucherPassword;
    }

    public void setVoucherSerial(String voucherSerial) {
        VoucherSerial = voucherSerial;
    }

    @Override
    public String toString() {
        // The string covers only the four voucher fields declared here; inherited fields such as
        // RRN and Amount are not printed.
        return "transactionResponse_MobileCharge{" +
                "VoucherDescription='" + VoucherDescription + '\'' +
                ", VoucherSerial='" + VoucherSerial + '\'' +
                ", VoucherPassword='" + VoucherPassword + '\'' +
                ", OperatorCode='" + OperatorCode + '\'' +
                '}';
    }
}
