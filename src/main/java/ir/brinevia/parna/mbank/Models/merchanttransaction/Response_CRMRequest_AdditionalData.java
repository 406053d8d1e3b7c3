/*
 * Holds the three strings creationTime, ticketNumber and message returned inside a
 * Response_CRMRequest, each mapped to the JSON key of the same name.
 */
package ir.brinevia.parna.mbank.Models.merchanttransaction;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response_CRMRequest_AdditionalData implements Serializable {
    /**
     * creationTime is kept as raw text and is not parsed into a date here, so callers handle any
     * formatting.
     */
    @SerializedName("creationTime")
    String creationTime;
    @SerializedName("ticketNumber")
    String ticketNumber;
    /**
     * This message is separate from any message that Response_Base holds in the enclosing
     * response.
     */
    @SerializedName("message")
    String message;

    public String getCreationTime() {
        return creationTime;
    }

    public String getMessage() {
        return message;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    @Override
    public String toString() {
        return "Response_CRMRequest_AdditionalData{" +
                "creationTime='" + creationTime + '\'' +
                ", ticketNumber='" + ticketNumber + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
