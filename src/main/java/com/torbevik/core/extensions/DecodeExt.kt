/*
 * Wraps URL decoding, encoding, regex matching and Uri query lookup so failures give null, false
 * or the unchanged input instead of throwing, and turns %@ placeholders into numbered format
 * specifiers.
 */
package com.torbevik.core.extensions

import android.net.Uri
import java.net.URLDecoder
import java.net.URLEncoder

fun String.decodeOrNull(encryption : String = Charsets.UTF_8.toString()) =
    try {
        URLDecoder.decode(this, encryption)
    } catch (e: Exception) {
        null
    }

fun String.safeEncode(encryption : String = Charsets.UTF_8.toString()): String =
    try {
        URLEncoder.encode(this, encryption)
    } catch (e: Exception) {
        this
    }

fun String.safeMatch(regex: String, decode: Boolean = false): Boolean {
    return try {
        if (decode) {
            // When decode is set, a pattern that fails to decode makes the match false.
            Regex(regex.decodeOrNull() ?: return false)
        } else {
            Regex(regex)
        }.matches(this)
    } catch (e: Exception) {
        false
    }
}

/**
 * Each %@ is replaced in order, so "%@ of %@" becomes "%1$s of %2$s", the positional form
 * String.format accepts.
 */
fun String.convertParams(): String {
    var pattern = "%@"
    var index = 1
    var result = this
    while (result.indexOf(pattern) >= 0) {
        result = result.replaceFirst(pattern, "%$index\$s")
        index += 1
    }
    return result
}

fun Uri.getQueryParameterOrNull(key : String):String? {
    return try{
        this.getQueryParameter(key)
    }catch (e:Exception){
        null
    }
}
