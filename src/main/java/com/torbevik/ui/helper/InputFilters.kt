/*
 * Supplies stateless Android InputFilter instances that vet each edit to a text field, plus
 * regexes for password checks. Most filters pass the inserted range and a per-character predicate
 * to dropFirstWhenNotMatched, which either keeps the insertion whole or rejects all of it. The
 * Arabic filter instead rewrites input through arabicToEnglish.
 */
package com.torbevik.ui.helper

import android.text.InputFilter
import android.text.Spanned
import com.torbevik.utils.arabicToEnglish
import kotlin.text.Regex

object InputFilters {
    /**
     * The lookahead requires a lowercase letter somewhere and the main pattern an uppercase one,
     * so "aB" matches while "ab" does not.
     */
    val CONTAIN_UPPERCASE_AND_LOWERCASE_REGEX = Regex("(?=.*[a-z].*)(.*[A-Z].*)")
    val CONTAIN_NUMBERS = Regex(".*\\d.*")
    /**
     * For example, 8 builds ".{8,}", which matches eight or more characters other than line
     * terminators.
     */
    fun MIN_LENGTH_REGEX(minLength: Int): Regex = Regex(".{" + minLength + ",}")

    val EmojiInputFilter = InputFilter { source, start, end, _, _, _ ->
        dropEmojis(source, start, end)
    }

    val NumberFilter = InputFilter { source, start, end, _, _, _ ->
        dropFirstWhenNotMatched(source = source, start = start, end = end, isAllowed = Character::isDigit)
    }

    val PhoneNumberFilter = InputFilter { source, start, end, _, _, _ ->
        dropFirstWhenNotMatched(source = source, start = start, end = end, isAllowed = {
            Character.isDigit(it) || it == '+'
        })
    }

    val PhoneNumberFilterWithoutPlus = InputFilter { source, start, end, _, _, _ ->
        dropFirstWhenNotMatched(source = source, start = start, end = end, isAllowed = Character::isDigit)
    }

    /**
     * Field that accepts alphanumeric characters, dash, apostrophe and space only.
     */
    val NameFilter = InputFilter { source, start, end, _, _, _ ->
        dropFirstWhenNotMatched(source = source, start = start, end = end, isAllowed = {
            Character.isLetterOrDigit(it) || it == '-' || it == '\'' || it == ' '
        })

    }

    /**
     * Field that accepts letters, apostrophe and space only.
     */
    val CharOnlyFilter = InputFilter { source, start, end, _, _, _ ->
        dropFirstWhenNotMatched(source = source, start = start, end = end, isAllowed = {
            Character.isLetter(it) || it == '\'' || it == ' '
        })

    }

    /**
     * The user name can contain alphanumeric characters and some special characters, including: - _ @ . +
     */
    val UserNameFilter = InputFilter { source, start, end, _, _, _ ->
        dropFirstWhenNotMatched(source = source, start = start, end = end, isAllowed = {
            Character.isLetterOrDigit(it) || it == '-' || it == '_' || it == '.' || it == '@' || it == '+'
        })

    }

    /**
     * The extra inequality removes one specific character even when the letter-or-digit check
     * would accept it.
     */
    val ExternalIdFilter = InputFilter { source, start, end, _, _, _ ->
        dropFirstWhenNotMatched(source = source, start = start, end = end, isAllowed = {
            (Character.isLetterOrDigit(it) || it == ':' || it == '+' || it == '-' || it == '_' || it == '.'|| it == '@') && it != '\u03c0'
        })
    }

    /**
     * Replaces the input with its [arabicToEnglish] form.
     */
    val ArabicToDecimalInputFilter = InputFilter { source, _, _, _, _, _ ->
        if (source.isNullOrEmpty()) {
            // Empty input passes through untouched; a null source becomes an empty string.
            source ?: ""
        } else {
            // Converts the whole source, not just start..end, and the returned builder replaces
            // the inserted text.
            val result = StringBuilder(arabicToEnglish(source.toString()))
            result
        }
    }

    private fun dropEmojis(source: CharSequence, start: Int, end: Int): CharSequence? {
        // Rejecting surrogate halves blocks characters outside the Basic Multilingual Plane, such
        // as most emoji; OTHER_SYMBOL blocks pictographs inside it.
        return dropFirstWhenNotMatched(source = source, start = start, end = end, isAllowed = {
            val type = Character.getType(it)
            type != Character.SURROGATE.toInt() && type != Character.OTHER_SYMBOL.toInt()
        })
    }

    private fun dropFirstWhenNotMatched(
        source: CharSequence,
        start: Int,
        end: Int,
        isAllowed: (Char) -> Boolean
    ): CharSequence? {
        // Returning "" discards the whole insertion, so pasting "12a" under NumberFilter inserts
        // nothing rather than "12". An empty range, as on deletion, skips the loop and returns
        // null, which keeps the edit as typed.
        for (i in end - 1 downTo start) {
            if (!isAllowed(source[i])) {
                return ""
            }
        }
        return null
    }
}
