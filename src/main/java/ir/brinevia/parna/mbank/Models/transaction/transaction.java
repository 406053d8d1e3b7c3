/*
 * Flat, Gson-mapped record of one transaction that holds the fields of every kind in a single
 * class. It has common fields such as id, type, amount, status, cards, time and description, plus
 * groups such as shenaseghabz and shenasepardakht, mobilenumber and operatorCode, the voucher
 * fields, charityTypeCode and instituteCode, and pelakNumber, peroid, PackageDescription and
 * operatorType. The class declares no constructor or initial values, and Gson leaves absent keys
 * unset, so any field a given JSON object lacks stays null. Each @SerializedName value equals its
 * field name, so the keys mix snake_case, run-together lowercase and camelCase exactly as written.
 * Getters and setters pass values through unchanged.
 */
package ir.brinevia.parna.mbank.Models.transaction;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class transaction implements Serializable {

    @SerializedName("transaction_id")
    String transaction_id;
    @SerializedName("transaction_type_title")
    String transaction_type_title;
    /**
     * Boxed Integer, so it is null when the key is missing. Unboxing it into an int, for example
     * in a switch or an arithmetic expression, then throws NullPointerException.
     * transaction_type_title carries the matching text.
     */
    @SerializedName("transaction_type")
    Integer transaction_type;
    /**
     * Boxed Double, so it is null when the key is missing. Check it before unboxing it for
     * arithmetic or number formatting.
     */
    @SerializedName("transaction_amount")
    Double transaction_amount;
    @SerializedName("transaction_status_title")
    String transaction_status_title;
    /**
     * Boxed Integer like transaction_type, with the same null risk on unboxing.
     * transaction_status_title holds its text form.
     */
    @SerializedName("transaction_status")
    Integer transaction_status;
    /**
     * sourcecard, destcard and transactiondatetime are kept as the raw strings from the JSON. No
     * parsing or formatting happens here, so the date-time format is whatever the server sends.
     */
    @SerializedName("sourcecard")
    String sourcecard;
    @SerializedName("destcard")
    String destcard;
    @SerializedName("transactiondatetime")
    String transactiondatetime;
    @SerializedName("description")
    String description;
    /**
     * Kept as a string, as are shenasepardakht, codepeygiri and bank_ref_number, so leading zeros
     * in numeric-looking values survive intact.
     */
    @SerializedName("shenaseghabz")
    String shenaseghabz;
    @SerializedName("shenasepardakht")
    String shenasepardakht;
    @SerializedName("codepeygiri")
    String codepeygiri;
    @SerializedName("bank_ref_number")
    String bank_ref_number;
    /**
     * The key here is all lowercase, unlike "mobileNumber" in Request_Register, and Gson matches
     * keys case-sensitively, so the two classes cannot read the same key.
     */
    @SerializedName("mobilenumber")
    String mobilenumber;
    @SerializedName("operatorCode")
    String operatorCode;

    /**
     * The three voucher fields are plain strings that stay null whenever the JSON omits them.
     */
    @SerializedName("voucherDescription")
    String voucherDescription;
    @SerializedName("voucherSerial")
    String voucherSerial;
    @SerializedName("voucherPassword")
    String voucherPassword;

    /**
     * charityTypeCode and instituteCode are codes kept as strings, with no lookup or validation in
     * this class.
     */
    @SerializedName("charityTypeCode")
    String charityTypeCode;
    @SerializedName("instituteCode")
    String instituteCode;

    /**
     * This key starts with a lowercase letter, while transactionResponse_EtcCharge and
     * transactionResponse_HighwayTrafficToll read "PelakNumber". Because Gson is case-sensitive,
     * one JSON shape will not fill both.
     */
    @SerializedName("pelakNumber")
    String pelakNumber;
    /**
     * The key is spelled "peroid" exactly as written, and the JSON must use that same spelling for
     * the field to be filled.
     */
    @SerializedName("peroid")
    String peroid;
    /**
     * Capitalised both as field and key. Its setter assigns the field without "this." because the
     * lowercase parameter does not shadow it.
     */
    @SerializedName("PackageDescription")
    String PackageDescription;
    @SerializedName("operatorType")
    String operatorType;

    public String getBank_ref_number() {
        return bank_ref_number;
    }

    public String getCharityTypeCode() {
        return charityTypeCode;
    }

    public String getCodepeygiri() {
        return codepeygiri;
    }

    public String getDescription() {
        return description;
    }

    public String getDestcard() {
        return destcard;
    }

    public String getInstituteCode() {
        return instituteCode;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public String getPackageDescription() {
        return PackageDescription;
    }

    public String getPelakNumber() {
        return pelakNumber;
    }

    public String getPeroid() {
        return peroid;
    }

    public String getShenaseghabz() {
        return shenaseghabz;
    }

    public String getShenasepardakht() {
        return shenasepardakht;
    }

    public String getSourcecard() {
        return sourcecard;
    }

    public Double getTransaction_amount() {
        return transaction_amount;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public Integer getTransaction_status() {
        return transaction_status;
    }

    public String getTransaction_status_title() {
        return transaction_status_title;
    }

    public Integer getTransaction_type() {
        return transaction_type;
    }

    public String getTransaction_type_title() {
        return transaction_type_title;
    }

    public String getTransactiondatetime() {
        return transactiondatetime;
    }

    public String getVoucherDescription() {
        return voucherDescription;
    }

    public String getVoucherPassword() {
        return voucherPassword;
    }

    public String getVoucherSerial() {
        return voucherSerial;
    }

    public void setBank_ref_number(String bank_ref_number) {
        this.bank_ref_number = bank_ref_number;
    }

    public void setCharityTypeCode(String charityTypeCode) {
        this.charityTypeCode = charityTypeCode;
    }

    public void setCodepeygiri(String codepeygiri) {
        this.codepeygiri = codepeygiri;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDestcard(String destcard) {
        this.destcard = destcard;
    }

    public void setInstituteCode(String instituteCode) {
        this.instituteCode = instituteCode;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public void setPackageDescription(String packageDescription) {
        PackageDescription = packageDescription;
    }

    public void setPelakNumber(String pelakNumber) {
        this.pelakNumber = pelakNumber;
    }

    public void setPeroid(String peroid) {
        this.peroid = peroid;
    }

    public void setShenaseghabz(String shenaseghabz) {
        this.shenaseghabz = shenaseghabz;
    }

    public void setShenasepardakht(String shenasepardakht) {
        this.shenasepardakht = shenasepardakht;
    }

    public void setSourcecard(String sourcecard) {
        this.sourcecard = sourcecard;
    }

    public void setTransaction_amount(Double transaction_amount) {
        this.transaction_amount = transaction_amount;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setTransaction_status(Integer transaction_status) {
        this.transaction_status = transaction_status;
    }

    public void setTransaction_status_title(String transaction_status_title) {
        this.transaction_status_title = transaction_status_title;
    }

    public void setTransaction_type(Integer transaction_type) {
        this.transaction_type = transaction_type;
    }

    public void setTransaction_type_title(String transaction_type_title) {
        this.transaction_type_title = transaction_type_title;
    }

    public void setTransactiondatetime(String transactiondatetime) {
        this.transactiondatetime = transactiondatetime;
    }

    public void setVoucherDescription(String voucherDescription) {
        this.voucherDescription = voucherDescription;
    }

    public void setVoucherPassword(String voucherPassword) {
        this.voucherPassword = voucherPassword;
    }

    public void setVoucherSerial(String voucherSerial) {
        this.voucherSerial = voucherSerial;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order. Strings are quoted, the boxed numbers are not,
        // and unset fields show as null.
        return "transaction{" +
                "transaction_id='" + transaction_id + '\'' +
                ", transaction_type_title='" + transaction_type_title + '\'' +
                ", transaction_type=" + transaction_type +
                ", transaction_amount=" + transaction_amount +
                ", transaction_status_title='" + transaction_status_title + '\'' +
                ", transaction_status=" + transaction_status +
                ", sourcecard='" + sourcecard + '\'' +
                ", destcard='" + destcard + '\'' +
                ", transactiondatetime='" + transactiondatetime + '\'' +
                ", description='" + description + '\'' +
                ", shenaseghabz='" + shenaseghabz + '\'' +
                ", shenasepardakht='" + shenasepardakht + '\'' +
                ", codepeygiri='" + codepeygiri + '\'' +
                ", bank_ref_number='" + bank_ref_number + '\'' +
                ", mobilenumber='" + mobilenumber + '\'' +
                ", operatorCode='" + operatorCode + '\'' +
                ", voucherDescription='" + voucherDescription + '\'' +
                ", voucherSerial='" + voucherSerial + '\'' +
                ", voucherPassword='" + voucherPassword + '\'' +
                ", charityTypeCode='" + charityTypeCode + '\'' +
                ", instituteCode='" + instituteCode + '\'' +
                ", pelakNumber='" + pelakNumber + '\'' +
                ", peroid='" + peroid + '\'' +
                ", PackageDescription='" + PackageDescription + '\'' +
                ", operatorType='" + operatorType + '\'' +
                '}';
    }
}
