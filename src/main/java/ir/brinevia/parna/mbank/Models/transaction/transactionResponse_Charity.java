/*
 * Charity payment result that extends transactionResponse_base with a charity name and type, read
 * from "CharityName" and "CharityType". Both fields are public as well as wrapped by getters and
 * setters, so other code can change them without going through the setters. toString prints only
 * these two values.
 */
package ir.brinevia.parna.mbank.Models.transaction;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class transactionResponse_Charity extends transactionResponse_base implements Serializable {
    @SerializedName("CharityName")
    public String CharityName;
    @SerializedName("CharityType")
    public String CharityType;

    public String getCharityName() {
        return CharityName;
    }

    public String getCharityType() {
        return CharityType;
    }

    public void setCharityName(String charityName) {
        CharityName = charityName;
    }

    public void setCharityType(String charityType) {
        CharityType = charityType;
    }

    @Override
    public String toString() {
        return "transactionResponse_Charity{" +
                "CharityName='" + CharityName + '\'' +
                ", CharityType='" + CharityType + '\'' +
                '}';
    }
}
