/*
 * Reads a map entry as the caller's type R, giving the default or null when the key is missing or
 * maps to null; the String-keyed overloads forward to the generic ones with explicit type
 * arguments.
 */
package com.torbevik.core.extensions

@Suppress("RemoveExplicitTypeArguments")
fun <K, V, R : V> Map<K, V>.safeExtract(key: K, default: R): R {
    return this[key] as? R ?: default
}

@Suppress("RemoveExplicitTypeArguments")
fun <K, V, R : V> Map<K, V>.safeExtract(key: K): R? {
    return this[key] as? R
}

fun <R : Any> Map<String, Any>.safeExtract(key: String, default: R): R {
    return safeExtract<String, Any, R>(key, default)
}

fun <R : Any> Map<String, Any>.safeExtract(key: String): R? {
    return safeExtract<String, Any, R>(key)
}
