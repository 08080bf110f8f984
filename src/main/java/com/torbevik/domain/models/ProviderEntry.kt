/*
 * Pairs a ProviderType tag with nullable clinician, organization and header entries and two flags.
 */
package com.torbevik.domain.models

data class ProviderEntry(
    var type: ProviderType,
    var clinician: ClinicianEntry?,
    var partnerOrganization: PartnerOrganizationEntry?,
    var header: CliniciansHeaderEntry?,
    var isTraining: Boolean,
    var isCalendarOn: Boolean
)
