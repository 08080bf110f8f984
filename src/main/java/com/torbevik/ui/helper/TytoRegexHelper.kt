package com.torbevik.ui.helper

import java.util.regex.Pattern

object TytoRegexHelper {

    // Email-style pattern
    const val EMAIL_PATTERN = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}"

    // Field length limits
    const val NAME_MAX_LENGTH = 20
    const val PHONE_MAX_LENGTH = 20
    const val EMAIL_MAX_LENGTH = 50

    // Only phone-like characters (digits optionally prefixed with +).
    const val PHONE_UNLIMITED_PATTERN = "(\\+?)(\\d)*$"

    /**
     * Safely match [text] against [regex].
     * Returns false if regular expression is invalid.
     */
    fun safeMatch(regex: String, text: String): Boolean {
        return try {
            Pattern.compile(regex).matcher(text).matches()
        } catch (e: Exception) {
            false
        }
    }
}
