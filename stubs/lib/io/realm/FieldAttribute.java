/*
 * Stand-in for Realm Java's io.realm.FieldAttribute (Realm cannot run on the JVM: its native
 * library is built for Android only), as RealmObjectSchema.addField takes it.
 */
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY
}
