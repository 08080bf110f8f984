/*
 * Replaces nulls: hasStates becomes false, name and code become "", and countryId becomes -1.
 * DialingPrefix and isSellMyInfoSupported are dropped.
 */
package com.torbevik.flows.feature.registration.model

fun CountryInOrganizationResult.toModel() = CountryInOrganization(
    hasStates = this.hasStates ?: false,
    countryName = this.countryName ?: "",
    countryCode = this.countryCode ?: "",
    countryId = this.countryId.takeIf { it != null } ?: -1
)
