/*
 * Turns a code status string into one of a fixed set of results, ignoring case.
 */
package com.torbevik.data.api.public_api.model

enum class ValidateEmailCodeEnumResult {
    EXPIRED,
    FOUND,
    FAILED,
    FOUND_EXPIRED,
    UNKNOWN;

    companion object {
        /**
         * Lowercases both sides, so "Found" gives FOUND; null, "unknown" or any unmatched text
         * falls to FAILED, so UNKNOWN is never returned.
         */
        fun fromString(text: String?) =
            when (text?.lowercase()) {
                EXPIRED.name.lowercase() -> EXPIRED
                FOUND.name.lowercase() -> FOUND
                FAILED.name.lowercase() -> FAILED
                FOUND_EXPIRED.name.lowercase() -> FOUND_EXPIRED
                else -> FAILED
            }
    }
}
