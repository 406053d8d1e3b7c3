/*
 * Two coordinates with no setters; the empty constructor lets a parser create it, and both start
 * at 0.0.
 */
package ir.brinevia.parna.mbank.Models;

/**
 * Where a merchant's terminal stands. Field names are the JSON keys, as in LoginMerchantData.
 */
public class MerchantPosition {
    double latitude;
    double longitude;

    public MerchantPosition() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
