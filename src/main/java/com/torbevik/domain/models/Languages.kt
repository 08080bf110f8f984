/*
 * Groups the list of available languages with the one marked as default.
 */
package com.torbevik.domain.models

data class Languages(
        var available: List<Language>,
        var default: Language
)
