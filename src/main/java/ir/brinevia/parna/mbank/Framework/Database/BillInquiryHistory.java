/*
 * Models one saved bill inquiry as a Realm object keyed by BillInquiryId, holding a bill type, the
 * inquiry number and a title. Objects come either from the empty constructor, which Realm
 * requires, or from the four-argument one that fills every field. toString reads through the same
 * realmGet$ methods as the getters.
 */
package ir.brinevia.parna.mbank.Framework.Database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored record of a bill inquiry. Public getters and setters never touch the fields directly;
 * they go through realmGet$/realmSet$. A subclass overriding those accessors
 * therefore sees every read and write, and any new field needs the same pattern.
 */
public class BillInquiryHistory extends RealmObject {

    /**
     * This is Realm's primary key, so each id must be unique within this table. Being a boxed
     * Integer, it stays null until set.
     */
    @PrimaryKey
    Integer BillInquiryId;
    /**
     * These are boxed or reference types, so an unset bill type reads back as null rather than 0.
     */
    Integer BillType;
    String BillInquiryNumber;
    String Title;

    public Integer getBillInquiryId() {
        return realmGet$BillInquiryId();
    }

    public Integer getBillType() {
        return realmGet$BillType();
    }

    public String getBillInquiryNumber() {
        return realmGet$BillInquiryNumber();
    }

    public String getTitle() {
        return realmGet$Title();
    }

    public void setBillInquiryId(Integer billInquiryId) {
        realmSet$BillInquiryId(billInquiryId);
    }

    public void setBillType(Integer billType) {
        realmSet$BillType(billType);
    }

    public void setBillInquiryNumber(String billInquiryNumber) {
        realmSet$BillInquiryNumber(billInquiryNumber);
    }

    public void setTitle(String title) {
        realmSet$Title(title);
    }

    /**
     * Leaves every field null; callers fill them through the setters.
     */
    public BillInquiryHistory(){
    }

    /**
     * The writes run in a different order from the parameters. Each one touches only its own
     * field, so the order has no effect, and nulls are stored as given.
     */
    public BillInquiryHistory(Integer _billInquiryId, Integer _BillType, String _BillInquiryNumber, String _Title) {
        realmSet$Title(_Title);
        realmSet$BillInquiryId(_billInquiryId);
        realmSet$BillInquiryNumber(_BillInquiryNumber);
        realmSet$BillType(_BillType);
    }

    @Override
    public String toString() {
        // The text is built from the realmGet$ readers, so an override of them shows here too. The
        // two string fields print in quotes, so a null title appears as 'null'.
        return "BillInquiryHistory{" +
                "BillInquiryId=" + realmGet$BillInquiryId() +
                ", BillType=" + realmGet$BillType() +
                ", BillInquiryNumber='" + realmGet$BillInquiryNumber() + '\'' +
                ", Title='" + realmGet$Title() + '\'' +
                '}';
    }

    public Integer realmGet$BillInquiryId() {
        return BillInquiryId;
    }

    public Integer realmGet$BillType() {
        return BillType;
    }

    public String realmGet$BillInquiryNumber() {
        return BillInquiryNumber;
    }

    public String realmGet$Title() {
        return Title;
    }

    public void realmSet$BillInquiryId(Integer _BillInquiryId) {
        BillInquiryId = _BillInquiryId;
    }

    public void realmSet$BillType(Integer _BillType) {
        BillType = _BillType;
    }

    public void realmSet$BillInquiryNumber(String _BillInquiryNumber) {
        BillInquiryNumber = _BillInquiryNumber;
    }

    public void realmSet$Title(String _Title) {
        Title = _Title;
    }
}
