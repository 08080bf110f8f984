/*
 * Enumerates the three skip settings ALWAYS_SKIP, USER_SKIP and NO_SKIP for the Tyto exam page.
 */
package com.torbevik.domain.models

enum class SkipTytoExamPage {
    ALWAYS_SKIP,
    USER_SKIP,
    NO_SKIP
}
