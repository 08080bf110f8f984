/*
 * Flattens an insurer into the domain model, keeping only the organization id, or -1 when the
 * organization is null.
 */
package com.torbevik.flows.feature.registration.model

import com.torbevik.domain.models.InsurerEntry

fun InsurerEntryResult.toInsurerEntry(): InsurerEntry{
    return InsurerEntry(
        id= id,
        name = name,
        countryId = countryId,
        countryName = countryName,
        defaultOrganizationId = defaultOrganizationEntry?.id?: -1
    )
}
