/*
 * Part of the stand-in for Realm Java (Realm cannot run on the JVM: its native library is built for
 * Android only). It takes the place of a Realm file: the stored objects of each model class, the
 * schema and schema version they were written with, and the one write transaction at a time.
 * Stores live in memory for the life of the process, one per configuration name.
 */
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();

    private final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    /** Class lists as they were when the current write transaction began, for a cancel. */
    private Map<Class<?>, List<RealmObject>> beforeWrite;
    private final Set<Class<?>> checkedClasses = new HashSet<>();
    private RealmSchema schema = new RealmSchema();
    private long version = -1;

    private RealmStore() {
    }

    /**
     * Returns the store the configuration names, creating it at the configuration's schema version
     * the first time, and running the configuration's migration when the store is older.
     */
    static RealmStore open(RealmConfiguration configuration) {
        RealmStore store;
        synchronized (STORES) {
            store = STORES.get(configuration.name);
            if (store == null) {
                store = new RealmStore();
                STORES.put(configuration.name, store);
            }
        }
        store.upgrade(configuration);
        return store;
    }

    private synchronized void upgrade(RealmConfiguration configuration) {
        if (version < 0) {
            version = configuration.schemaVersion;
            return;
        }
        if (configuration.schemaVersion < version) {
            throw new IllegalArgumentException("Provided schema version " + configuration.schemaVersion
                    + " is less than last set version " + version + ".");
        }
        if (configuration.schemaVersion == version) {
            return;
        }
        // Realm throws RealmMigrationNeededException when a migration is needed; this stub throws
        // IllegalStateException instead, here and in table() when the stored fields differ from
        // the model class.
        if (configuration.migration == null) {
            throw new IllegalStateException("Migration is required from schema version " + version + " to "
                    + configuration.schemaVersion + ", but the configuration has no RealmMigration");
        }
        RealmSchema migrated = schema.copy();
        configuration.migration.migrate(new DynamicRealm(migrated), version, configuration.schemaVersion);
        schema = migrated;
        version = configuration.schemaVersion;
        checkedClasses.clear();
    }

    synchronized RealmSchema schema() {
        return schema;
    }

    /**
     * The stored objects of a model class. The first use of a class checks the stored schema against
     * the class's fields (a class new to the store is added to its schema); a difference means a
     * migration is missing, as it would in Realm.
     */
    private List<RealmObject> table(Class<?> modelClass) {
        // The stored schema is compared with a model class only on the first read or write of that
        // class, not when the store opens as in Realm, so a missing migration surfaces later here
        // than it would on a device.
        if (!checkedClasses.contains(modelClass)) {
            RealmObjectSchema declared = RealmObjectSchema.of(modelClass);
            RealmObjectSchema stored = schema.get(declared.name());
            if (stored == null) {
                schema.put(declared);
            } else if (!stored.sameAs(declared)) {
                throw new IllegalStateException("Migration is required: the store has " + stored
                        + " but the model class declares " + declared);
            }
            checkedClasses.add(modelClass);
        }
        List<RealmObject> table = tables.get(modelClass);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(modelClass, table);
        }
        return table;
    }

    /** The objects of a class in the order they were stored, as a copy the caller may keep. */
    synchronized <E extends RealmObject> List<E> rows(Class<E> modelClass) {
        List<E> rows = new ArrayList<>();
        for (RealmObject row : table(modelClass)) {
            rows.add(modelClass.cast(row));
        }
        return rows;
    }

    synchronized void add(RealmObject object) {
        checkInWrite();
        table(object.getClass()).add(object);
    }

    synchronized void removeAll(Class<?> modelClass, List<? extends RealmObject> objects) {
        checkInWrite();
        List<RealmObject> table = table(modelClass);
        for (RealmObject object : objects) {
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    break;
                }
            }
        }
    }

    synchronized void clear(Class<?> modelClass) {
        checkInWrite();
        table(modelClass).clear();
    }

    /** Waits while another thread writes; a second begin on the writing thread is an error. */
    void beginWrite() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write-transaction");
        }
        writeLock.lock();
        synchronized (this) {
            beforeWrite = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
                beforeWrite.put(table.getKey(), new ArrayList<>(table.getValue()));
            }
        }
    }

    void commitWrite() {
        checkInWrite();
        synchronized (this) {
            beforeWrite = null;
        }
        writeLock.unlock();
    }

    /** Puts back the objects that the transaction added or deleted; field values set stay as set. */
    void cancelWrite() {
        checkInWrite();
        synchronized (this) {
            tables.clear();
            tables.putAll(beforeWrite);
            beforeWrite = null;
        }
        writeLock.unlock();
    }

    boolean isInWrite() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }
}
