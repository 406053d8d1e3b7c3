/*
 * Holds a merchant record of thirteen string fields: a switch code, merchant type, first and last
 * name, national code and mobile, terminal code, a second Pm-prefixed set of name, mobile and
 * national-code fields, a QR code value and a SendNotification value. It is built empty and filled
 * through setters. Nothing is parsed or checked, so every value stays exactly the text it was
 * given.
 */
package ir.brinevia.parna.mbank.Models;

public class MerchantResModel {

    /**
     * The fields are capitalized and unannotated, so anything that maps them by name sees these
     * exact spellings; renaming one changes that mapping.
     */
    String Codeswitch;
    String MerchantType;
    String Firstname;
    String Lastname;
    String Nationalcode;
    String Mobile;
    String TerminalCode;
    String PmFirstname;
    String PmLastname;
    String PmMobile;
    String PmNationalcode;
    String QRCode;
    String SendNotification;

    public MerchantResModel() {
    }

    public String getCodeswitch() {
        return Codeswitch;
    }

    public String getFirstname() {
        return Firstname;
    }

    public String getLastname() {
        return Lastname;
    }

    public String getMerchantType() {
        return MerchantType;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getNationalcode() {
        return Nationalcode;
    }

    public String getPmFirstname() {
        return PmFirstname;
    }

    public String getPmLastname() {
        return PmLastname;
    }

    public String getPmMobile() {
        return PmMobile;
    }

    public String getPmNationalcode() {
        return PmNationalcode;
    }

    public String getQRCode() {
        return QRCode;
    }

    public String getSendNotification() {
        return SendNotification;
    }

    public String getTerminalCode() {
        return TerminalCode;
    }

    /**
     * Setters can assign without this because each parameter differs from its field only in letter
     * case, for example codeswitch versus Codeswitch.
     */
    public void setCodeswitch(String codeswitch) {
        Codeswitch = codeswitch;
    }

    public void setFirstname(String firstname) {
        Firstname = firstname;
    }

    public void setLastname(String lastname) {
        Lastname = lastname;
    }

    public void setMerchantType(String merchantType) {
        MerchantType = merchantType;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setNationalcode(String nationalcode) {
        Nationalcode = nationalcode;
    }

    public void setPmFirstname(String pmFirstname) {
        PmFirstname = pmFirstname;
    }

    public void setPmLastname(String pmLastname) {
        PmLastname = pmLastname;
    }

    public void setPmMobile(String pmMobile) {
        PmMobile = pmMobile;
    }

    public void setPmNationalcode(String pmNationalcode) {
        PmNationalcode = pmNationalcode;
    }

    /**
     * Here the parameter has the same name as the field, so this is required; without it the
     * parameter would be assigned to itself and the field left unchanged.
     */
    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    public void setSendNotification(String sendNotification) {
        SendNotification = sendNotification;
    }

    public void setTerminalCode(String terminalCode) {
        TerminalCode = terminalCode;
    }

    @Override
    public String toString() {
        return "MerchantResModel{" +
                "Codeswitch='" + Codeswitch + '\'' +
                ", MerchantType='" + MerchantType + '\'' +
                ", Firstname='" + Firstname + '\'' +
                ", Lastname='" + Lastname + '\'' +
                ", Nationalcode='" + Nationalcode + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", TerminalCode='" + TerminalCode + '\'' +
                ", PmFirstname='" + PmFirstname + '\'' +
                ", PmLastname='" + PmLastname + '\'' +
                ", PmMobile='" + PmMobile + '\'' +
                ", PmNationalcode='" + PmNationalcode + '\'' +
                ", QRCode='" + QRCode + '\'' +
                ", SendNotification='" + SendNotification + '\'' +
                '}';
    }
}
