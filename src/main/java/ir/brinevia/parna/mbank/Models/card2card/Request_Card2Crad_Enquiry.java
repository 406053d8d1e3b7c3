/*
 * Carries a card-to-card enquiry: source and destination card ids, destination card number, PIN,
 * CVV2, expiry year and month, amount, description, and client agent, device id and IP. Each field
 * is written under a capitalised JSON key equal to its Java name. The object can be filled at once
 * by the twelve-argument constructor or built empty and filled with setters. Both paths set the
 * same fields, and no value is checked on either path.
 */
package ir.brinevia.parna.mbank.Models.card2card;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Request_Card2Crad_Enquiry implements Serializable {
    @SerializedName("SourceCardId")
    String SourceCardId;
    @SerializedName("DestinationCardId")
    String DestinationCardId;
    @SerializedName("DestinationPan")
    String DestinationPan;
    @SerializedName("Pin")
    String Pin;
    @SerializedName("Cvv2")
    String Cvv2;
    /**
     * Expiry is kept as two separate strings, year and month, not one date value. A caller holding
     * a single expiry date must split it and fill both fields.
     */
    @SerializedName("ExpireYear")
    String ExpireYear;
    @SerializedName("ExpireMonth")
    String ExpireMonth;
    /**
     * Amount is a String, not a number, so its format is whatever the caller puts in. Nothing here
     * converts or checks it.
     */
    @SerializedName("Amount")
    String Amount;
    @SerializedName("Description")
    String Description;
    @SerializedName("ClientAgent")
    String ClientAgent;
    @SerializedName("DeviceId")
    String DeviceId;
    @SerializedName("ClientIp")
    String ClientIp;

    /**
     * Twelve String parameters in declaration order. Because every argument has the same type, the
     * compiler cannot catch a swap such as sourceCardId with destinationCardId, or expireYear with
     * expireMonth.
     */
    public Request_Card2Crad_Enquiry(String sourceCardId, String destinationCardId, String destinationPan, String pin, String cvv2, String expireYear, String expireMonth, String amount, String description, String clientAgent, String deviceId, String clientIp) {
        SourceCardId = sourceCardId;
        DestinationCardId = destinationCardId;
        DestinationPan = destinationPan;
        Pin = pin;
        Cvv2 = cvv2;
        ExpireYear = expireYear;
        ExpireMonth = expireMonth;
        Amount = amount;
        Description = description;
        ClientAgent = clientAgent;
        DeviceId = deviceId;
        ClientIp = clientIp;
    }

    public String getAmount() {
        return Amount;
    }

    public String getClientAgent() {
        return ClientAgent;
    }

    public String getClientIp() {
        return ClientIp;
    }

    public String getCvv2() {
        return Cvv2;
    }

    public String getDescription() {
        return Description;
    }

    public String getDestinationCardId() {
        return DestinationCardId;
    }

    public String getDestinationPan() {
        return DestinationPan;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public String getExpireMonth() {
        return ExpireMonth;
    }

    public String getExpireYear() {
        return ExpireYear;
    }

    public String getPin() {
        return Pin;
    }

    public String getSourceCardId() {
        return SourceCardId;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setClientAgent(String clientAgent) {
        ClientAgent = clientAgent;
    }

    public void setClientIp(String clientIp) {
        ClientIp = clientIp;
    }

    public void setCvv2(String cvv2) {
        Cvv2 = cvv2;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDestinationCardId(String destinationCardId) {
        DestinationCardId = destinationCardId;
    }

    public void setDestinationPan(String destinationPan) {
        DestinationPan = destinationPan;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public void setExpireMonth(String expireMonth) {
        ExpireMonth = expireMonth;
    }

    public void setExpireYear(String expireYear) {
        ExpireYear = expireYear;
    }

    public void setPin(String pin) {
        Pin = pin;
    }

    public void setSourceCardId(String sourceCardId) {
        SourceCardId = sourceCardId;
    }

    @Override
    public String toString() {
        // Prints all twelve fields in declaration order as Name='value'. A null field shows as the
        // text null inside the quotes.
        return "Request_Card2Crad_Enquiry{" +
                "SourceCardId='" + SourceCardId + '\'' +
                ", DestinationCardId='" + DestinationCardId + '\'' +
                ", DestinationPan='" + DestinationPan + '\'' +
                ", Pin='" + Pin + '\'' +
                ", Cvv2='" + Cvv2 + '\'' +
                ", ExpireYear='" + ExpireYear + '\'' +
                ", ExpireMonth='" + ExpireMonth + '\'' +
                ", Amount='" + Amount + '\'' +
                ", Description='" + Description + '\'' +
                ", ClientAgent='" + ClientAgent + '\'' +
                ", DeviceId='" + DeviceId + '\'' +
                ", ClientIp='" + ClientIp + '\'' +
                '}';
    }

    /**
     * Leaves all twelve fields null, to be filled through the setters.
     */
    public Request_Card2Crad_Enquiry() {
    }
}
