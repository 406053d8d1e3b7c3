/*
 * Holds balance figures read from JSON: sumAmount, amount and creditAmount, each a long. Nothing
 * here ties them together, so sumAmount is whatever the reply sends rather than a value computed
 * from the other two. When Gson fills the object and a key is missing, that field stays at 0.
 */
package ir.brinevia.parna.mbank.Models.wallet;

import com.google.gson.annotations.SerializedName;

public class Response_WalletBalance_addiotionalData {

    @SerializedName("sumAmount")
    long sumAmount;

    @SerializedName("amount")
    long amount;

    @SerializedName("creditAmount")
    long creditAmount;

    public Response_WalletBalance_addiotionalData(long sumAmount, long amount, long creditAmount) {
        this.sumAmount = sumAmount;
        this.amount = amount;
        this.creditAmount = creditAmount;
    }

    public long getAmount() {
        return amount;
    }

    public long getCreditAmount() {
        return creditAmount;
    }

    public long getSumAmount() {
        return sumAmount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setCreditAmount(long creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setSumAmount(long sumAmount) {
        this.sumAmount = sumAmount;
    }
}
