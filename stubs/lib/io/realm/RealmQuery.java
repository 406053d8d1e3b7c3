/*
 * Stand-in for Realm Java's io.realm.RealmQuery (Realm cannot run on the JVM: its native library
 * is built for Android only). Conditions are joined by AND unless or() stands between them, and
 * beginGroup()/endGroup() bracket them; they are checked against the stored objects' fields when
 * findAll, findFirst or max runs.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {

    private static final Object OR = new Object();
    private static final Object BEGIN_GROUP = new Object();
    private static final Object END_GROUP = new Object();

    private final Realm realm;
    private final Class<E> clazz;
    /** Conditions (Predicate) and the OR, BEGIN_GROUP and END_GROUP markers, in call order. */
    private final List<Object> terms = new ArrayList<>();
    private final List<Field> distinctFields = new ArrayList<>();
    private int position;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addEqualTo(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addEqualTo(fieldName, value);
    }

    public RealmQuery<E> endsWith(String fieldName, String value) {
        Field field = field(fieldName, String.class);
        terms.add((Predicate<Object>) row -> {
            Object stored = read(field, row);
            return stored != null && value != null && ((String) stored).endsWith(value);
        });
        return this;
    }

    public RealmQuery<E> beginGroup() {
        terms.add(BEGIN_GROUP);
        return this;
    }

    public RealmQuery<E> or() {
        terms.add(OR);
        return this;
    }

    public RealmQuery<E> endGroup() {
        terms.add(END_GROUP);
        return this;
    }

    /** Keeps the first object of each combination of values of the named fields. */
    public RealmQuery<E> distinct(String fieldName, String... remainingFieldNames) {
        distinctFields.add(field(fieldName, null));
        for (String name : remainingFieldNames) {
            distinctFields.add(field(name, null));
        }
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, matches());
    }

    /** The first matching object, or null when none matches. */
    public E findFirst() {
        List<E> found = matches();
        return found.isEmpty() ? null : found.get(0);
    }

    /** The largest value of a numeric field among the matches (Long or Double), or null when there is none. */
    public Number max(String fieldName) {
        Field field = field(fieldName, null);
        boolean integral = field.getType() == Integer.class || field.getType() == int.class
                || field.getType() == Long.class || field.getType() == long.class;
        // Fields of type float or Float fail this check and throw, though Realm's max also accepts
        // float fields.
        if (!integral && field.getType() != Double.class && field.getType() != double.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was " + field.getType().getSimpleName() + ", expected a number.");
        }
        Number max = null;
        for (E row : matches()) {
            Number value = (Number) read(field, row);
            if (value != null && (max == null || value.doubleValue() > max.doubleValue())) {
                max = value;
            }
        }
        if (max == null) {
            return null;
        }
        return integral ? (Number) max.longValue() : (Number) max.doubleValue();
    }

    private RealmQuery<E> addEqualTo(String fieldName, Object value) {
        // The field's Java type must be exactly the value's class, so equalTo with an Integer on a
        // primitive int field throws a type mismatch here, while Realm accepts it for int and
        // Integer fields alike.
        Field field = field(fieldName, value == null ? null : value.getClass());
        terms.add((Predicate<Object>) row -> Objects.equals(read(field, row), value));
        return this;
    }

    private List<E> matches() {
        List<E> found = new ArrayList<>();
        for (E row : realm.rows(clazz)) {
            position = 0;
            boolean match = terms.isEmpty() || orTerms(row);
            if (position != terms.size()) {
                throw new UnsupportedOperationException("Missing begin-group or end-group in the query.");
            }
            if (match) {
                found.add(row);
            }
        }
        if (distinctFields.isEmpty()) {
            return found;
        }
        List<E> distinct = new ArrayList<>();
        Set<List<Object>> seen = new HashSet<>();
        for (E row : found) {
            List<Object> values = new ArrayList<>();
            for (Field field : distinctFields) {
                values.add(read(field, row));
            }
            if (seen.add(values)) {
                distinct.add(row);
            }
        }
        return distinct;
    }

    /** One or more AND-joined runs separated by OR, up to an END_GROUP or the end. */
    private boolean orTerms(Object row) {
        boolean result = andTerms(row);
        while (position < terms.size() && terms.get(position) == OR) {
            position++;
            boolean next = andTerms(row);
            result = result || next;
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private boolean andTerms(Object row) {
        boolean result = true;
        boolean any = false;
        while (position < terms.size() && terms.get(position) != OR && terms.get(position) != END_GROUP) {
            Object term = terms.get(position++);
            boolean value;
            if (term == BEGIN_GROUP) {
                value = orTerms(row);
                if (position >= terms.size() || terms.get(position) != END_GROUP) {
                    throw new UnsupportedOperationException("Missing end-group in the query.");
                }
                position++;
            } else {
                value = ((Predicate<Object>) term).test(row);
            }
            result = result && value;
            any = true;
        }
        if (!any) {
            throw new UnsupportedOperationException("Missing a condition before or after or(), or inside a group.");
        }
        return result;
    }

    /** The model field of this name; with a value type given, the field must hold that type. */
    private Field field(String fieldName, Class<?> valueType) {
        Field field;
        try {
            field = clazz.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
        }
        if (valueType != null && field.getType() != valueType) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was " + field.getType().getSimpleName()
                    + ", expected " + valueType.getSimpleName() + ".");
        }
        field.setAccessible(true);
        return field;
    }

    static Object read(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A key value in the type of its field: a number is converted to Integer or Long as the field needs. */
    static Object fieldValue(Field field, Object value) {
        if (value instanceof Number && (field.getType() == Integer.class || field.getType() == int.class)) {
            return ((Number) value).intValue();
        }
        if (value instanceof Number && (field.getType() == Long.class || field.getType() == long.class)) {
            return ((Number) value).longValue();
        }
        if (value != null && !field.getType().isInstance(value)) {
            throw new IllegalArgumentException("Primary key field '" + field.getName() + "' cannot take a " + value.getClass().getSimpleName());
        }
        return value;
    }
}
