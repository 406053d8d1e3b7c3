/*
 * Read-only id and name with no setters, filled only by reflection-based parsing.
 */
package ir.brinevia.parna.mbank.Models.profile;

/**
 * The city of a user's address. Field names are the JSON keys, as in UserProfileAddress.
 */
public class City {
    String id;
    String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
