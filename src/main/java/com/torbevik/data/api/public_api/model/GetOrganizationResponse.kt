/*
 * Wraps one organization entry under a non-null data field.
 */
package com.torbevik.data.api.public_api.model

import com.torbevik.flows.feature.registration.model.OrganizationEntryResult

data class GetOrganizationResponse(
    val data: OrganizationEntryResult,
)
