/*
 * Partner organization with defaults for every field, so it can be built with no arguments; only
 * googlePlayUrl and patientId can be reassigned after construction.
 */
package com.torbevik.domain.models

data class PartnerOrganization(
        val id: Int = -1,
        val name: String = "",
        val imageSource: String = "",
        val appStoreUrl: String = "",
        var googlePlayUrl: String = "",
        val isOfflineIntegrationEnabled: Boolean = false,
        val isIntegrationEnabled: Boolean = false,
        val patientExternalIdentifierTitle: String = "",
        val hasImage: Boolean = false,
        var patientId: Int = -1
)
