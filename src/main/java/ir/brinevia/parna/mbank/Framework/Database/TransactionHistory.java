/*
 * Holds one past transaction as a Realm database record: a numeric primary key, a title and a code
 * for the type and for the status, an amount, card and reference strings, and a set of optional
 * strings. Each public getX/setX pair delegates to a realmGet$/realmSet$ accessor that reads or
 * writes the backing field. On an object stored in a Realm, Realm's proxy subclass overrides those
 * accessors, so the same calls read and write the database instead. The full constructor and
 * toString also go through the accessors. No method here checks or transforms a value, and null is
 * accepted for every field.
 */
package ir.brinevia.parna.mbank.Framework.Database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TransactionHistory extends RealmObject {

    /**
     * The only primary key. Realm requires each stored id to be unique, and nothing in this class
     * assigns one, so the caller must set it before the object is copied into the database.
     */
    @PrimaryKey
    Integer id;

    /**
     * A string identifier kept apart from id; nothing here links the two or checks this one for
     * uniqueness.
     */
    String transaction_id;

    /**
     * The title sits beside the numeric transaction_type, but the class keeps no link between
     * them, so a caller that changes one must update the other itself.
     */
    String transaction_type_title;

    /**
     * Boxed Integer rather than int, so the column can hold null, which the no-argument
     * constructor leaves in place.
     */
    Integer transaction_type;

    /**
     * Nullable like the other boxed fields; toString concatenates it, so null prints as "null" and
     * 1500 prints as "1500.0".
     */
    Double transaction_amount;


    /**
     * The status title and code have the same pairing as the type fields and are likewise not kept
     * in step by the class.
     */
    String transaction_status_title;

    Integer transaction_status;

    /**
     * Card numbers are kept as text and never parsed or validated here.
     */
    String sourcecard;

    String destcard;

    /**
     * The date-time is a plain string; no format is parsed or enforced by this class.
     */
    String transactiondatetime;

    String description;

    /**
     * These reference values are Strings, which keeps leading zeros that a numeric column would
     * drop; for example "00123" stays "00123".
     */
    String shenaseghabz;
    String shenasepardakht;
    String codepeygiri;
    String bank_ref_number;

    /**
     * Stored as text, so a leading zero or plus sign survives as entered.
     */
    String mobilenumber;

    /**
     * The optional strings from here on are independent of each other; a record that does not set
     * one leaves it null, and its getter then returns null.
     */
    String operatorCode;
    String voucherDescription;
    String voucherSerial;
    String voucherPassword;

    /**
     * Like the voucher fields, these four are only stored and returned, never interpreted by this
     * class.
     */
    String charityTypeCode;
    String instituteCode;
    String pelakNumber;
    String period;

    String packageDescription;

    /**
     * Last persisted field; it is also the last constructor parameter and the last entry in
     * toString.
     */
    String operatorType;

    /**
     * Leaves every field null.
     */
    public TransactionHistory() {
    }

    /**
     * Builds an unmanaged object by setting all 26 fields through their realmSet$ accessors. The
     * arguments are positional and many neighbouring parameters are Strings, so swapping two, such
     * as sourcecard and destcard, still compiles. The object reaches the database only when a
     * caller copies it into a Realm.
     */
    public TransactionHistory(Integer id, String transaction_id, String transaction_type_title,
                              Integer transaction_type, Double transaction_amount,
                              String transaction_status_title, Integer transaction_status,
                              String sourcecard, String destcard, String transactiondatetime,
                              String description, String shenaseghabz, String shenasepardakht,
                              String codepeygiri, String bank_ref_number, String mobilenumber,
                              String operatorCode, String voucherDescription, String voucherSerial,
                              String voucherPassword, String charityTypeCode, String instituteCode,
                              String pelakNumber, String period, String packageDescription,
                              String operatorType) {
        // Writing through the accessor rather than the field keeps the constructor on the same
        // path as the public setters.
        realmSet$id(id);
        realmSet$transaction_id(transaction_id);
        realmSet$transaction_type_title(transaction_type_title);
        realmSet$transaction_type(transaction_type);
        realmSet$transaction_amount(transaction_amount);
        realmSet$transaction_status_title(transaction_status_title);
        realmSet$transaction_status(transaction_status);
        realmSet$sourcecard(sourcecard);
        realmSet$destcard(destcard);
        realmSet$transactiondatetime(transactiondatetime);
        realmSet$description(description);
        // These four arguments land in the reference fields in the same order they are declared.
        realmSet$shenaseghabz(shenaseghabz);
        realmSet$shenasepardakht(shenasepardakht);
        realmSet$codepeygiri(codepeygiri);
        realmSet$bank_ref_number(bank_ref_number);
        realmSet$mobilenumber(mobilenumber);
        realmSet$operatorCode(operatorCode);
        realmSet$voucherDescription(voucherDescription);
        realmSet$voucherSerial(voucherSerial);
        realmSet$voucherPassword(voucherPassword);
        realmSet$charityTypeCode(charityTypeCode);
        realmSet$instituteCode(instituteCode);
        realmSet$pelakNumber(pelakNumber);
        realmSet$period(period);
        realmSet$packageDescription(packageDescription);
        realmSet$operatorType(operatorType);
    }



    /**
     * Each public getter simply returns its realmGet$ accessor, so on a managed object it reads
     * the database.
     */
    public String getPackageDescription() {
        return realmGet$packageDescription();
    }

    /**
     * On an object stored in a Realm, calling a setter outside an open write transaction throws,
     * because Realm allows writes only inside one.
     */
    public void setPackageDescription(String packageDescription) {
        realmSet$packageDescription(packageDescription);
    }

    public String getVoucherSerial() {
        return realmGet$voucherSerial();
    }

    public void setVoucherSerial(String voucherSerial) {
        realmSet$voucherSerial(voucherSerial);
    }

    public String getVoucherPassword() {
        return realmGet$voucherPassword();
    }

    public void setVoucherPassword(String voucherPassword) {
        realmSet$voucherPassword(voucherPassword);
    }

    public String getVoucherDescription() {
        return realmGet$voucherDescription();
    }

    public void setVoucherDescription(String voucherDescription) {
        realmSet$voucherDescription(voucherDescription);
    }

    public String getOperatorCode() {
        return realmGet$operatorCode();
    }

    public void setOperatorCode(String operatorCode) {
        realmSet$operatorCode(operatorCode);
    }

    /**
     * Returns the mobile number exactly as stored, which may be null.
     */
    public String getMobilenumber() {
        return realmGet$mobilenumber();
    }

    public void setMobilenumber(String mobilenumber) {
        realmSet$mobilenumber(mobilenumber);
    }

    public String getPeriod() {
        return realmGet$period();
    }

    public void setPeriod(String period) {
        realmSet$period(period);
    }

    public String getOperatorType() {
        return realmGet$operatorType();
    }

    public void setOperatorType(String operatorType) {
        realmSet$operatorType(operatorType);
    }

    public String getPelakNumber() {
        return realmGet$pelakNumber();
    }

    public void setPelakNumber(String pelakNumber) {
        realmSet$pelakNumber(pelakNumber);
    }

    public String getInstituteCode() {
        return realmGet$instituteCode();
    }

    public void setInstituteCode(String instituteCode) {
        realmSet$instituteCode(instituteCode);
    }

    public String getCharityTypeCode() {
        return realmGet$charityTypeCode();
    }

    public void setCharityTypeCode(String charityTypeCode) {
        realmSet$charityTypeCode(charityTypeCode);
    }



    /**
     * Returns null on an object built with the no-argument constructor until setId is called.
     */
    public Integer getId() {
        return realmGet$id();
    }

    /**
     * Realm does not allow the primary key of an already stored object to change, so call this
     * only before the object is copied into the database.
     */
    public void setId(Integer id) {
        realmSet$id(id);
    }

    public String getTransaction_id() {
        return realmGet$transaction_id();
    }

    public void setTransaction_id(String transaction_id) {
        realmSet$transaction_id(transaction_id);
    }

    public String getTransaction_type_title() {
        return realmGet$transaction_type_title();
    }

    public void setTransaction_type_title(String transaction_type_title) {
        realmSet$transaction_type_title(transaction_type_title);
    }

    /**
     * Returns a boxed value; assigning it to an int unboxes it and throws NullPointerException
     * when the field is null.
     */
    public Integer getTransaction_type() {
        return realmGet$transaction_type();
    }

    public void setTransaction_type(Integer transaction_type) {
        realmSet$transaction_type(transaction_type);
    }

    /**
     * The same unboxing caveat applies: double d = getTransaction_amount() throws
     * NullPointerException when no amount was set.
     */
    public Double getTransaction_amount() {
        return realmGet$transaction_amount();
    }

    public void setTransaction_amount(Double transaction_amount) {
        realmSet$transaction_amount(transaction_amount);
    }

    public String getTransaction_status_title() {
        return realmGet$transaction_status_title();
    }

    public void setTransaction_status_title(String transaction_status_title) {
        realmSet$transaction_status_title(transaction_status_title);
    }

    /**
     * The status code is nullable too, so compare it with equals or check for null before
     * unboxing.
     */
    public Integer getTransaction_status() {
        return realmGet$transaction_status();
    }

    public void setTransaction_status(Integer transaction_status) {
        realmSet$transaction_status(transaction_status);
    }

    public String getSourcecard() {
        return realmGet$sourcecard();
    }

    public void setSourcecard(String sourcecard) {
        realmSet$sourcecard(sourcecard);
    }

    public String getDestcard() {
        return realmGet$destcard();
    }

    public void setDestcard(String destcard) {
        realmSet$destcard(destcard);
    }

    public String getTransactiondatetime() {
        return realmGet$transactiondatetime();
    }

    public void setTransactiondatetime(String transactiondatetime) {
        realmSet$transactiondatetime(transactiondatetime);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getShenaseghabz() {
        return realmGet$shenaseghabz();
    }

    public void setShenaseghabz(String shenaseghabz) {
        realmSet$shenaseghabz(shenaseghabz);
    }

    public String getShenasepardakht() {
        return realmGet$shenasepardakht();
    }

    public void setShenasepardakht(String shenasepardakht) {
        realmSet$shenasepardakht(shenasepardakht);
    }

    public String getCodepeygiri() {
        return realmGet$codepeygiri();
    }

    public void setCodepeygiri(String codepeygiri) {
        realmSet$codepeygiri(codepeygiri);
    }

    public String getBank_ref_number() {
        return realmGet$bank_ref_number();
    }

    public void setBank_ref_number(String bank_ref_number) {
        realmSet$bank_ref_number(bank_ref_number);
    }

    /**
     * Reads every field through the realmGet$ accessors, so a managed object shows its stored
     * values rather than the raw fields.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not; for example id 5 with
        // transaction_id "A1" starts as TransactionHistory{id=5, transaction_id='A1'.
        return "TransactionHistory{" +
                "id=" + realmGet$id() +
                ", transaction_id='" + realmGet$transaction_id() + '\'' +
                ", transaction_type_title='" + realmGet$transaction_type_title() + '\'' +
                ", transaction_type=" + realmGet$transaction_type() +
                ", transaction_amount=" + realmGet$transaction_amount() +
                ", transaction_status_title='" + realmGet$transaction_status_title() + '\'' +
                ", transaction_status=" + realmGet$transaction_status() +
                ", sourcecard='" + realmGet$sourcecard() + '\'' +
                ", destcard='" + realmGet$destcard() + '\'' +
                ", transactiondatetime='" + realmGet$transactiondatetime() + '\'' +
                ", description='" + realmGet$description() + '\'' +
                ", shenaseghabz='" + realmGet$shenaseghabz() + '\'' +
                ", shenasepardakht='" + realmGet$shenasepardakht() + '\'' +
                ", codepeygiri='" + realmGet$codepeygiri() + '\'' +
                ", bank_ref_number='" + realmGet$bank_ref_number() + '\'' +
                ", mobilenumber='" + realmGet$mobilenumber() + '\'' +
                ", operatorCode='" + realmGet$operatorCode() + '\'' +
                ", voucherDescription='" + realmGet$voucherDescription() + '\'' +
                ", voucherSerial='" + realmGet$voucherSerial() + '\'' +
                ", voucherPassword='" + realmGet$voucherPassword() + '\'' +
                ", charityTypeCode='" + realmGet$charityTypeCode() + '\'' +
                ", instituteCode='" + realmGet$instituteCode() + '\'' +
                ", pelakNumber='" + realmGet$pelakNumber() + '\'' +
                ", period='" + realmGet$period() + '\'' +
                ", PackageDescription='" + realmGet$packageDescription() + '\'' +
                ", operatorType='" + realmGet$operatorType() + '\'' +
                '}';
    }

    /**
     * Each realmGet$ method returns its field directly. This body runs only on unmanaged objects,
     * because Realm's proxy subclass overrides it for managed ones.
     */
    public String realmGet$bank_ref_number() {
        return this.bank_ref_number;
    }

    public String realmGet$charityTypeCode() {
        return this.charityTypeCode;
    }

    public String realmGet$codepeygiri() {
        return this.codepeygiri;
    }

    public String realmGet$description() {
        return this.description;
    }

    public String realmGet$destcard() {
        return this.destcard;
    }

    /**
     * The primary key read used by getId, toString and nothing else in this class.
     */
    public Integer realmGet$id() {
        return this.id;
    }

    public String realmGet$instituteCode() {
        return this.instituteCode;
    }

    public String realmGet$mobilenumber() {
        return this.mobilenumber;
    }

    public String realmGet$operatorCode() {
        return this.operatorCode;
    }

    public String realmGet$operatorType() {
        return this.operatorType;
    }

    public String realmGet$packageDescription() {
        return this.packageDescription;
    }

    public String realmGet$pelakNumber() {
        return this.pelakNumber;
    }

    public String realmGet$period() {
        return this.period;
    }

    public String realmGet$shenaseghabz() {
        return this.shenaseghabz;
    }

    public String realmGet$shenasepardakht() {
        return this.shenasepardakht;
    }

    public String realmGet$sourcecard() {
        return this.sourcecard;
    }

    /**
     * Returns the boxed amount unchanged, including null.
     */
    public Double realmGet$transaction_amount() {
        return this.transaction_amount;
    }

    public String realmGet$transaction_id() {
        return this.transaction_id;
    }

    public Integer realmGet$transaction_status() {
        return this.transaction_status;
    }

    public String realmGet$transaction_status_title() {
        return this.transaction_status_title;
    }

    public Integer realmGet$transaction_type() {
        return this.transaction_type;
    }

    public String realmGet$transaction_type_title() {
        return this.transaction_type_title;
    }

    public String realmGet$transactiondatetime() {
        return this.transactiondatetime;
    }

    public String realmGet$voucherDescription() {
        return this.voucherDescription;
    }

    public String realmGet$voucherPassword() {
        return this.voucherPassword;
    }

    public String realmGet$voucherSerial() {
        return this.voucherSerial;
    }

    /**
     * Each realmSet$ method assigns its argument straight to the field with no validation, so null
     * and empty strings are stored as given.
     */
    public void realmSet$bank_ref_number(String str) {
        this.bank_ref_number = str;
    }

    public void realmSet$charityTypeCode(String str) {
        this.charityTypeCode = str;
    }

    public void realmSet$codepeygiri(String str) {
        this.codepeygiri = str;
    }

    public void realmSet$description(String str) {
        this.description = str;
    }

    public void realmSet$destcard(String str) {
        this.destcard = str;
    }

    /**
     * The only method in this class that writes the primary key field; both the full constructor
     * and setId reach it.
     */
    public void realmSet$id(Integer num) {
        this.id = num;
    }

    public void realmSet$instituteCode(String str) {
        this.instituteCode = str;
    }

    public void realmSet$mobilenumber(String str) {
        this.mobilenumber = str;
    }

    public void realmSet$operatorCode(String str) {
        this.operatorCode = str;
    }

    public void realmSet$operatorType(String str) {
        this.operatorType = str;
    }

    public void realmSet$packageDescription(String str) {
        this.packageDescription = str;
    }

    public void realmSet$pelakNumber(String str) {
        this.pelakNumber = str;
    }

    public void realmSet$period(String str) {
        this.period = str;
    }

    public void realmSet$shenaseghabz(String str) {
        this.shenaseghabz = str;
    }

    public void realmSet$shenasepardakht(String str) {
        this.shenasepardakht = str;
    }

    public void realmSet$sourcecard(String str) {
        this.sourcecard = str;
    }

    /**
     * Stores the boxed amount as given; no rounding or range check is applied.
     */
    public void realmSet$transaction_amount(Double d) {
        this.transaction_amount = d;
    }

    public void realmSet$transaction_id(String str) {
        this.transaction_id = str;
    }

    public void realmSet$transaction_status(Integer num) {
        this.transaction_status = num;
    }

    public void realmSet$transaction_status_title(String str) {
        this.transaction_status_title = str;
    }

    public void realmSet$transaction_type(Integer num) {
        this.transaction_type = num;
    }

    public void realmSet$transaction_type_title(String str) {
        this.transaction_type_title = str;
    }

    public void realmSet$transactiondatetime(String str) {
        this.transactiondatetime = str;
    }

    public void realmSet$voucherDescription(String str) {
        this.voucherDescription = str;
    }

    public void realmSet$voucherPassword(String str) {
        this.voucherPassword = str;
    }

    /**
     * On a managed object this assignment is replaced by Realm's proxy, so the field itself stays
     * unused there.
     */
    public void realmSet$voucherSerial(String str) {
        this.voucherSerial = str;
    }

}
