/*
 * Holds a name pattern allowing letters, marks, digits and some punctuation, and the * also
 * matches empty input.
 */
package com.torbevik.core.extensions

const val SERVER_EXTENDED_NAME_VALIDATION_REGEX = "^[\\p{L}\\p{M}0-9'., /\\-–־]*\$"
