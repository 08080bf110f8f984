/*
 * Non-null country record produced from CountryInOrganizationResult by toModel.
 */
package com.torbevik.flows.feature.registration.model

data class CountryInOrganization(
    val hasStates: Boolean,
    val countryName: String,
    val countryCode: String,
    val countryId: Int
)
