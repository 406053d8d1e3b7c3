/*
 * Read-only holder; amount is a boxed Long, so it is null when the reply has no fare.
 */
package ir.brinevia.parna.mbank.Models.TaxiModel;

import java.io.Serializable;

/**
 * The fixed-fare line a taxi drives: its name and fare. Field names are the JSON keys, as in
 * TaxiBarcodeResponce.
 */
public class TaxiLine implements Serializable {
    private String title;
    private Long amount;

    public Long getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }
}
