/*
 * Adds a bill id and a payment id to the card fields inherited from Request_Harim_Version2, which
 * both constructors pass up unchanged.
 */
package ir.brinevia.parna.mbank.Models.harim;

import java.io.Serializable;

public class Request_Harim_Bill extends Request_Harim_Version2 implements Serializable {
    private String BillId;
    private String PaymentId;

    /**
     * With this form BillId and PaymentId stay null until their setters are called.
     */
    public Request_Harim_Bill(String id, String pan, String cvv2, String expirationDate, long amount, String mobile) {
        super(id, pan, cvv2, expirationDate, amount, mobile);
    }

    public String getBillId() {
        return BillId;
    }

    public String getPaymentId() {
        return PaymentId;
    }

    public void setBillId(String billId) {
        BillId = billId;
    }

    public void setPaymentId(String paymentId) {
        PaymentId = paymentId;
    }

    /**
     * Sets both bill fields only after super has stored the card fields.
     */
    public Request_Harim_Bill(String id, String pan, String cvv2, String expirationDate, long amount, String mobile, String billId, String paymentId) {
        super(id, pan, cvv2, expirationDate, amount, mobile);
        BillId = billId;
        PaymentId = paymentId;
    }
}
