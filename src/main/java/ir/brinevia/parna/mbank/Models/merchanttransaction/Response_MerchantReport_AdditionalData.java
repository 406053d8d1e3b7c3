/*
 * Holds bill, charge and purchase counts and sums in six String fields, each bound by
 * @SerializedName to its JSON key.
 */
package ir.brinevia.parna.mbank.Models.merchanttransaction;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response_MerchantReport_AdditionalData implements Serializable {

    /**
     * Counts and sums are kept as Strings, so any arithmetic needs a parse first. For example,
     * Long.parseLong(getBillSum()) throws NumberFormatException on null or non-numeric text.
     */
    @SerializedName("billCount")
    String billCount;
    @SerializedName("billSum")
    String billSum;
    @SerializedName("chargeCount")
    String chargeCount;
    /**
     * The field is named schargeSum but reads the JSON key chargeSum, because the annotation sets
     * the key. The getter, setter and toString use schargeSum, while the wire name stays
     * chargeSum.
     */
    @SerializedName("chargeSum")
    String schargeSum;
    @SerializedName("purchaseCount")
    String purchaseCount;
    @SerializedName("purchaseSum")
    String purchaseSum;
    public String getBillCount()
    {
        return billCount;
    }

    public String getBillSum()
    {
        return billSum;
    }

    public String getChargeCount()
    {
        return chargeCount;
    }

    public String getPurchaseCount()
    {
        return purchaseCount;
    }

    public String getPurchaseSum()
    {
        return purchaseSum;
    }

    public String getSchargeSum()
    {
        return schargeSum;
    }

    public void setBillCount(String billCount)
    {
        this.billCount = billCount;
    }

    public void setBillSum(String billSum)
    {
        this.billSum = billSum;
    }

    public void setChargeCount(String chargeCount)
    {
        this.chargeCount = chargeCount;
    }

    public void setPurchaseCount(String purchaseCount)
    {
        this.purchaseCount = purchaseCount;
    }

    public void setPurchaseSum(String purchaseSum)
    {
        this.purchaseSum = purchaseSum;
    }

    public void setSchargeSum(String schargeSum)
    {
        this.schargeSum = schargeSum;
    }

    /**
     * Prints each field under its Java name, so the charge sum shows as schargeSum rather than as
     * its JSON key.
     */
    @Override
    public String toString()
    {
        return "Response_MerchantReport_AdditionalData{" +
                "billCount='" + billCount + '\'' +
                ", billSum='" + billSum + '\'' +
                ", chargeCount='" + chargeCount + '\'' +
                ", schargeSum='" + schargeSum + '\'' +
                ", purchaseCount='" + purchaseCount + '\'' +
                ", purchaseSum='" + purchaseSum + '\'' +
                '}';
    }
}
