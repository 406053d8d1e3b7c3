/*
 * Immutable id and name pair, set once by the constructor or by Gson under the annotated keys,
 * then only read.
 */
package ir.brinevia.parna.mbank.Models.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A city inside Response_Province.
 */
public class Response_City implements Serializable {
    @SerializedName("id")
    String id;
    @SerializedName("name")
    String name;

    public Response_City(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
