/*
 * Rebuilds a Uri's query to set, keep or drop one parameter, and splits a raw query string into a
 * map. Both Uri functions clear the query and re-append each distinct name with its first value,
 * so repeated names collapse to one entry.
 */
package com.torbevik.core.extensions

import android.net.Uri

fun Uri.replaceOrAddUriParameter(key: String, newValue: String, replaceIfExist: Boolean = true): Uri {
    val params = this.queryParameterNames
    val newUri = this.buildUpon().clearQuery()
    var isEmpty = false
    params.forEach { param ->
        if (param == key) {
            // An existing value survives only when replaceIfExist is false and it is non-empty, so
            // with replaceIfExist false an empty "b=" is still overwritten.
            if (this.getQueryParameter(param).isNullOrEmpty() || replaceIfExist) {
                newUri.appendQueryParameter(param, newValue)
            } else {
                newUri.appendQueryParameter(param, this.getQueryParameter(param))
            }
            isEmpty = true
        } else {
            newUri.appendQueryParameter(param, this.getQueryParameter(param))
        }
    }
    if (!isEmpty) {
        newUri.appendQueryParameter(key, newValue)
    }
    return newUri.build()
}

fun Uri.removeParameter(key: String): Uri {
    val params = this.queryParameterNames
    val newUri = this.buildUpon().clearQuery()
    params.forEach {
        if (it != key) {
            newUri.appendQueryParameter(it, this.getQueryParameter(it));
        }
    }
    return newUri.build()
}

fun String.parseQueryString(): Map<String,String> {
    // Pieces without exactly one "=" are dropped, so "a=1&b&c=2=3" yields {a=1}, and for a
    // repeated key the last pair wins.
    return this.split("&")
        .map { it.split("=") }
        .filter { it.size == 2 }
        .map { it[0] to it[1] }
        .toMap()
}
