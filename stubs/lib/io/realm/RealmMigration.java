/*
 * Stand-in for Realm Java's io.realm.RealmMigration (Realm cannot run on the JVM: its native
 * library is built for Android only). RealmStore calls it when a store is opened with a higher
 * schema version than the one it was written with.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
