/*
 * Immutable holder of one owner string, set by the constructor or by Gson under the key owner, and
 * only read afterwards.
 */
package ir.brinevia.parna.mbank.Models.wallet;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The account an IBAN (sheba) belongs to, as far as the screen shows it: its owner.
 */
public class Response_ShebaInquiry_additionalData implements Serializable {
    @SerializedName("owner")
    String owner;

    public Response_ShebaInquiry_additionalData(String owner) {
        this.owner = owner;
    }

    public String getOwner() {
        return owner;
    }
}
