/*
 * Merchant details as received in JSON: icon, code, company name and terminal code, each read from
 * the key in its annotation. It appears nested inside Response_WebViewPaymentInfo_additionalData
 * and implements Serializable, so the enclosing object can be serialized together with it.
 */
package ir.brinevia.parna.mbank.Models.webView;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response_Merchant implements Serializable {
    @SerializedName("icon")
    String icon;
    @SerializedName("code")
    String code;
    @SerializedName("companyName")
    String companyName;
    @SerializedName("terminalCode")
    String terminalCode;

    /**
     * This is the only constructor and it takes all four values. Gson can still build instances
     * from JSON without it, and any key missing from the response then leaves its field null.
     */
    public Response_Merchant(String icon, String code, String companyName, String terminalCode) {
        this.icon = icon;
        this.code = code;
        this.companyName = companyName;
        this.terminalCode = terminalCode;
    }

    public String getCode() {
        return code;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getIcon() {
        return icon;
    }

    public String getTerminalCode() {
        return terminalCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }

    @Override
    public String toString() {
        return "Response_Merchant{" +
                "icon='" + icon + '\'' +
                ", code='" + code + '\'' +
                ", companyName='" + companyName + '\'' +
                ", terminalCode='" + terminalCode + '\'' +
                '}';
    }
}
