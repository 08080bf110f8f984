package com.torbevik.domain.models

/**
 * The receiver becomes the header title. Profile and session entries stay null, and both trailing
 * flags are false.
 */
fun String.headerToProviderEntry(groupType: CliniciansGroupType): ProviderEntry {
    return ProviderEntry(
            providerType = ProviderType.HEADER,
            profileEntry = null,
            sessionEntry = null,
            headerEntry = CliniciansHeaderEntry(this, groupType),
            false,
            false)
}
