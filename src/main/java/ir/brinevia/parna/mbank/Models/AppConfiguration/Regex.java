/*
 * A Gson model: key names a kind of code and values holds its patterns; parsing follows the
 * @SerializedName names, so renaming the Java fields leaves the JSON unchanged.
 */
package ir.brinevia.parna.mbank.Models.AppConfiguration;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The patterns a scanned code is matched against for one kind of code ("taxi", "merchant", …).
 */
public class Regex {
    @SerializedName("key")
    String key;
    @SerializedName("values")
    List<RegexValue> values;

    public Regex(String key, List<RegexValue> values) {
        this.key = key;
        this.values = values;
    }

    public String getKey() {
        return key;
    }

    public List<RegexValue> getValues() {
        return values;
    }
}
