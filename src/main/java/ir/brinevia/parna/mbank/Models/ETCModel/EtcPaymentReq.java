/*
 * Gathers the inputs of a payment request: card data (number, PIN, CVV2, and expiry in two forms),
 * holder identity and mobile number, vehicle type and plate, the amount, and a tag serial. All
 * values are strings set one at a time through setters. Nothing here checks that they are present
 * or well formed before the object is used.
 */
package ir.brinevia.parna.mbank.Models.ETCModel;

public class EtcPaymentReq {

    String pan;
    String pin;
    String cvv2;
    /**
     * Expiry is held twice: as this single string and as expire_month plus expire_year. No code
     * here derives one form from the other, so a caller that fills only one leaves the other null.
     */
    String expirationDate;
    String nationalCode;
    String firstName;
    String lastName;
    String mobileNumber;
    String expire_month;
    String expire_year;
    /**
     * Vehicle type and plate are free strings; no enumeration or format rule is enforced here.
     */
    String carType;
    String plaque;
    /**
     * The amount stays text, so a value such as 50000 is not checked against any minimum or
     * maximum in this class.
     */
    String amount;
    String tagSerial;

    public String getTagSerial() {
        return tagSerial;
    }

    public void setTagSerial(String tagSerial) {
        this.tagSerial = tagSerial;
    }

    public String getAmount() {
        return amount;
    }

    public String getCarType() {
        return carType;
    }

    public String getCvv2() {
        return cvv2;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getExpire_month() {
        return expire_month;
    }

    public String getExpire_year() {
        return expire_year;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public String getPan() {
        return pan;
    }

    public String getPin() {
        return pin;
    }

    public String getPlaque() {
        return plaque;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setExpire_month(String expire_month) {
        this.expire_month = expire_month;
    }

    public void setExpire_year(String expire_year) {
        this.expire_year = expire_year;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setPlaque(String plaque) {
        this.plaque = plaque;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of the fields with each value quoted, so an unset one prints as
        // 'null'.
        return "EtcPaymentReq{" +
                "pan='" + pan + '\'' +
                ", pin='" + pin + '\'' +
                ", cvv2='" + cvv2 + '\'' +
                ", expirationDate='" + expirationDate + '\'' +
                ", nationalCode='" + nationalCode + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", carType='" + carType + '\'' +
                ", plaque='" + plaque + '\'' +
                ", amount='" + amount + '\'' +
                ", tagSerial='" + tagSerial + '\'' +
                '}';
    }
}
