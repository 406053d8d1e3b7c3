/*
 * Extends the shared card request with a tag serial and a plaque, both strings passed straight
 * through the single constructor without checks.
 */
package ir.brinevia.parna.mbank.Models.harim;

import java.io.Serializable;

public class Request_Harim_Etc_Charge extends Request_Harim_Version2 implements Serializable {
    private String TagSerial;
    private String Plaque;

    /**
     * The plaque is taken as a free string, so any format the caller builds is stored unchanged.
     */
    public Request_Harim_Etc_Charge(String id, String pan, String cvv2, String expirationDate, long amount, String mobile, String tagSerial, String plaque) {
        super(id, pan, cvv2, expirationDate, amount, mobile);
        TagSerial = tagSerial;
        Plaque = plaque;
    }

    public String getPlaque() {
        return Plaque;
    }

    public String getTagSerial() {
        return TagSerial;
    }

    public void setPlaque(String plaque) {
        Plaque = plaque;
    }

    public void setTagSerial(String tagSerial) {
        TagSerial = tagSerial;
    }
}
