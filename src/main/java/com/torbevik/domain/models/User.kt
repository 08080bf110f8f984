/*
 * Holds a user's profile as a mutable data class and turns it into two other forms: entries in a
 * FlowModel under fixed string keys, and a UserEntry built from its constructor arguments. Both
 * conversions only read the User and never change it. Both build a CountryStateEntry only when
 * stateName is non-empty, and fill that entry's remaining arguments with -1, "" and false. The
 * keys addToModel writes are the private constants at the end of the file, so any code that reads
 * these values back from the model must use the same strings.
 */
package com.torbevik.domain.models

import com.torbevik.data.api.user.model.Telephone
import com.torbevik.flows.feature.registration.model.CountryInOrganization
import java.util.Date
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.feature.addAndReport

/**
 * Every property is a var with a default, so a User can be built empty and filled in field by
 * field. Int ids default to -1, strings to "", and nullable fields to null; sex is non-null and
 * starts as Gender.MALE.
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

/**
 * Copies profile fields into the model one call per key, in the order written; the only field
 * skipped when absent is a null dateOfBirth.
 */
fun User.addToModel(model: FlowModel) {
    model.add(ONBOARDING_USERNAME, username)
    // This is a constant true, not read from any User field, so every user passed through here is
    // marked as the primary one.
    model.add(ONBOARDING_IS_PRIMARY, true)
    model.add(ONBOARDING_FIRST_NAME, firstName)
    model.add(ONBOARDING_LAST_NAME, lastName)
    // The birthday key is written only when a date exists, so the model never receives a null
    // under it.
    dateOfBirth?.let { model.add(ONBOARDING_BIRTHDAY, it) }
    // Only sex is sent under the gender key, converted with toServerValue; the nullable gender and
    // sexAtBirth fields are not added to the model.
    model.add(ONBOARDING_GENDER, sex.toServerValue())
    model.add(ONBOARDING_EXTERNAL_ID, externalIdentifier)
    model.add(ONBOARDING_IS_INTEGRATION_ENABLED, isIntegrationEnabled)
    model.add(ONBOARDING_EXTERNAL_ID_TITLE, patientExternalIdentifierTitle)
    model.add(ONBOARDING_PHONE, phone)
    model.add(ONBOARDING_EMAIL_AADDRESS, email)
    model.add(ONBOARDING_CITY, city)
    model.add(ONBOARDING_ADDRESS_LINE_ONE, address1)
    model.add(ONBOARDING_ADDRESS_LINE_TWO, address2)
    // The minimum age comes from UserDefault.AGE_BARRIER_HIGH, not from the user, so it is the
    // same for every user.
    model.add(
        ONBOARDING_MIN_AGE,
        UserDefault.AGE_BARRIER_HIGH
    )
    // Unlike the other fields, patientId goes through addAndReport rather than add; an unset id is
    // passed as its default of -1.
    model.addAndReport(ONBOARDING_PATIENT_ID_KEY, patientId)
    model.add(ONBOARDING_ZIP_CODE, zipCode)
    // A blank stateName adds nothing under this key, so the model keeps whatever value the key
    // already held.
    if (stateName.isNotEmpty()) {
        model.add(
            ONBOARDING_COUNTRY_STATE, CountryStateEntry(
                -1,
                "",
                stateName,
                -1,
                false
            )
        )
    }
    // Only the organization id, name, external id title, integration flag, custom fields and the
    // three country values come from the user; every other argument is a fixed "", false, -1 or
    // true. A null country gives hasStates false and empty name and code.
    model.add(
        ONBOARDING_ORGANIZATION, OrganizationEntry(
            organizationId,
            organizationName,
            patientExternalIdentifierTitle,
            isIntegrationEnabled,
            AppEntry("", "", ""),
            customFields,
            "", "", "", "", "", "", "", "", "", "",
            false,
            "",
            "",
            false,
            "",
            -1,
            "",
            "",
            false,
            "",
            true,
            false,
            country?.hasStates ?: false,
            country?.countryName ?: "",
            country?.countryCode ?: "",
            false
        )
    )
}

/**
 * The positional arguments must follow UserEntry's constructor order; the literal "", null and -1
 * values fill slots the User has no field for.
 */
fun User.toUserEntry(): UserEntry {
    return UserEntry(
        username,
        firstName,
        lastName,
        "",
        phone,
        email,
        dateOfBirth,
        sex,
        gender,
        sexAtBirth,
        "",
        organizationId,
        organizationName,
        externalIdentifier,
        userType,
        displayName,
        title,
        isIntegrationEnabled,
        patientExternalIdentifierTitle,
        null,
        if (stateName.isNotEmpty()) CountryStateEntry(
            -1,
            "",
            stateName,
            -1,
            false
        ) else null,
        null,
        amWellIdentifier,
        patientId,
        "",
        zipCode,
        address1,
        address2,
        city,
        -1,
        null,
        // Each list is copied so the entry does not share it with the user
        customFields.mapValuesTo(HashMap<String, ArrayList<CustomFieldEntry>>()) { ArrayList(it.value) },
        null,
        null,
        null,
        previousOnlineProviderId,
        previousOnlineProviderName,
        healthPlanIdentifier,
        payerCode,
        isInsuranceLocked,
        relationshipToInsuranceHolder
    )
}

/**
 * The keys mix a FlowModelConsts_ prefix, a c prefix and snake_case, so each string must match its
 * reader exactly.
 */
private const val ONBOARDING_USERNAME = "FlowModelConsts_USERNAME"
private const val ONBOARDING_IS_PRIMARY = "FlowModelConsts_IS_PRIMARY_USER"
private const val ONBOARDING_FIRST_NAME = "FlowModelConsts_FIRST_NAME"
private const val ONBOARDING_LAST_NAME = "FlowModelConsts_LAST_NAME"
private const val ONBOARDING_BIRTHDAY = "FlowModelConsts_BIRTHDAY"
private const val ONBOARDING_GENDER = "FlowModelConsts_GENDER"
private const val ONBOARDING_EXTERNAL_ID = "cExternalId"
private const val ONBOARDING_IS_INTEGRATION_ENABLED = "cIsIntegrationEnabled"
private const val ONBOARDING_EXTERNAL_ID_TITLE = "cExternalIdTitle"
private const val ONBOARDING_PHONE = "phone_number"
private const val ONBOARDING_EMAIL_AADDRESS = "FlowModelConsts_EMAIL"
private const val ONBOARDING_CITY = "FlowModelConsts_CITY"
private const val ONBOARDING_ADDRESS_LINE_ONE = "FlowModelConsts_ADDRESS_1"
private const val ONBOARDING_ADDRESS_LINE_TWO = "FlowModelConsts_ADDRESS_2"
private const val ONBOARDING_MIN_AGE = "FlowModelConsts_MIN_AGE"
private const val ONBOARDING_PATIENT_ID_KEY = "patient_id"
private const val ONBOARDING_ZIP_CODE = "zip_code"
private const val ONBOARDING_COUNTRY_STATE = "country_state"
private const val ONBOARDING_ORGANIZATION = "FlowModelConsts_ORGANIZATION_ENTRY"
