/*
 * Wraps the default-organization payload under data, so the organization sits at
 * data.defaultOrganization.
 */
package com.torbevik.data.api.public_api.model

data class GetDefaultOrganizationByZipCodeResponse(
    val data: GetDefaultOrgResponse,
)
