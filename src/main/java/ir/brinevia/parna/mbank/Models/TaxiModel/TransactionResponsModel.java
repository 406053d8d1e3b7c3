/*
 * Wraps a list of TaxiTransactionModel entries together with a Count kept as text. Count is stored
 * separately and is never checked against the size of Data.
 */
package ir.brinevia.parna.mbank.Models.TaxiModel;

import java.io.Serializable;
import java.util.List;

public class TransactionResponsModel implements Serializable {
    private List<TaxiTransactionModel> Data;
    private String Count ;

    public String getCount() {
        return Count;
    }

    /**
     * Hands back the stored list itself rather than a copy, so changes made by the caller show up
     * in this object.
     */
    public List<TaxiTransactionModel> getData() {
        return Data;
    }

    public void setCount(String count) {
        Count = count;
    }

    public void setData(List<TaxiTransactionModel> data) {
        Data = data;
    }

    @Override
    public String toString() {
        return "TransactionResponsModel{" +
                "Data=" + Data +
                ", Count='" + Count + '\'' +
                '}';
    }
}
