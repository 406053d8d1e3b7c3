/*
 * Stand-in for Realm Java's io.realm.RealmResults (Realm cannot run on the JVM: its native library
 * is built for Android only): the objects a RealmQuery found, as a list. The objects are the stored
 * ones, so their setters change what is stored. The list itself is taken when the query runs; unlike
 * Realm's, it does not follow objects created or deleted afterwards elsewhere. As Realm's, it
 * refuses to be read after its Realm's last close.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> rows;

    RealmResults(Realm realm, Class<E> clazz, List<E> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        realm.checkIfValid();
        return rows.get(location);
    }

    @Override
    public int size() {
        realm.checkIfValid();
        return rows.size();
    }

    /** The same objects ordered by a field (null first when ascending), as a new RealmResults. */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Field field;
        try {
            field = clazz.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid sort: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
        }
        if (!Comparable.class.isAssignableFrom(field.getType())) {
            throw new IllegalArgumentException("Field '" + fieldName + "' cannot be sorted on.");
        }
        field.setAccessible(true);
        @SuppressWarnings({"unchecked", "rawtypes"})
        Comparator<E> byField = Comparator.comparing(row -> (Comparable) RealmQuery.read(field, row),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        List<E> sorted = new ArrayList<>(rows);
        sorted.sort(sortOrder == Sort.DESCENDING ? byField.reversed() : byField);
        return new RealmResults<>(realm, clazz, sorted);
    }

    /** Deletes these objects from the store, inside a transaction; the results are then empty. */
    public boolean deleteAllFromRealm() {
        if (rows.isEmpty()) {
            return false;
        }
        realm.deleteAll(clazz, rows);
        rows.clear();
        return true;
    }
}
