/*
 * Stand-in for Realm Java's io.realm.annotations.PrimaryKey (Realm cannot run on the JVM: its
 * native library is built for Android only). Marks the field that Realm.createObject(Class, Object)
 * fills with the key and that must be unique in its class.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
