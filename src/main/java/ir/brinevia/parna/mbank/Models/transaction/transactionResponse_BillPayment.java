/*
 * Bill payment result that extends transactionResponse_base and adds a bill id and a payment id,
 * read from the capitalised JSON keys "BillId" and "BillPaymentId". Its toString prints only these
 * two fields and nothing inherited from the base class.
 */
package ir.brinevia.parna.mbank.Models.transaction;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class transactionResponse_BillPayment extends transactionResponse_base implements Serializable {

    @SerializedName("BillId")
    String BillId;
    @SerializedName("BillPaymentId")
    String BillPaymentId;

    public String getBillId() {
        return BillId;
    }

    public String getBillPaymentId() {
        return BillPaymentId;
    }

    public void setBillId(String billId) {
        BillId = billId;
    }

    public void setBillPaymentId(String billPaymentId) {
        BillPaymentId = billPaymentId;
    }

    @Override
    public String toString() {
        return "transactionResponse_BillPayment{" +
                "BillId='" + BillId + '\'' +
                ", BillPaymentId='" + BillPaymentId + '\'' +
                '}';
    }
}
