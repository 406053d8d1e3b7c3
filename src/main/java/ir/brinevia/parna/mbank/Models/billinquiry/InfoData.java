/*
 * Immutable key/value pair, either read from a reply or built directly. Both values are stored as
 * given and are only exposed through getters.
 */
package ir.brinevia.parna.mbank.Models.billinquiry;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One labelled line of a bill inquiry reply, such as the owner's name.
 */
public class InfoData implements Serializable {
    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    public InfoData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
