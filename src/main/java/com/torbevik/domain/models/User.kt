package com.torbevik.domain.models

import com.torbevik.data.api.user.model.Telephone
import com.torbevik.flows.feature.registration.model.CountryInOrganization
import java.util.Date

/**
 * Every property has a default, so User() builds an empty instance: strings default to "", integer
 * ids to -1, and flags to false. sex is never null and starts as MALE, while gender and sexAtBirth
 * start as null. Because all fields are mutable vars inside a data class, equals and hashCode
 * change after mutation, so avoid mutating a User held in a hash-based collection. copy() is
 * shallow and shares the Date, map and nested objects.
 */
data class User(
        var username: String = "",
        var firstName: String = "",
        var lastName: String = "",
        var email: String = "",
        var phone: String = "",
        var dialingPrefix: String = "",
        var organizationName: String = "",
        var dateOfBirth: Date? = null,
        var lastLoginDate: Date? = null,
        var serverId: Int = -1,
        var organizationId: Int = -1,
        var patientId: Int = -1,
        var isApproved: Boolean = false,
        var hasManuallyLoggedIn: Boolean = false,
        var isIntegrationEnabled: Boolean = false,
        var sex: Gender = Gender.MALE,
        var gender: Gender? = null,
        var externalIdentifier: String = "",
        var userType: String = "",
        var displayName: String = "",
        var title: String = "",
        var patientExternalIdentifierTitle: String = "",
        var hasAcceptedTermsAndConditions: Boolean = false,
        var hasProviders: Boolean = false,
        var customFields: Map<String, List<CustomFieldEntry>> = mapOf(),
        var amWellIdentifier: String = "",
        var hasAcceptedAmWellTermsAndConditions: Boolean = false,
        var zipCode: String = "",
        var stateName: String = "",
        var address1: String = "",
        var address2: String = "",
        var city: String = "",
        var country: CountryInOrganization? = null,
        var locationId: Int = -1,
        var roleId: Int = -1,
        var isDemo: Boolean = false,
        var lastVisitDate: String? = null,
        var telephone: Telephone? = null,
        var academyStatusDate: String? = null,
        var academyState: String? = null,
        var sexAtBirth: Gender? = null,
        var wheezeConsentDate: Date? = null,
        var cracklesConsentDate: Date? = null,
        var rhonchiConsentDate: Date? = null,
        var bulgingConsentDate: Date? = null,
        var previousOnlineProviderId: Int = -1,
        var previousOnlineProviderName: String = "",
        var aiToken: String = "",
        var healthPlanIdentifier: String = "",
        var payerCode: String = "",
        var isInsuranceLocked: Boolean = false,
        var relationshipToInsuranceHolder: String = ""
)
