/*
 * Profile lookup response. It extends Response_Base, handing the code, success flag, message and
 * status to that class's constructor, and adds the profile itself as a Response_GetUserProfile
 * read from the JSON key "additionalData". additionalData is null whenever that key is missing,
 * regardless of what the other envelope values hold.
 */
package ir.brinevia.parna.mbank.Models.profile;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

import java.io.Serializable;

public class Response_getUserProfile_Base extends Response_Base implements Serializable {

   @SerializedName("additionalData")
   private Response_GetUserProfile additionalData;

    public Response_getUserProfile_Base(String code, boolean success, String message, int status, Response_GetUserProfile additionalData) {
        super(code, success, message, status);
        this.additionalData = additionalData;
    }

    public Response_GetUserProfile getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(Response_GetUserProfile additionalData) {
        this.additionalData = additionalData;
    }
}
