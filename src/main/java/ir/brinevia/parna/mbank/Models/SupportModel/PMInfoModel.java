/*
 * Profile of a person with a first name, last name, national code and a list of MerchantsInfoModel
 * entries. toString nests each entry's own toString inside the list's text.
 */
package ir.brinevia.parna.mbank.Models.SupportModel;

import java.util.List;

public class PMInfoModel {

    private String firstName;

    private String lastName;

    private String nationalCode;

    /**
     * Starts as null, not as an empty list, so code that loops over getMerchantsInfo() must check
     * for null first.
     */
    private List<MerchantsInfoModel> supportMerchantInfo = null;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * The accessors are named MerchantsInfo, but the field is supportMerchantInfo. A field-based
     * mapper such as Gson uses the key supportMerchantInfo.
     */
    public List<MerchantsInfoModel> getMerchantsInfo() {
        return supportMerchantInfo;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMerchantsInfo(List<MerchantsInfoModel> supportMerchantInfo) {
        this.supportMerchantInfo = supportMerchantInfo;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    @Override
    public String toString() {
        return "PMInfoModel{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", nationalCode='" + nationalCode + '\'' +
                ", MerchantsInfo=" + supportMerchantInfo +
                '}';
    }
}
