package com.torbevik.ui.helper

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import com.auth0.android.jwt.JWT
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import kotlin.math.roundToInt

fun <T> String.toModel(classOfT: Class<T>): T? {
    return try {
        Gson().fromJson(this, classOfT)
    } catch (exception: JsonSyntaxException) {
        null
    }
}

fun String.equalsIgnoreCase(other: String) = this.equals(other, ignoreCase = true)

fun String.truncate(truncateSize: Int): String {
    return if (this.length > truncateSize) {
        this.substring(0, truncateSize)
    } else {
        this
    }
}

fun String.fromFloatToInt(): String {
    val number = this.toFloatOrNull()
    return number?.roundToInt()?.toString() ?: this
}

fun String.parseClass(): Class<*>? {
    return try {
        Class.forName(this)
    } catch (e: ClassNotFoundException) {
        e.printStackTrace()
        null
    }
}

// Validate JWT - if this throws exception it means it's not valid token.
fun String.isJwtTokenExpired(): Boolean {
    return try {
        JWT(this).isExpired(0)
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

fun String.isMyId(myId: String): Boolean {
    if (myId.isEmpty()) {
        return false
    }

    try {
        val jwt = JWT(this)
        val jwtId = jwt.id ?: return true

        return myId == jwtId
    } catch (e: Exception) {
        e.printStackTrace()
        return true
    }
}

/**
 * Safe substring: clamps start/end to bounds.
 * Returns empty string if start > end or on error.
 */
fun String.safeSubstring(startIndexInclusive: Int, endIndexExclusive: Int): String {
    return try {
        val safeStart = startIndexInclusive.coerceAtLeast(0)
        val safeEnd = endIndexExclusive.coerceAtMost(this.length)
        if (safeStart > safeEnd) "" else this.substring(safeStart, safeEnd)
    } catch (e: Exception) {
        TytoLogger.e(TytoModule.TytoModuleGeneral, "StringExtensions - safeSubstring error", e)
        ""
    }
}

/**
 * Safe String.format: catches exceptions and returns raw string on error.
 */
fun String.safeFormat(vararg args: Any?): String {
    return try {
        String.format(this, *args)
    } catch (e: Exception) {
        this
    }
}

/**
 * Returns this string if it's not null or blank, otherwise returns [defaultValue].
 */
fun String?.ifNullOrBlank(defaultValue: String?): String? =
    if (this.isNullOrBlank()) defaultValue else this

/**
 * Returns a [SpannableString] with [boldPart] rendered in bold.
 * The bold range spans from the first index of [boldPart] to the last index + its length.
 * If [boldPart] is not found in this string, no span is applied.
 *
 * Example: `"Prepare for visit".buildBoldSpannable("visit")` -> "Prepare for **visit**"
 */
fun String.buildBoldSpannable(boldPart: String): SpannableString {
    val spannable = SpannableString(this)
    val start = this.indexOf(boldPart)
    val end = this.lastIndexOf(boldPart) + boldPart.length
    if (start in 0..end) {
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    return spannable
}
