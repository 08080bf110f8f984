/*
 * Turns a nullable user payload into the domain User. toUser fills most missing text with an empty
 * string, missing flags with false and missing ids with -1, so most User fields never receive
 * null. Custom fields arrive as raw JSON. They are decoded with Gson and grouped by their entity.
 * Several dates are parsed with one fixed pattern, while lastVisitDate and academyStatusDate pass
 * through as text.
 */
package com.torbevik.data.api.user.model

import com.google.gson.Gson
import com.torbevik.core.extensions.toDate
import com.torbevik.domain.models.CustomFieldEntry
import com.torbevik.domain.models.User
import com.torbevik.domain.models.toGender
import com.torbevik.domain.models.toGenderWithDefault
import com.torbevik.flows.feature.registration.model.toModel
import com.torbevik.utils.isNotValidTytoServerId
import com.google.gson.JsonElement
import com.torbevik.domain.models.OrganizationResult
import com.torbevik.flows.feature.registration.model.CountryInOrganizationResult

/**
 * Custom fields are parsed with Gson on each call, so a customFields value that Gson cannot read
 * as an array of CustomFieldEntry makes this call throw instead of returning a User.
 */
fun UserResponse.toUser(): User {

    // Decodes customFields into CustomFieldEntry records and groups them by entity, keeping input
    // order within each list. A null decode result, such as from a null customFields, becomes an
    // empty array and so an empty map.
    val customFieldsAdditionalInfo =
        mutableMapOf<String, MutableList<CustomFieldEntry>>().also { map ->
            Gson().fromJson(customFields, Array<CustomFieldEntry>::class.java)
                .let { array ->
                    array ?: arrayOf()
                }.forEach { entry ->
                    map[entry.entity]?.add(entry) ?: run {
                        // The first entry for an entity creates its list, and later entries with
                        // the same entity are appended to it. For example, entities A, B, A give A
                        // two entries and B one.
                        map[entry.entity] = mutableListOf(entry)
                    }
                }
        }

    // userId wins unless it is null or -1, then id is tried, else the result is -1. For example,
    // userId = -1 and id = 42 give 42, and both -1 give -1.
    val newId = if (userId != null && userId != -1) {
        userId
    } else if (id != null && id != -1) {
        id
    } else -1

    // dialingPrefix comes from telephone and falls back to the country's prefix, or empty if
    // neither has one. organizationId switches to patientOrganizationId when
    // isNotValidTytoServerId holds for organizationId, and either choice defaults to -1.
    return User(
        username = username.orEmpty(),
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty(),
        email = email.orEmpty(),
        phone = phone.orEmpty(),
        dialingPrefix = telephone?.dialingPrefix ?: country?.dialingPrefix.orEmpty(),
        organizationName = patientOrganizationName.orEmpty(),
        // Format: "yyyy-MM-dd'T'HH:mm:ssZ"
        dateOfBirth = dateOfBirth?.toDate("yyyy-MM-dd'T'HH:mm:ssZ"),
        lastLoginDate = previousLoginDate?.toDate("yyyy-MM-dd'T'HH:mm:ssZ"),
        serverId = newId,
        organizationId = if (organizationId.isNotValidTytoServerId()) patientOrganizationId
            ?: -1 else organizationId ?: -1,
        patientId = patientId ?: -1,
        isApproved = hasApprovedUserDetails ?: false,
        hasManuallyLoggedIn = hasManuallyLoggedIn ?: false,
        isIntegrationEnabled = isIntegrationEnabled ?: false,
        sex = sex.toGenderWithDefault(),
        gender = gender?.toGender(),
        externalIdentifier = externalIdentifier.orEmpty(),
        userType = userType.orEmpty(),
        displayName = displayName.orEmpty(),
        title = title.orEmpty(),
        patientExternalIdentifierTitle = patientExternalIdentifierTitle.orEmpty(),
        hasAcceptedTermsAndConditions = hasAcceptedTermsAndConditions ?: false,
        hasProviders = hasProviders ?: false,
        customFields = customFieldsAdditionalInfo,
        amWellIdentifier = amWellIdentifier.orEmpty(),
        hasAcceptedAmWellTermsAndConditions = hasAcceptedAmWellTermsAndConditions ?: false,
        zipCode = zipCode.orEmpty(),
        stateName = stateName.orEmpty(),
        address1 = address1.orEmpty(),
        address2 = address2.orEmpty(),
        city = city.orEmpty(),
        country = country?.toModel(),
        locationId = locationId ?: -1,
        roleId = roleId ?: -1,
        isDemo = isDemo ?: false,
        lastVisitDate = lastVisitDate,
        telephone = telephone,
        academyStatusDate = academyStatusDate,
        academyState = academyState,
        wheezeConsentDate = wheezeConsentDate?.toDate("yyyy-MM-dd'T'HH:mm:ssZ"),
        cracklesConsentDate = cracklesConsentDate?.toDate("yyyy-MM-dd'T'HH:mm:ssZ"),
        rhonchiConsentDate = rhonchiConsentDate?.toDate("yyyy-MM-dd'T'HH:mm:ssZ"),
        bulgingConsentDate = bulgingConsentDate?.toDate("yyyy-MM-dd'T'HH:mm:ssZ"),
        previousOnlineProviderId = lastClinicianId ?: -1,
        previousOnlineProviderName = lastClinicianDisplayName.orEmpty(),
        healthPlanIdentifier = healthPlanIdentifier.orEmpty(),
        payerCode = payerCode.orEmpty(),
        isInsuranceLocked = isInsuranceLocked ?: false,
        relationshipToInsuranceHolder = relationshipToInsuranceHolder.orEmpty()
    )
}

/**
 * Nullable shape of the user payload. A field added here reaches User only if toUser passes it on.
 * customFields stays raw JSON until toUser decodes it.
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
