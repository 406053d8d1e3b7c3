/*
 * Read-only id and name with no setters; both fields are Strings, so Java serialization handles it
 * without extra code.
 */
package ir.brinevia.parna.mbank.Models.profile;

import java.io.Serializable;

/**
 * A city inside ProvinceModel. Field names are the JSON keys, as in ProvinceModel.
 */
public class CityModel implements Serializable {

    String id;
    String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
