/*
 * Reply wrapper that adds the additionalData block to the base response fields; the repository
 * treats a null additionalData as no packages found.
 */
package ir.brinevia.parna.mbank.Screens.internetHamrah.model;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

import java.io.Serializable;

public class InternetHamrahPackagesResponse extends Response_Base implements Serializable {

    @SerializedName("additionalData")
    private InternetHamrahPackagesData additionalData;


    public InternetHamrahPackagesData getAdditionalData() {
        return additionalData;
    }


    @Override
    public String toString() {
        return "InternetHamrahPackagesResponse{" +
                "additionalData=" + additionalData +
                '}';
    }

    /**
     * Gives Gson a no-argument constructor to build the instance before it fills fields from JSON.
     */
    protected InternetHamrahPackagesResponse() {
        super(null, false, null, 0);
    }
}
