package com.torbevik.domain.models

import com.torbevik.core.extensions.toDate
import com.torbevik.flows.feature.registration.model.toCustomFieldEntry
import com.torbevik.flows.feature.registration.model.toModel
import com.torbevik.utils.isValidTytoServerId

/**
 * A null customFields map yields an empty map. Each entry is built with its own map key.
 */
fun LoginResult.toCustomFields(): Map<String, List<CustomFieldEntry>> {
    return customFields?.toMutableMap()
        ?.mapValues { (key, value) -> value.map { it.toCustomFieldEntry(key) } }
        ?: emptyMap()
}

fun LoginResult.toUser(): User {
    // A null source field leaves the matching User default untouched instead of overwriting it.
    val user = User().apply {
        this@toUser.username?.let { username = it }
        this@toUser.firstName?.let { firstName = it }
        this@toUser.lastName?.let { lastName = it }
        this@toUser.email?.let { email = it }
        this@toUser.phone?.let { phone = it }

        // Always assigned. The telephone prefix wins over the organization prefix, and the field
        // falls back to an empty string when neither is present.
        dialingPrefix = this@toUser.telephone?.dialingPrefix
            ?: this@toUser.organization?.dialingPrefix ?: ""

        (this@toUser.patientOrganizationName
            ?: this@toUser.organization?.organizationName)?.let { organizationName = it }

        this@toUser.dateOfBirth?.let {
            // Every date field here is parsed with this same pattern, including the numeric zone
            // offset.
            dateOfBirth = it.toDate(
                "yyyy-MM-dd'T'HH:mm:ssZ"
            )
        }

        this@toUser.previousLoginDate?.let {
            lastLoginDate = it.toDate(
                "yyyy-MM-dd'T'HH:mm:ssZ"
            )
        }

        when {
            // A value of -1 marks an absent id. userId wins over id, and when both are -1 serverId
            // keeps the User default.
            this@toUser.userId != -1 -> serverId = this@toUser.userId
            this@toUser.id != -1 -> serverId = this@toUser.id
        }

        this@toUser.organizationId?.let { organizationId = it }
        // Runs after organizationId has been assigned, so patientOrganizationId is used only when
        // the login's organizationId is missing or fails isValidTytoServerId.
        if (!organizationId.isValidTytoServerId())
            this@toUser.patientOrganizationId?.let { organizationId = it }
        this@toUser.hasApprovedUserDetails?.let { approved = it }
        this@toUser.hasManuallyLoggedIn?.let { hasManuallyLoggedIn = it }
        this@toUser.isIntegrationEnabled?.let { integrationEnabled = it }
        this@toUser.hasAcceptedTermsAndConditions?.let {
            hasAcceptedTermsAndConditions = it
        }
        this@toUser.hasProviders?.let { hasProviders = it }

        this@toUser.sex?.let { sex = it.toGenderWithDefault() }
        this@toUser.patientId?.let { patientId = it }
        this@toUser.externalIdentifier?.let { externalIdentifier = it }
        this@toUser.userType?.let { userType = it }

        this@toUser.title?.let { title = it }
        this@toUser.displayName?.let { displayName = it }
        this@toUser.patientExternalIdentifierTitle?.let {
            patientExternalIdentifierTitle = it
        }
        this@toUser.telehealthIdentifier?.let { amWellIdentifier = it }
        this@toUser.userCustomFields?.let { this.customFields = it }
        this@toUser.hasAcceptedAmWellTermsAndConditions?.let {
            hasAcceptedAmWellTermsAndConditions = it
        }

        this@toUser.stateName?.let { stateName = it }
        this@toUser.zipCode?.let { zipCode = it }
        this@toUser.address1?.let { address1 = it }
        this@toUser.address2?.let { address2 = it }
        this@toUser.city?.let { city = it }
        this@toUser.country?.let { country = it.toModel() }
        this@toUser.locationId?.let { locationId = it }

        this@toUser.roleId?.let { roleId = it }
        this@toUser.isDemo?.let { demo = it }
        // Copied unconditionally, so a null lastVisitDate clears the field, unlike the guarded
        // fields around it.
        lastVisitDate = this@toUser.lastVisitDate

        this@toUser.telephone?.let { telephone = it }
        this@toUser.academyStatusDate?.let { academyStatusDate = it }
        this@toUser.aiToken?.let { aiToken = it }
        // Set only when both academy and its academyState are present.
        this@toUser.academy?.academyState?.let { academyState = it }

        this@toUser.wheezeConsentDate?.let {
            wheezeConsentDate = it.toDate(
                "yyyy-MM-dd'T'HH:mm:ssZ"
            )
        }

        this@toUser.cracklesConsentDate?.let {
            cracklesConsentDate = it.toDate(
                "yyyy-MM-dd'T'HH:mm:ssZ"
            )
        }

        this@toUser.rhonchiConsentDate?.let {
            rhonchiConsentDate = it.toDate(
                "yyyy-MM-dd'T'HH:mm:ssZ"
            )
        }

        this@toUser.bulgingConsentDate?.let {
            bulgingConsentDate = it.toDate(
                "yyyy-MM-dd'T'HH:mm:ssZ"
            )
        }

        this@toUser.lastClinicianDisplayName?.let { previousOnlineProviderName = it }
        this@toUser.lastClinicianId?.let { previousOnlineProviderId = it }

        this@toUser.payerCode?.let { payerCode = it }
        this@toUser.healthPlanIdentifier?.let { healthPlanIdentifier = it }
        this@toUser.isInsuranceLocked?.let { insuranceLocked = it }
        this@toUser.relationshipToInsuranceHolder?.let {
            relationshipToInsuranceHolder = it
        }
    }

    return user
}
