/*
 * Partner organization data in which every field may be absent and defaults to null, and
 * toPartnerOrganization replaces those nulls with fixed defaults.
 */
package com.torbevik.domain.models

data class PartnerOrganizationResult(
    val id: Int? = null,
    val name: String? = null,
    val imageSource: String? = null,
    val appStoreUrl: String? = null,
    var googlePlayUrl: String? = null,
    val isOfflineIntegrationEnabled: Boolean? = null,
    val isIntegrationEnabled: Boolean? = null,
    val patientExternalIdentifierTitle: String? = null,
    val hasImage: Boolean? = null,
    var patientId: Int? = null
)
