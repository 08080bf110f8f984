/*
 * Copies an AnyMapJson into an Android Bundle, putting each value with the typed setter chosen by
 * its runtime type.
 */
package com.torbevik.core.parser

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

internal fun AnyMapJson.toBundle(): Bundle {
    val result = Bundle()
    // The first matching branch wins, so String is stored as a string before the Serializable
    // check. Values of other types, including null, are skipped.
    data.forEach { (key, value) ->
        when (value) {
            is Boolean -> result.putBoolean(key, value)
            is String -> result.putString(key, value)
            is Int -> result.putInt(key, value)
            is Double -> result.putDouble(key, value)
            is Long -> result.putLong(key, value)
            is Parcelable -> result.putParcelable(key, value)
            is Serializable -> result.putSerializable(key, value)
        }
    }
    return result
}
