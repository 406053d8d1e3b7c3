/*
 * Wraps a list of ProvinceModel entries in a single result field. The field stays null until
 * setResult is called, and getResult returns the same list reference that was set.
 */
package ir.brinevia.parna.mbank.Models.profile;

import java.io.Serializable;
import java.util.List;

public class ProvinceResultModel implements Serializable {
    private List<ProvinceModel> result = null;

    public List<ProvinceModel> getResult() {
        return result;
    }

    public void setResult(List<ProvinceModel> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ProvinceResultModel{" +
                "result=" + result +
                '}';
    }
}
