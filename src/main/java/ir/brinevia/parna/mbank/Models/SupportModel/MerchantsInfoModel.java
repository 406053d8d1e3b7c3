/*
 * Holds merchant and terminal data for one entry in PMInfoModel's list: a terminal code, a
 * merchant code and type, a serial number and a MerchantPosition. No field carries
 * @SerializedName, so any reflective JSON mapping uses the Java field names as keys. Values move
 * only through the getters and setters.
 */
package ir.brinevia.parna.mbank.Models.SupportModel;

import ir.brinevia.parna.mbank.Models.MerchantPosition;

public class MerchantsInfoModel {

    private String terminalCode;

    private String merchantCode;

    private String merchantType;

    private String serialNumber;

    /**
     * position is null until setPosition is called.
     */
    private MerchantPosition position;

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public MerchantPosition getPosition() {
        return position;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getTerminalCode() {
        return terminalCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public void setPosition(MerchantPosition position) {
        this.position = position;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }

    /**
     * Prints only terminalCode, merchantType and serialNumber; merchantCode and position do not
     * appear in the text.
     */
    @Override
    public String toString() {
        return "MerchantsInfoModel{" +
                "terminalCode='" + terminalCode + '\'' +
                ", merchantType='" + merchantType + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                '}';
    }
}
