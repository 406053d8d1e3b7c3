/*
 * Stand-in for Realm Java's io.realm.Realm (Realm cannot run on the JVM: its native library is
 * built for Android only). A Realm is a handle on a RealmStore held in memory for the life of the
 * process: objects created here are stored, found again by RealmQuery and changed in place by
 * their setters, and writes happen inside transactions, as in Realm. As in Realm, a thread that opens
 * the same configuration again gets the same instance, which stays open until each open is closed.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Map<RealmConfiguration, Realm>> OPEN = ThreadLocal.withInitial(HashMap::new);

    private final RealmConfiguration configuration;
    private final RealmStore store;
    private int openCount;

    private Realm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized boolean isInitialized() {
        return applicationContext != null;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        Realm realm = OPEN.get().get(configuration);
        if (realm == null) {
            realm = new Realm(configuration, RealmStore.open(configuration));
            OPEN.get().put(configuration, realm);
        }
        realm.openCount++;
        return realm;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    <E extends RealmObject> List<E> rows(Class<E> clazz) {
        return store.rows(clazz);
    }

    /** Creates and stores an object of a class that has no primary key. */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkIfValid();
        store.checkInWrite();
        if (primaryKeyField(clazz) != null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        E object = newObject(clazz);
        store.add(object);
        return object;
    }

    /** Creates and stores an object with the given primary key, which must not be stored yet. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        store.checkInWrite();
        Field key = primaryKeyField(clazz);
        if (key == null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has no primary key.");
        }
        Object value = RealmQuery.fieldValue(key, primaryKeyValue);
        for (E stored : store.rows(clazz)) {
            if (value != null && value.equals(RealmQuery.read(key, stored))) {
                throw new IllegalArgumentException("Primary key value already exists: " + value + " .");
            }
        }
        E object = newObject(clazz);
        try {
            key.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        store.add(object);
        return object;
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkIfValid();
        store.clear(clazz);
    }

    void deleteAll(Class<?> clazz, List<? extends RealmObject> objects) {
        checkIfValid();
        store.removeAll(clazz, objects);
    }

    /** Runs the transaction and commits it; if it throws, its creations and deletions are undone. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            store.cancelWrite();
            throw e;
        }
        commitTransaction();
    }

    public void beginTransaction() {
        checkIfValid();
        store.beginWrite();
    }

    public void commitTransaction() {
        checkIfValid();
        store.commitWrite();
    }

    public boolean isInTransaction() {
        return store.isInWrite();
    }

    /** Unmanaged copies: changing them changes nothing stored. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkIfValid();
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            @SuppressWarnings("unchecked")
            Class<E> clazz = (Class<E>) object.getClass();
            E copy = newObject(clazz);
            for (Field field : clazz.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    try {
                        field.set(copy, field.get(object));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            copies.add(copy);
        }
        return copies;
    }

    /** Every handle reads the one store directly, so there is no older view to bring up to date. */
    public void refresh() {
    }

    /**
     * Closes one open of this instance; the last close closes it, and a write transaction still open
     * is cancelled. The store outlives its instances.
     */
    public void close() {
        if (openCount > 0 && --openCount == 0) {
            OPEN.get().remove(configuration);
            if (store.isInWrite()) {
                store.cancelWrite();
            }
        }
    }

    public boolean isClosed() {
        return openCount == 0;
    }

    void checkIfValid() {
        if (openCount == 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                field.setAccessible(true);
                return field;
            }
        }
        return null;
    }

    private static <E> E newObject(Class<E> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create a " + clazz.getSimpleName(), e);
        }
    }
}
