/*
 * Holds the merchant id that Gson parses from the JSON string the daily report screen receives in
 * its "merchantID" extra. toString gives a short debug form.
 */
package ir.brinevia.parna.mbank.Screens.merchant.DailyReport;

import com.google.gson.annotations.SerializedName;

public class MerchantIdModel {
    @Override
    public String toString() {
        return "merchantIdNotifModle{" +
                "MerchantId='" + merchantId + '\'' +
                '}';
    }

    public String getMerchantId() {
        return merchantId;
    }

    // Filled by Gson from the JSON key "a"
    @SerializedName("a")
    String merchantId ;
}
