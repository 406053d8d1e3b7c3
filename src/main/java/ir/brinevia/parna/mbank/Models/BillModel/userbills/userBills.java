/*
 * Wraps a list of billItem under the JSON key bills. The getter returns the stored list reference
 * itself, so changes made through it alter this object.
 */
package ir.brinevia.parna.mbank.Models.BillModel.userbills;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class userBills implements Serializable {
    @SerializedName("bills")
    List<billItem> list;

    public userBills(List<billItem> list) {
        this.list = list;
    }

    public List<billItem> getList() {
        return list;
    }

    public void setList(List<billItem> list) {
        this.list = list;
    }
}
