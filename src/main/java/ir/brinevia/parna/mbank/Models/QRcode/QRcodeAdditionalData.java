/*
 * Maps a JSON object describing a QR code record onto a Serializable bean through Gson's
 * SerializedName keys. The record covers owner name, national code, mobile number, terminal code,
 * status, type and creation time. An instance can start empty through the no-argument constructor
 * and then be filled through setters, or it can receive thirteen string fields at once through the
 * long constructor. Every value stays a string except type, which is an int.
 */
package ir.brinevia.parna.mbank.Models.QRcode;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QRcodeAdditionalData implements Serializable {
    /**
     * Each SerializedName here repeats the field's own name, so JSON keys must match these
     * camelCase spellings exactly; a renamed field keeps its JSON key only as long as the
     * annotation is left unchanged.
     */
    @SerializedName("description")
    String description;
    /**
     * isActive is a String rather than a boolean, so its value is kept as text and is never parsed
     * here.
     */
    @SerializedName("isActive")
    String isActive;
    @SerializedName("creationTime")
    String creationTime;
    @SerializedName("mobileNumber")
    String mobileNumber;
    @SerializedName("nationalCode")
    String nationalCode;
    @SerializedName("lastName")
    String lastName;
    @SerializedName("firstName")
    String firstName;
    @SerializedName("code")
    String code;
    @SerializedName("qrCode")
    String qrCode;
    /**
     * type is a primitive int, so it reads 0 when the JSON has no type key, and also when the long
     * constructor is used, because that constructor takes no type argument.
     */
    @SerializedName("type")
    int type;
    @SerializedName("id")
    String id;
    @SerializedName("terminalCode")
    String terminalCode;
    @SerializedName("loginType")
    String loginType;
    @SerializedName("title")
    String title;

    /**
     * The empty constructor leaves every String field null and type at 0; the values are filled in
     * afterwards through setters or reflection.
     */
    public QRcodeAdditionalData() {

    }

    public String getCode() {
        return code;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public String getDescription() {
        return description;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getTerminalCode() {
        return terminalCode;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // The output covers twelve of the fourteen fields: qrCode and type are not printed, so an
        // instance with only those two set prints every listed field as null.
        return "QRcodeAdditionalData{" +
                "description='" + description + '\'' +
                ", isActive='" + isActive + '\'' +
                ", creationTime='" + creationTime + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", nationalCode='" + nationalCode + '\'' +
                ", lastName='" + lastName + '\'' +
                ", firstName='" + firstName + '\'' +
                ", code='" + code + '\'' +
                ", id='" + id + '\'' +
                ", terminalCode='" + terminalCode + '\'' +
                ", loginType='" + loginType + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    /**
     * The parameters are positional strings in this order: description, isActive, creationTime,
     * mobileNumber, nationalCode, lastName, firstName, code, qrCode, id, terminalCode, loginType,
     * title. Swapping two arguments still compiles without warning, because all of them are
     * Strings.
     */
    public QRcodeAdditionalData(String description, String isActive, String creationTime, String mobileNumber, String nationalCode, String lastName, String firstName, String code, String qrCode, String id, String terminalCode, String loginType, String title) {
        this.description = description;
        this.isActive = isActive;
        this.creationTime = creationTime;
        this.mobileNumber = mobileNumber;
        this.nationalCode = nationalCode;
        this.lastName = lastName;
        this.firstName = firstName;
        this.code = code;
        this.qrCode = qrCode;
        this.id = id;
        this.terminalCode = terminalCode;
        this.loginType = loginType;
        this.title = title;
    }
}
