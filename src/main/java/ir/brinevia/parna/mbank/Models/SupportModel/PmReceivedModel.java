/*
 * Holds one received support request: its own id, a separate supportId, the terminal code, the
 * request state and date, a first and last name, and an expiry flag. All values are strings, and
 * nothing here checks or converts them. The class only carries data between whoever fills it and
 * whoever reads it, and toString prints every field.
 */
package ir.brinevia.parna.mbank.Models.SupportModel;

public class PmReceivedModel {

    private String id;

    /**
     * supportId and id are separate fields, and this class enforces no link between them.
     */
    private String supportId;

    private String terminalCode;
    private String supportTerminalRequestState;

    private String requestDate;

    private String firstName;

    private String lastName;

    /**
     * isExpired is a String, not a boolean, so callers compare text. A null or unexpected value is
     * passed through unchanged.
     */
    private String isExpired;

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public String getIsExpired() {
        return isExpired;
    }

    public String getLastName() {
        return lastName;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getSupportId() {
        return supportId;
    }

    public String getSupportTerminalRequestState() {
        return supportTerminalRequestState;
    }

    public String getTerminalCode() {
        return terminalCode;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsExpired(String isExpired) {
        this.isExpired = isExpired;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setSupportId(String supportId) {
        this.supportId = supportId;
    }

    public void setSupportTerminalRequestState(String supportTerminalRequestState) {
        this.supportTerminalRequestState = supportTerminalRequestState;
    }

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }

    /**
     * supportId is printed last although it is declared second. The order only affects the output
     * text.
     */
    @Override
    public String toString() {
        return "PmReceivedModel{" +
                "id='" + id + '\'' +
                ", terminalCode='" + terminalCode + '\'' +
                ", supportTerminalRequestState='" + supportTerminalRequestState + '\'' +
                ", requestDate='" + requestDate + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", isExpired='" + isExpired + '\'' +
                ", supportId='" + supportId + '\'' +
                '}';
    }
}
