/*
 * Carries an activation token and an activation code as one JSON body under the keys
 * "activationtoken" and "activationCode". The two-argument constructor fills both, and the setters
 * can replace either one afterwards.
 */
package ir.brinevia.parna.mbank.Models.activation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Request_Activation implements Serializable {
    /**
     * This JSON key is all lower case, unlike the camel-cased "activationCode" below it. Renaming
     * the field is fine, but the annotation value must stay as it is.
     */
    @SerializedName("activationtoken")
    private String activationtoken;
    @SerializedName("activationCode")
    private String activationCode;

    public Request_Activation(String activationtoken, String activationCode) {
        this.activationtoken = activationtoken;
        this.activationCode = activationCode;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public String getActivationtoken() {
        return activationtoken;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setActivationtoken(String activationtoken) {
        this.activationtoken = activationtoken;
    }
}
