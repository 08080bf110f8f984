/*
 * Reflection helpers that read, write and list fields, setting them accessible first so private
 * members can be used too. Field discovery walks from the runtime class up through every
 * superclass. The annotated-field iteration builds on it to pair each field with its annotations
 * of type T.
 */
package com.torbevik.core.extensions

import java.lang.annotation.Annotation
import java.lang.reflect.Field

fun Field.setValue(target: Any, value: Any?) {
    isAccessible = true
    set(target, value);
}

fun Field.getValue(target: Any): Any? {
    isAccessible = true
    return get(target);
}

fun Any.getFields(): List<Field> {
    var clazz : Class<*>? = this::class.java
    val fields = ArrayList<Field>()

    // Subclass fields come first, and the loop ends after Object, whose superclass is null.
    while (clazz != null) {
        fields.addAll(clazz.declaredFields)
        clazz = clazz.superclass
    }

    return fields
}

fun Any.iterateFields(action: (field: Field) -> Unit) {
    val fields = getFields()
    fields.forEach {action(it)}
}

inline fun <reified T: Annotation> Any.iterateAnnotatedFields(action: (annotation: T, field: Field) -> Unit) {
    val fieldsList = ArrayList<Pair<Field, T>>()
    iterateFields {field ->
        field.annotations.forEach { annotation ->
            if (annotation is T) {
                fieldsList.add(Pair(field, annotation))
            }
        }
    }

    // Invoke after iterateFields is completed
    fieldsList.forEach {pair ->
        action(pair.second, pair.first)
    }
}
