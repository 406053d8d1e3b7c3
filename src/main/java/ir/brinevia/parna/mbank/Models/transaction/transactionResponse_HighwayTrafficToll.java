/*
 * Toll payment result that extends transactionResponse_base with a single PelakNumber read from
 * the capitalised key "PelakNumber". That key differs in case from transaction's "pelakNumber",
 * and toString prints only this field.
 */
package ir.brinevia.parna.mbank.Models.transaction;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class transactionResponse_HighwayTrafficToll extends transactionResponse_base implements Serializable {
    @SerializedName("PelakNumber")
    String PelakNumber;

    public String getPelakNumber() {
        return PelakNumber;
    }

    public void setPelakNumber(String pelakNumber) {
        PelakNumber = pelakNumber;
    }

    @Override
    public String toString() {
        return "transactionResponse_HighwayTrafficToll{" +
                "PelakNumber='" + PelakNumber + '\'' +
                '}';
    }
}
