/*
 * Pairs an organization code's availability status with its organization entry.
 */
package com.torbevik.data.api.user.model

import com.torbevik.domain.models.OrganizationEntry

data class OrganizationCodeValidation(
    val status: OrganizationCodeAvailability,
    val organizationEntry: OrganizationEntry
)
