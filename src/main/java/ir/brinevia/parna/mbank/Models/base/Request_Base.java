/*
 * Immutable holder of three fields with no getters; Gson reads the fields directly when it writes
 * the request under the annotated names.
 */
package ir.brinevia.parna.mbank.Models.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The envelope every encrypted request goes in: the user's GUID, the payload encrypted with a
 * fresh Crypto key (message), and that key encrypted with the server's RSA key (data).
 */
public class Request_Base implements Serializable {
    @SerializedName("userApplicationId")
    String userApplicationId;
    @SerializedName("message")
    String message;
    @SerializedName("data")
    String data;

    /**
     * Values are stored as given; with Gson's default settings, a null value is left out of the
     * JSON.
     */
    public Request_Base(String userApplicationId, String message, String data) {
        this.userApplicationId = userApplicationId;
        this.message = message;
        this.data = data;
    }
}
