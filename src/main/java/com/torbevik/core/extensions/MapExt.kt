/*
 * Reads map entries as Double, Int or Boolean by parsing the value's string form, returning
 * defValue when the key is absent or parsing throws.
 */
package com.torbevik.core.extensions

fun Map<String, Any?>.getDouble(key: String, defValue: Double? = null): Double? {
    try {
        if (containsKey(key))
            // A present key with a null value becomes the string "null", which fails to parse and
            // falls back to defValue.
            return get(key).toString().toDouble()
    } catch (ignored: Exception) { }
    return defValue
}

fun Map<String, Any?>.getInt(key: String, defValue: Int? = null): Int? {
    try {
        if (containsKey(key))
            return get(key).toString().toInt()
    } catch (ignored: Exception) {

    }
    return defValue
}


fun Map<String, Any?>.getBoolean(key: String, defValue: Boolean? = null): Boolean? {
    try {
        if (containsKey(key))
            // Only a case-insensitive "true" gives true; any other present value, even null, gives
            // false rather than defValue.
            return get(key).toString().lowercase() == "true"
    } catch (ignored: Exception) {

    }
    return defValue
}
