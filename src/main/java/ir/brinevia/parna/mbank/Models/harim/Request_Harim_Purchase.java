/*
 * Extends the shared card request with a merchant code. The code is set through the single
 * constructor and can be replaced by its setter.
 */
package ir.brinevia.parna.mbank.Models.harim;

import java.io.Serializable;

public class Request_Harim_Purchase extends Request_Harim_Version2 implements Serializable {
    private String MerchantCode;

    public Request_Harim_Purchase(String id, String pan, String cvv2, String expirationDate, long amount, String mobile, String merchantCode) {
        super(id, pan, cvv2, expirationDate, amount, mobile);
        MerchantCode = merchantCode;
    }

    public String getMerchantCode() {
        return MerchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        MerchantCode = merchantCode;
    }
}
