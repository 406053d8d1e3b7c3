/*
 * Carries the payment bounds and the list of preset amounts that Gson fills from the JSON keys
 * named in each SerializedName. Because it is Serializable, an instance can be written to an
 * object stream whole, list included.
 */
package ir.brinevia.parna.mbank.Models.ETCModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EtcChargePricesConfig implements Serializable {

    /**
     * These are primitive longs, so a key missing from the JSON leaves the value at 0 rather than
     * null. Nothing here checks that the minimum is below the maximum.
     */
    @SerializedName("maximumPayment")
    long maximumPayment;

    @SerializedName("minimumPayment")
    long minimumPayment;

    @SerializedName("prices")
    ArrayList<Long> prices;

    public long getMaximumPayment() {
        return maximumPayment;
    }

    public long getMinimumPayment() {
        return minimumPayment;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show up in this object. It is null
     * when prices was never set or read.
     */
    public ArrayList<Long> getPrices() {
        return prices;
    }

    public void setMaximumPayment(long maximumPayment) {
        this.maximumPayment = maximumPayment;
    }

    public void setMinimumPayment(long minimumPayment) {
        this.minimumPayment = minimumPayment;
    }

    public void setPrices(ArrayList<Long> prices) {
        this.prices = prices;
    }

    @Override
    public String toString() {
        return "EtcChargePricesConfig{" +
                "maximumPayment=" + maximumPayment +
                ", minimumPayment=" + minimumPayment +
                ", prices=" + prices +
                '}';
    }
}
