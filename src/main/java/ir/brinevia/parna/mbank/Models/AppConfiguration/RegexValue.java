/*
 * Pairs a regex string with an int count, both bound to JSON keys by Gson annotations; the
 * constructor sets both, and the accessors read or replace them without any validation.
 */
package ir.brinevia.parna.mbank.Models.AppConfiguration;

import com.google.gson.annotations.SerializedName;

public class RegexValue {
    @SerializedName("regex")
    String regex;
    @SerializedName("count")
    int count;

    public RegexValue(String regex, int count) {
        this.regex = regex;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getRegex() {
        return regex;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    @Override
    public String toString() {
        return "RegexValue{" +
                "regex='" + regex + '\'' +
                ", count=" + count +
                '}';
    }
}
