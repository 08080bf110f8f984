/*
 * Holds one user's account, profile, address, organization and insurance details as a single
 * mutable record. Every property has a default, so callers can build an empty entry and fill
 * fields later. Nested entry types carry the organization, state, insurer and custom-field
 * details.
 */
package com.torbevik.domain.models

import java.util.Date

/**
 * As a data class, equals, hashCode, toString and copy are built from all constructor properties,
 * so two entries with identical values compare equal. patientId, physicalAddressStateId and
 * previousOnlineProviderId use -1 for unset, and several strings default to empty rather than
 * null. registrationIdentifier is the only val, so it can be set only at construction or through
 * copy.
 */
data class UserEntry(
    var userName: String = "",
    var firstName: String? = null,
    var lastName: String? = null,
    var password: String = "",
    var phone: String? = null,
    var email: String? = null,
    var dateOfBirth: Date? = null,
    var sex: Gender? = null,
    var gender: Gender? = null,
    var sexAtBirth: Gender? = null,
    var registrationCode: String? = null,
    var organizationId: Int? = null,
    var organizationName: String? = null,
    var externalIdentifier: String? = null,
    var userType: String? = null,
    var displayName: String? = null,
    var title: String? = null,
    var isIntegrationEnabled: Boolean = false,
    var patientExternalIdentifierTitle: String? = null,
    var organizationEntry: OrganizationEntry? = null,
    var countryStateEntry: CountryStateEntry? = null,
    var insurerEntry: InsurerEntry? = null,
    var amWellIdentifier: String = "",
    var patientId: Int = -1,
    var amWellState: String = "",
    var zipCode: String ? = null,
    var addressOne: String ? = null,
    var addressTwo: String ? = null,
    var city: String ? = null,
    var physicalAddressStateId: Int = -1,
    var physicalAddressState: RegistrationStateEntry? = null,
    var customFields: Map<String, List<CustomFieldEntry>> = emptyMap(),
    var deviceSerial: String? = null,
    var locationId: Int? = null,
    val registrationIdentifier: String? = null,
    var previousOnlineProviderId: Int = -1,
    var previousOnlineProviderName: String = "",
    var healthPlanIdentifier: String = "",
    var payerCode: String = "",
    var isInsuranceLocked: Boolean = false,
    var relationshipToInsuranceHolder: String = ""
)
