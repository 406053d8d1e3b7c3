/*
 * Immutable name and id pair; the constructor takes the name first, unlike Response_City, which
 * takes the id first.
 */
package ir.brinevia.parna.mbank.Models.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The city in a user's address, by name and id.
 */
public class Response_UserCity implements Serializable {
    @SerializedName("name")
    String name;
    @SerializedName("id")
    String id;

    public Response_UserCity(String name, String id) {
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
