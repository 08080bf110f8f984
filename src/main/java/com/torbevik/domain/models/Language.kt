/*
 * Describes one language; every field defaults to null, so Language() is valid.
 */
package com.torbevik.domain.models

data class Language(
        var name: String? = null,
        var languageId: Int? = null,
        var code: String? = null,
        var displayName: String? = null,
        var direction: String? = null)
