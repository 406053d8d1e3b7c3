/*
 * Stand-in for Realm Java's io.realm.RealmObjectSchema (Realm cannot run on the JVM: its native
 * library is built for Android only): the fields of one stored class, their types and its primary
 * key. RealmStore compares it with the model class before the class is read or written.
 */
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class RealmObjectSchema {

    private final String className;
    private final Map<String, Class<?>> fields = new LinkedHashMap<>();
    private String primaryKey;

    RealmObjectSchema(String className) {
        this.className = className;
    }

    /** The schema a model class declares: its instance fields, and the one marked @PrimaryKey. */
    static RealmObjectSchema of(Class<?> modelClass) {
        RealmObjectSchema declared = new RealmObjectSchema(modelClass.getSimpleName());
        for (Field field : modelClass.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            declared.fields.put(field.getName(), field.getType());
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                declared.primaryKey = field.getName();
            }
        }
        return declared;
    }

    /**
     * Any Java type is accepted here, and every attribute but PRIMARY_KEY (REQUIRED, INDEXED) is
     * ignored; Realm rejects field types it cannot store and records those attributes in the
     * schema.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        boolean primary = Arrays.asList(attributes).contains(FieldAttribute.PRIMARY_KEY);
        if (primary && primaryKey != null) {
            throw new IllegalStateException("Class '" + className + "' already has a primary key: " + primaryKey);
        }
        fields.put(fieldName, fieldType);
        if (primary) {
            primaryKey = fieldName;
        }
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        if (!fields.containsKey(currentFieldName)) {
            throw new IllegalArgumentException("Field '" + currentFieldName + "' does not exist in '" + className + "'");
        }
        if (fields.containsKey(newFieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + newFieldName);
        }
        Map<String, Class<?>> renamed = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> field : fields.entrySet()) {
            renamed.put(field.getKey().equals(currentFieldName) ? newFieldName : field.getKey(), field.getValue());
        }
        fields.clear();
        fields.putAll(renamed);
        if (currentFieldName.equals(primaryKey)) {
            primaryKey = newFieldName;
        }
        return this;
    }

    String name() {
        return className;
    }

    boolean sameAs(RealmObjectSchema other) {
        return fields.equals(other.fields) && Objects.equals(primaryKey, other.primaryKey);
    }

    RealmObjectSchema copy() {
        RealmObjectSchema copy = new RealmObjectSchema(className);
        copy.fields.putAll(fields);
        copy.primaryKey = primaryKey;
        return copy;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(className).append(" {");
        for (Map.Entry<String, Class<?>> field : fields.entrySet()) {
            text.append(' ').append(field.getKey()).append(':').append(field.getValue().getSimpleName());
            if (field.getKey().equals(primaryKey)) {
                text.append(" (primary key)");
            }
        }
        return text.append(" }").toString();
    }
}
