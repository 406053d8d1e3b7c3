/*
 * Holds the extra fields of an activation reply: an exponent, a modulus, a user application id and
 * a "pem" string, each read from the JSON key of the same name. All four are kept as raw text, and
 * nothing here parses or checks them, so callers must decode them themselves.
 */
package ir.brinevia.parna.mbank.Models.activation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response_Activation_AdditionalData implements Serializable {

    @SerializedName("exponent")
    private String exponent;

    @SerializedName("modulus")
    private String modulus;

    @SerializedName("userApplicationId")
    private String userApplicationId;

    @SerializedName("pem")
    private String pem;


    /**
     * Takes the values in the order exponent, modulus, user application id, pem. All four are
     * String, so swapping exponent and modulus still compiles.
     */
    public Response_Activation_AdditionalData(String exponent, String modulus, String userApplicationId, String pem) {
        this.exponent = exponent;
        this.modulus = modulus;
        this.userApplicationId = userApplicationId;
        this.pem = pem;
    }

    public String getExponent() {
        return exponent;
    }

    public String getModulus() {
        return modulus;
    }

    public String getPem() {
        return pem;
    }

    public String getUserApplicationId() {
        return userApplicationId;
    }

    public void setExponent(String exponent) {
        this.exponent = exponent;
    }

    public void setModulus(String modulus) {
        this.modulus = modulus;
    }

    public void setPem(String pem) {
        this.pem = pem;
    }

    public void setUserApplicationId(String userApplicationId) {
        this.userApplicationId = userApplicationId;
    }
}
