/*
 * Describes a card that a wallet can be discharged to: a numeric id, a card number and an Is_Sheba
 * marker. It implements Serializable and has no logic beyond its accessors and toString.
 */
package ir.brinevia.parna.mbank.Models.WalletModel;

import java.io.Serializable;

public class WalletDechargecard implements Serializable {
    Integer WalletCardId;
    String WalletCardNumber ;
    /**
     * Text rather than Boolean, so callers must compare its string value; it is null when unset.
     */
    String Is_Sheba ;

    public String getIs_Sheba() {
        return Is_Sheba;
    }

    public Integer getWalletCardId() {
        return WalletCardId;
    }

    public String getWalletCardNumber() {
        return WalletCardNumber;
    }

    public void setIs_Sheba(String is_Sheba) {
        Is_Sheba = is_Sheba;
    }

    public void setWalletCardId(Integer walletCardId) {
        WalletCardId = walletCardId;
    }

    public void setWalletCardNumber(String walletCardNumber) {
        WalletCardNumber = walletCardNumber;
    }

    @Override
    public String toString() {
        return "WalletDechargecard{" +
                "WalletCardId=" + WalletCardId +
                ", WalletCardNumber='" + WalletCardNumber + '\'' +
                ", Is_Sheba='" + Is_Sheba + '\'' +
                '}';
    }
}
