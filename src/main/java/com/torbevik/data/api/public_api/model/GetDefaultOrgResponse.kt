/*
 * Holds one default organization entry, nested inside the zip-code lookup response.
 */
package com.torbevik.data.api.public_api.model

import com.torbevik.flows.feature.registration.model.OrganizationEntryResult

data class GetDefaultOrgResponse(
    val defaultOrganization: OrganizationEntryResult,
)
