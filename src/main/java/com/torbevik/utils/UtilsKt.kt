/*
 * Holds small shared helpers: language-code normalization for server requests, default branding
 * and language values, error wrapping and stack-trace text, hex color formatting, digit conversion
 * and an age check.
 */
package com.torbevik.utils

import com.torbevik.data.api.model.TytoHttpError
import com.torbevik.domain.interfaces.ErrorType
import com.torbevik.domain.interfaces.NativeError
import com.torbevik.domain.interfaces.NativeMessage
import com.torbevik.domain.models.Branding
import com.torbevik.domain.models.Language
import com.torbevik.domain.models.Languages
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Locale

private const val ONE_HOUR_MILLIS = 3600000L
/**
 * Only five-character codes change. "sv-SE" maps to "sv-sv", and others are lowercased, e.g.
 * "en-US" becomes "en-us". "en" or "zh-Hant" pass through unchanged.
 */
fun revertLanguageCodeForServer(langCode : String) : String {
    if (langCode.length != 5) {
        return langCode
    }
    var langCodeUpdated: String
    if (langCode == "sv-SE"){
        langCodeUpdated = "sv-sv"
    } else {
        langCodeUpdated = langCode
    }
    return langCodeUpdated.lowercase(Locale.US)
}

/**
 * Same rule without the Swedish case, so "sv-SE" becomes "sv-se".
 */
fun revertLanguageCodeForServerTutorials(langCode : String) : String {
    if (langCode.length != 5) {
        return langCode
    }
    return langCode.lowercase(Locale.US)
}

fun getDefaultBranding(): Branding {
    return Branding(
        "",
        0,
        15527148, 0, ""
    )
}

fun getDefaultLanguages(): Languages {
    val list: MutableList<Language> = ArrayList()
    return Languages(
        list,
        Language("English", 1, "en-US", "", "ltr")
    )
}

fun Int.toNativeError(): NativeError =
    NativeError(NativeMessage(this, arrayListOf()), ErrorType.GENERAL)

/**
 * Masks off the top byte and prints six uppercase hex digits, e.g. 0xFF1A2B3C gives "#1A2B3C".
 */
fun makeHexColor(color: Int): String = "#%06X".format(color and 0xFFFFFF)
fun arabicToEnglish(arabicStr: String): String {
    val convertedStringBuilder = StringBuilder()

    val charArray: CharArray = arabicStr.toCharArray()
    for (c in charArray) {
        // isDigit accepts any Unicode decimal digit, and getNumericValue appends its value as
        // ASCII, e.g. '٣' becomes 3. The Arabic decimal separator becomes a dot, and every other
        // character is copied.
        if (c.isDigit()) {
            convertedStringBuilder.append(Character.getNumericValue(c))
        } else if (c == '٫') {
            convertedStringBuilder.append(".")
        } else {
            convertedStringBuilder.append(c)
        }
    }
    return convertedStringBuilder.toString()
}

private fun getStackTraceStringFromThrowableInternal(e: Throwable): String {
    val sw = StringWriter()
    val pw = PrintWriter(sw)
    e.printStackTrace(pw)
    return sw.toString()
}
fun getStackTraceStringFromThrowable(error: Throwable) : String {
    // For TytoHttpError, the trace of its wrapped throwable is returned instead of the wrapper's
    // own.
    return if (error is TytoHttpError) {
        getStackTraceStringFromThrowableInternal(error.throwable)
    } else {
        getStackTraceStringFromThrowableInternal(error)
    }
}

fun isOlderThanOneHour(timestampMillis: Long): Boolean {
    // A timestamp in the future gives a negative difference, so the result is false.
    return System.currentTimeMillis() - timestampMillis >= ONE_HOUR_MILLIS
}
