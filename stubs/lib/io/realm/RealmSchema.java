/*
 * Stand-in for Realm Java's io.realm.RealmSchema (Realm cannot run on the JVM: its native library
 * is built for Android only): the classes a store holds, by name, each with its fields.
 */
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Offers only get and create to a migration; Realm's RealmSchema also has methods such as
 * contains, remove and rename.
 */
public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema() {
    }

    /** Returns the schema of the class with this name, or null when the store has no such class. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema created = new RealmObjectSchema(className);
        classes.put(className, created);
        return created;
    }

    void put(RealmObjectSchema objectSchema) {
        classes.put(objectSchema.name(), objectSchema);
    }

    /** A copy for a migration to edit, so a migration that throws leaves the store's schema as it was. */
    RealmSchema copy() {
        RealmSchema copy = new RealmSchema();
        for (RealmObjectSchema objectSchema : classes.values()) {
            copy.put(objectSchema.copy());
        }
        return copy;
    }
}
