/*
 * Holds a bill inquiry number, a bill type and a title, with plain getters and setters. It has no
 * @SerializedName annotations, so if Gson handles it, the capitalised field names such as
 * "BillInquiryNumber" become the JSON keys.
 */
package ir.brinevia.parna.mbank.Models.billinquiry;

import java.io.Serializable;

public class BillInquiry implements Serializable {
    String BillInquiryNumber;
    /**
     * Boxed Integer, so an unset type stays null rather than 0, and toString prints it as null.
     */
    Integer BillType;
    String Title;

    public String getBillInquiryNumber() {
        return BillInquiryNumber;
    }

    public Integer getBillType() {
        return BillType;
    }

    public String getTitle() {
        return Title;
    }

    public void setBillInquiryNumber(String billInquiryNumber) {
        BillInquiryNumber = billInquiryNumber;
    }

    public void setBillType(Integer billType) {
        BillType = billType;
    }

    public void setTitle(String title) {
        Title = title;
    }

    @Override
    public String toString() {
        return "BillInquiry{" +
                "BillType=" + BillType +
                ", BillInquiryNumber='" + BillInquiryNumber + '\'' +
                ", Title='" + Title + '\'' +
                '}';
    }
}
