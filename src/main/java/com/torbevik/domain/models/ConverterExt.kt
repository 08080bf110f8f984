package com.torbevik.domain.models

/**
 * The receiver becomes the header title. Clinician and partner organization stay null, and both trailing
 * flags are false.
 */
fun String.headerToProviderEntry(groupType: CliniciansGroupType): ProviderEntry {
    return ProviderEntry(
            type = ProviderType.HEADER,
            clinician = null,
            partnerOrganization = null,
            header = CliniciansHeaderEntry(this, groupType),
            false,
            false)
}
