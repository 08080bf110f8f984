/*
 * Response holding the availability status of a single organization code.
 */
package com.torbevik.data.api.user.model

data class OrganizationCodeAvailabilityResponse(

    val status: OrganizationCodeAvailability

)
