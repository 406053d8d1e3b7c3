/*
 * Stand-in for Realm Java's io.realm.Sort (Realm cannot run on the JVM: its native library is
 * built for Android only), as RealmResults.sort takes it.
 */
package io.realm;

public enum Sort {
    /**
     * Realm's Sort also has ASCENDING, which this stub lacks.
     */
    DESCENDING
}
