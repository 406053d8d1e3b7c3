/*
 * Gson-mapped envelope whose "result" key holds the array of Response_Province entries. If that
 * key is absent or null, getResult returns null rather than an empty list, so a caller must check
 * before iterating.
 */
package ir.brinevia.parna.mbank.Models.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Response_ProvinceList implements Serializable {
    @SerializedName("result")
    private List<Response_Province> result = null;

    public List<Response_Province> getResult() {
        return result;
    }

    public void setResult(List<Response_Province> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "Response_ProvinceList{" +
                "result=" + result +
                '}';
    }
}
