/*
 * Stand-in for Realm Java's io.realm.DynamicRealm (Realm cannot run on the JVM: its native library
 * is built for Android only): a store seen through its schema, as a RealmMigration receives it.
 */
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    /**
     * Opens the store the configuration names, without checking it against the model classes;
     * a store that does not exist yet is created empty at the configuration's schema version.
     */
    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(RealmStore.open(configuration).schema());
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
