/*
 * Immutable name and id pair; the constructor takes the name before the id, so arguments must not
 * be swapped when building one by hand.
 */
package ir.brinevia.parna.mbank.Models.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The province in a user's address, by name and id.
 */
public class Response_UserProvince implements Serializable {
    @SerializedName("name")
    String name;
    @SerializedName("id")
    String id;

    public Response_UserProvince(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
