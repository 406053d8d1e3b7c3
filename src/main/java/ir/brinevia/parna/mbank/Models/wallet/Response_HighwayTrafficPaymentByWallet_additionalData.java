/*
 * Holds nested payment details: a message number, a local time and an amount, all read as Strings
 * from the JSON keys in the annotations. The class also extends Response_Base, so its constructor
 * takes a message, a success flag, a description and a status code and passes them up before it
 * stores its own three values.
 */
package ir.brinevia.parna.mbank.Models.wallet;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

import java.io.Serializable;

public class Response_HighwayTrafficPaymentByWallet_additionalData extends Response_Base implements Serializable {



    @SerializedName("MessageNumber")
    String MessageNumber;

    @SerializedName("LocalDateTime")
    String LocalDateTime;

    @SerializedName("Amount")
    String Amount;


    /**
     * The arguments come in the order amount, messageNumber, localDateTime, which differs from the
     * field order above, and swapping two of these String arguments compiles without error.
     */
    public Response_HighwayTrafficPaymentByWallet_additionalData(String message, boolean isSuccess, String description, int statusCode, String amount, String messageNumber, String localDateTime) {
        super(message, isSuccess, description, statusCode);
        Amount = amount;
        MessageNumber = messageNumber;
        LocalDateTime = localDateTime;
    }

    public String getAmount() {
        return Amount;
    }

    public String getLocalDateTime() {
        return LocalDateTime;
    }

    public String getMessageNumber() {
        return MessageNumber;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setLocalDateTime(String localDateTime) {
        LocalDateTime = localDateTime;
    }

    public void setMessageNumber(String messageNumber) {
        MessageNumber = messageNumber;
    }
}
