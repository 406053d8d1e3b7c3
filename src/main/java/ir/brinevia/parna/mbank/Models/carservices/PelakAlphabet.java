/*
 * Immutable pair that separates display text from the value sent: a picker shows the title while
 * requests use the value. Both are stored as given.
 */
package ir.brinevia.parna.mbank.Models.carservices;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One letter of a licence plate: the text shown and the value sent for it.
 */
public class PelakAlphabet implements Serializable {
    @SerializedName("title")
    String title;
    @SerializedName("value")
    String value;

    public PelakAlphabet(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
