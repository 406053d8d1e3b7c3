/*
 * Immutable holder of a bank's card prefix, icon name and active flag.
 */
package ir.brinevia.parna.mbank.Models.card2card;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One bank that can send card-to-card transfers: its card prefix, its icon name and whether it
 * is open now.
 */
public class Response_CardTransferSender implements Serializable {
    @SerializedName("bin")
    String bin;
    @SerializedName("imageName")
    String imageName;
    /**
     * A primitive boolean, so a reply without this key reads as inactive.
     */
    @SerializedName("isActive")
    boolean isActive;

    public Response_CardTransferSender(String bin, String imageName, boolean isActive) {
        this.bin = bin;
        this.imageName = imageName;
        this.isActive = isActive;
    }

    /**
     * The prefix is kept as a string, so its leading zeros and length stay exactly as sent.
     */
    public String getBin() {
        return bin;
    }

    public String getImageName() {
        return imageName;
    }

    public boolean isActive() {
        return isActive;
    }
}
