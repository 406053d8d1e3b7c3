/*
 * Holds a transaction reply with a merchant title and its own ActionCode field, extending
 * transactionResponse_base.
 */
package ir.brinevia.parna.mbank.Models.transaction;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class transactionResponse_QRCodPayment extends transactionResponse_base implements Serializable {

    /**
     * This field has the same Java name and JSON key as the base class's ActionCode and hides it.
     * The overrides below read and write this copy, even when they are called through a
     * transactionResponse_base reference.
     */
    @SerializedName("ActionCode")
    String ActionCode;

    @SerializedName("merchantTitle")
    String merchantTitle;


    public String getMerchantTitle() {
        return merchantTitle;
    }

    public void setMerchantTitle(String merchantTitle) {
        this.merchantTitle = merchantTitle;
    }

    @Override
    public String getActionCode() {
        return ActionCode;
    }

    @Override
    public void setActionCode(String actionCode) {
        ActionCode = actionCode;
    }

    @Override
    public String toString() {
        return "transactionResponse_QRCodPayment{" +
                "ActionCode='" + ActionCode + '\'' +
                ", merchantTitle='" + merchantTitle + '\'' +
                '}';
    }
}
