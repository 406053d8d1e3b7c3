/*
 * A balance reply that holds the Response_Base fields plus a
 * Response_WalletBalance_addiotionalData read from the "additionalData" JSON key, while the Java
 * field and its accessors use the spelling addiotionalData. The four-argument constructor leaves
 * that field null, so getAddiotionalData can return null.
 */
package ir.brinevia.parna.mbank.Models.wallet;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

public class Response_WalletBalance extends Response_Base {

    @SerializedName("additionalData")
    Response_WalletBalance_addiotionalData addiotionalData;

    public Response_WalletBalance(String message, boolean isSuccess, String description, int statusCode) {
        super(message, isSuccess, description, statusCode);
    }

    public Response_WalletBalance_addiotionalData getAddiotionalData() {
        return addiotionalData;
    }

    public void setAddiotionalData(Response_WalletBalance_addiotionalData addiotionalData) {
        this.addiotionalData = addiotionalData;
    }

    public Response_WalletBalance(String message, boolean isSuccess, String description, int statusCode, Response_WalletBalance_addiotionalData addiotionalData) {
        super(message, isSuccess, description, statusCode);
        this.addiotionalData = addiotionalData;
    }
}
