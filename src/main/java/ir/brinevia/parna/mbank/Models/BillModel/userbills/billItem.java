/*
 * Describes one saved bill entry and implements Serializable, as does the userBills wrapper that
 * holds a list of these. Gson SerializedName annotations fix each field's JSON key to the same
 * text as the field name, so renaming a Java field keeps the key unchanged.
 */
package ir.brinevia.parna.mbank.Models.BillModel.userbills;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class billItem implements Serializable {
    @SerializedName("title")
    String title;
    @SerializedName("id")
    String id;
    @SerializedName("type")
    int type;
    @SerializedName("identityId")
    String identityId;
    @SerializedName("mobileNumber")
    String mobileNumber;

    /**
     * The constructor takes id, mobileNumber, title, identityId and then type, which is not the
     * field declaration order. Because four of the parameters are Strings, swapping two of them
     * still compiles, so callers must follow this order.
     */
    public billItem(String id, String mobileNumber, String title, String identityId, int type) {
        this.id = id;
        this.mobileNumber = mobileNumber;
        this.title = title;
        this.identityId = identityId;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getIdentityId() {
        return identityId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
