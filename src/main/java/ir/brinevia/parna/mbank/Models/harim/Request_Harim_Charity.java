/*
 * Extends the shared card request with an institute code and a charity type code, both kept as
 * strings.
 */
package ir.brinevia.parna.mbank.Models.harim;

import java.io.Serializable;

public class Request_Harim_Charity extends Request_Harim_Version2 implements Serializable {
    private String InstituteCode;
    private String CharityTypeCode;

    /**
     * As the only constructor, this requires both charity codes when the object is built. Null is
     * not rejected, and the setters can still change either code.
     */
    public Request_Harim_Charity(String id, String pan, String cvv2, String expirationDate, long amount, String mobile, String instituteCode, String charityTypeCode) {
        super(id, pan, cvv2, expirationDate, amount, mobile);
        InstituteCode = instituteCode;
        CharityTypeCode = charityTypeCode;
    }

    public String getCharityTypeCode() {
        return CharityTypeCode;
    }

    public String getInstituteCode() {
        return InstituteCode;
    }

    public void setCharityTypeCode(String charityTypeCode) {
        CharityTypeCode = charityTypeCode;
    }

    public void setInstituteCode(String instituteCode) {
        InstituteCode = instituteCode;
    }
}
