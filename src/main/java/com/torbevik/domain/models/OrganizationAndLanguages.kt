/*
 * Mutable data class pairing one organization with its languages.
 */
package com.torbevik.domain.models

data class OrganizationAndLanguages(
        var organization: Organization,
        var languages: Languages
)
