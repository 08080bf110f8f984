/*
 * Mutable data holder for a partner organization's name, logo, store links and integration flags.
 */
package com.torbevik.domain.models

data class PartnerOrganizationEntry(
    var id: Int,
    var name: String,
    var logo: String,
    var appStoreUrl: String,
    var googlePlayUrl: String,
    var isOfflineIntegrationEnabled: Boolean,
    var isIntegrationEnabled: Boolean
) {}
