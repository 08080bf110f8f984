package com.torbevik.data.api.user.model

import com.google.gson.JsonElement
import com.torbevik.domain.models.OrganizationResult
import com.torbevik.flows.feature.registration.model.CountryInOrganizationResult

/**
 * Every field is nullable, so callers must handle a missing value for each one. The -1 defaults
 * for userId and id apply only when the constructor is called without those arguments, and an
 * explicit null stays null, so both null and -1 can appear. The var fields can change after
 * construction, and since equals and hashCode include them, a changed instance can be lost from
 * hash-based collections.
 */
data class UserResponse(
    val username: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phone: String?,
    val dialingPrefix: String?,
    val patientOrganizationName: String?,
    val dateOfBirth: String?,
    val previousLoginDate: String?,
    val userId: Int? = -1,
    val id: Int? = -1,
    val organizationId: Int?,
    val patientOrganizationId: Int?,
    val hasApprovedUserDetails: Boolean?,
    val hasManuallyLoggedIn: Boolean?,
    val isIntegrationEnabled: Boolean?,
    val hasAcceptedTermsAndConditions: Boolean?,
    val hasProviders: Boolean?,
    val sex: String?,
    val gender: String?,
    val patientId: Int?,
    val externalIdentifier: String?,
    val title: String?,
    val userType: String?,
    val displayName: String?,
    val patientExternalIdentifierTitle: String?,
    val amWellIdentifier: String?,
    val hasAcceptedAmWellTermsAndConditions: Boolean?,
    val stateName: String?,
    val zipCode: String?,
    val address1: String?,
    val address2: String?,
    val city: String?,
    val country: CountryInOrganizationResult?,
    val customFields: JsonElement? = null,
    var locationId: Int?,
    var roleId: Int?,
    var isDemo: Boolean?,
    var lastVisitDate: String?,
    var telephone: Telephone?,
    var academyState: String?,
    var academyStatusDate: String?,
    val wheezeConsentDate: String?,
    val cracklesConsentDate: String?,
    val rhonchiConsentDate: String?,
    val bulgingConsentDate: String?,
    var lastClinicianId: Int?,
    var lastClinicianDisplayName: String?,
    var isFromDontSellMyInfoPlace: Boolean?,
    var dontSellMyInfo: Boolean?,
    var healthPlanIdentifier: String?,
    var payerCode: String?,
    var isInsuranceLocked: Boolean?,
    var relationshipToInsuranceHolder: String?,
    val organization: OrganizationResult?
)
