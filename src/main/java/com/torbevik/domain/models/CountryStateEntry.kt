/*
 * Mutable record for a country state: id, code, name, default organization id, zip-code flag.
 */
package com.torbevik.domain.models

data class CountryStateEntry(
        var id: Int,
        var code: String,
        var name: String,
        var defaultOrganizationId: Int,
        var enableZipCodes: Boolean
)
