/*
 * Converts a nullable partner organization result into a PartnerOrganization, then reduces that to
 * a PartnerOrganizationEntry, which toProviderEntry wraps with ProviderType.ORGANIZATION. The
 * JvmName annotation sets the class name Java callers use.
 */
@file:JvmName("PartnerOrganizationKt")

package com.torbevik.domain.models

/**
 * Nulls become -1 for both ids, empty strings for text and false for flags.
 */
fun PartnerOrganizationResult.toPartnerOrganization(): PartnerOrganization {
    return PartnerOrganization(
        id = id ?: -1,
        name = name ?: "",
        imageSource = imageSource ?: "",
        appStoreUrl = appStoreUrl ?: "",
        googlePlayUrl = googlePlayUrl ?: "",
        isOfflineIntegrationEnabled = isOfflineIntegrationEnabled ?: false,
        isIntegrationEnabled = isIntegrationEnabled ?: false,
        patientExternalIdentifierTitle = patientExternalIdentifierTitle ?: "",
        hasImage = hasImage ?: false,
        patientId = patientId ?: -1
    )
}

fun PartnerOrganization.toProviderEntry(): ProviderEntry {
    return ProviderEntry(
        ProviderType.ORGANIZATION,
        null,
        toPartnerOrganizationEntry(),
        null,
        false,
        false
    )
}

/**
 * imageSource becomes logo, and the identifier title, hasImage and patientId are dropped.
 */
fun PartnerOrganization.toPartnerOrganizationEntry(): PartnerOrganizationEntry {
    return PartnerOrganizationEntry(
        id,
        name,
        imageSource,
        appStoreUrl,
        googlePlayUrl,
        isOfflineIntegrationEnabled,
        isIntegrationEnabled,
    )
}
