/*
 * Describes one support request on a terminal. It holds the request id, terminal code and serial
 * number, two national codes (PmNationalCode and destinationNationalCode), request and expiry
 * dates, and a state. Every field is a String, so dates and state are kept as received text with
 * no parsing, ordering or validation. Values move only through the getters and setters, and
 * toString lists all eight fields.
 */
package ir.brinevia.parna.mbank.Models.SupportModel;

public class MyPMRequestModel {

    private String id;

    private String terminalCode;

    /**
     * The field name starts with a capital letter. A reflective field-based JSON mapper would
     * therefore look for the key "PmNationalCode" exactly.
     */
    private String PmNationalCode;

    private String serialNumber;

    private String destinationNationalCode;

    /**
     * requestDate and expirationDate are raw strings, so comparing them as dates needs parsing by
     * the caller.
     */
    private String requestDate;
    private String expirationDate;
    /**
     * The state is free text; this class enforces no set of allowed values.
     */
    private String supportTerminalRequestState;

    public String getDestinationNationalCode() {
        return destinationNationalCode;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getId() {
        return id;
    }

    public String getPmNationalCode() {
        return PmNationalCode;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSupportTerminalRequestState() {
        return supportTerminalRequestState;
    }

    public String getTerminalCode() {
        return terminalCode;
    }

    public void setDestinationNationalCode(String destinationNationalCode) {
        this.destinationNationalCode = destinationNationalCode;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Assigns without this. since the parameter differs from the field only in case.
     */
    public void setPmNationalCode(String pmNationalCode) {
        PmNationalCode = pmNationalCode;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSupportTerminalRequestState(String supportTerminalRequestState) {
        this.supportTerminalRequestState = supportTerminalRequestState;
    }

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }

    /**
     * A null field prints as the word null inside the quotes; for example, an unset id appears as
     * id='null'.
     */
    @Override
    public String toString() {
        return "MyPMRequestModel{" +
                "id='" + id + '\'' +
                ", terminalCode='" + terminalCode + '\'' +
                ", PmNationalCode='" + PmNationalCode + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", destinationNationalCode='" + destinationNationalCode + '\'' +
                ", requestDate='" + requestDate + '\'' +
                ", expirationDate='" + expirationDate + '\'' +
                ", supportTerminalRequestState='" + supportTerminalRequestState + '\'' +
                '}';
    }
}
