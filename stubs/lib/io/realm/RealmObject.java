/*
 * Stand-in for Realm Java's io.realm.RealmObject (Realm cannot run on the JVM: its native library
 * is built for Android only). The stored objects are the model instances themselves, kept by
 * RealmStore, so a setter called on an object found through a query changes the stored object.
 */
package io.realm;

/**
 * Empty in this stub, while Realm's RealmObject has instance methods such as isValid and
 * deleteFromRealm.
 */
public abstract class RealmObject {
}
