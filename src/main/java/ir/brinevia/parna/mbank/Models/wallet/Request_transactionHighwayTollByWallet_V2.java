/*
 * Holds the same amount and plaque as the highway toll wallet request, but without the inquiry
 * item list. Request_Base_Simple's constructor fills the shared fields.
 */
package ir.brinevia.parna.mbank.Models.wallet;

import android.content.Context;

import java.io.Serializable;

public class Request_transactionHighwayTollByWallet_V2 extends Request_Base_Simple implements Serializable {

    long amount;
    String plaque;


    public Request_transactionHighwayTollByWallet_V2(Context context,long amount,String plaque) {
        super(context);
        this.amount = amount;
        this.plaque = plaque;
    }

    public long getAmount() {
        return amount;
    }

    public String getPlaque() {
        return plaque;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setPlaque(String plaque) {
        this.plaque = plaque;
    }

    @Override
    public String toString() {
        // Only amount and plaque are printed; the fields inherited from Request_Base_Simple, such
        // as requestId, are left out.
        return "Request_transactionHighwayTollByWallet_V2{" +
                "amount=" + amount +
                ", plaque='" + plaque + '\'' +
                '}';
    }
}
