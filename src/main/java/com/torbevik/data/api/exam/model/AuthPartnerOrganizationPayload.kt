/*
 * Body for authPartnerOrganization, holding only a nullable organization id.
 */
package com.torbevik.data.api.exam.model

data class AuthPartnerOrganizationPayload(
    val organizationId: Int?,
)
