/*
 * Card-to-card result that extends transactionResponse_base with a destination card number and a
 * destination name. The fields have no @SerializedName, so a field-name mapper such as Gson
 * expects the keys exactly as "DestinationPanCrad" and "DestinationName". toString prints only
 * these two fields.
 */
package ir.brinevia.parna.mbank.Models.transaction;

import java.io.Serializable;

public class transactionResponse_CardToCard extends transactionResponse_base implements Serializable {
 String DestinationPanCrad;
 String DestinationName;

    public String getDestinationName() {
        return DestinationName;
    }

    public String getDestinationPanCrad() {
        return DestinationPanCrad;
    }

    public void setDestinationName(String destinationName) {
        DestinationName = destinationName;
    }

    public void setDestinationPanCrad(String destinationPanCrad) {
        DestinationPanCrad = destinationPanCrad;
    }

    @Override
    public String toString() {
        return "transactionResponse_CardToCard{" +
                "DestinationPanCrad='" + DestinationPanCrad + '\'' +
                ", DestinationName='" + DestinationName + '\'' +
                '}';
    }
}
