/*
 * Converts each Bundle entry into a string-keyed map of strings. An entry is dropped when its
 * value is null or reading it throws. A failure of the whole pass yields an empty map.
 */
package com.torbevik.ui.helper

fun android.os.Bundle.toStringMap(): Map<String, String> = try {
    keySet().mapNotNull { key ->
        try {
            val value = bundleValueToString(rawValue(this, key))
            value?.let { key to it }
        } catch (e: Exception) {
            null
        }
    }.toMap()
} catch (e: Exception) {
    emptyMap()
}

@Suppress("DEPRECATION")
private fun rawValue(bundle: android.os.Bundle, key: String): Any? = bundle.get(key)

/**
 * Primitive arrays print their elements, so an IntArray holding 1 and 2 gives "[1, 2]"; object
 * arrays are joined the same way, and other types use toString.
 */
private fun bundleValueToString(value: Any?): String? = when (value) {
    null -> null
    is Boolean -> value.toString()
    is Int -> value.toString()
    is Long -> value.toString()
    is Double -> value.toString()
    is String -> value
    is BooleanArray -> value.contentToString()
    is IntArray -> value.contentToString()
    is LongArray -> value.contentToString()
    is DoubleArray -> value.contentToString()
    is Array<*> -> value.joinToString(prefix = "[", postfix = "]")
    else -> value.toString()
}
