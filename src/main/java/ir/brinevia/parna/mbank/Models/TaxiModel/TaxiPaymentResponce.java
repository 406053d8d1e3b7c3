/*
 * Carries a taxi payment result as three strings: a message number, a local date-time and an
 * amount. The only constructor takes all three, so there is no no-argument constructor, and the
 * setters can replace each value later.
 */
package ir.brinevia.parna.mbank.Models.TaxiModel;

import java.io.Serializable;

public class TaxiPaymentResponce implements Serializable {
    String messageNumber;
    String localDateTime;
    String amount;

    /**
     * Stores the amount as text without parsing or validating it, so callers must convert it
     * themselves.
     */
    public TaxiPaymentResponce(String messageNumber, String localDateTime, String amount) {
        this.messageNumber = messageNumber;
        this.localDateTime = localDateTime;
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public String getLocalDateTime() {
        return localDateTime;
    }

    public String getMessageNumber() {
        return messageNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setLocalDateTime(String localDateTime) {
        this.localDateTime = localDateTime;
    }

    public void setMessageNumber(String messageNumber) {
        this.messageNumber = messageNumber;
    }
}
