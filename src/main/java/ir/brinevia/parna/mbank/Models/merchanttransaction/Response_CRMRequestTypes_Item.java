/*
 * Immutable pair of a display title and a request code, set once by the constructor or by the
 * parser and only read afterwards.
 */
package ir.brinevia.parna.mbank.Models.merchanttransaction;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One kind of support request a merchant can file: the title shown and the code sent.
 */
public class Response_CRMRequestTypes_Item implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("code")
    private String code;

    public Response_CRMRequestTypes_Item(String title, String code) {
        this.title = title;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
