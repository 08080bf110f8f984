/*
 * Converts country or state records between the Gson model and the domain model. Both routing
 * flags are lost on the way to the domain model and come back as false.
 */
package com.torbevik.flows.feature.registration.model

import com.torbevik.domain.models.CountryStateEntry

/**
 * A null defaultOrganization becomes -1 in defaultOrganizationId, and both routing flags are
 * dropped.
 */
fun CountryStateEntryResult.toCountryStateEntry():CountryStateEntry{
    return CountryStateEntry(
        id =id,
        code =code,
        name =name,
        defaultOrganizationId =defaultOrganization?.id?: -1,
        enableZipCodes = enableZipCodes
    )
}

/**
 * Always creates an organization object holding only the id, even when that id is -1.
 */
fun CountryStateEntry.toCountryStateEntryResult(): CountryStateEntryResult{
    return CountryStateEntryResult(
        code =code,
        defaultOrganization = OrganizationEntryResult(id = defaultOrganizationId),
        isVisitRoutingViaAppEnabled = false,
        isVisitRoutingViaPhoneEnabled = false,
        enableZipCodes = enableZipCodes,
        name =name,
        id=id
    )
}
