/*
 * Describes a registration country, its nested states and whether zip codes are enabled.
 */
package com.torbevik.domain.models

data class RegistrationCountryEntry (
    var id: Int,
    var code: String,
    var name: String,
    var dialngPrefix: String,
    var url: String,
    var enableZipCodes: Boolean,
    var states: List<RegistrationStateEntry>
)
