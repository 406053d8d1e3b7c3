/*
 * Stand-in for Realm Java's io.realm.RealmConfiguration and its Builder (Realm cannot run on the
 * JVM: its native library is built for Android only): which store to open, the schema version the
 * app's model classes are at, and the migration that brings an older store up to it.
 */
package io.realm;

public class RealmConfiguration {

    final String name;
    final long schemaVersion;
    final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
    }

    /**
     * Takes only a store name, a schema version and a migration; Realm's Builder also has settings
     * such as a directory, an encryption key and deleteRealmIfMigrationNeeded, which this stub
     * lacks.
     */
    public static class Builder {

        private String name = "default.realm";
        private long schemaVersion = 0;
        private RealmMigration migration;

        public Builder() {
            if (!Realm.isInitialized()) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
