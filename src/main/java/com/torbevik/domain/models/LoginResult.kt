/*
 * Describes a login response that Gson reads from JSON and turns into domain objects. LoginResult
 * carries session tokens, server configuration and the signed-in person's profile fields. toUser
 * copies the profile fields onto a new User, and toCustomFields converts the grouped custom-field
 * results into CustomFieldEntry lists. Neither function changes the LoginResult, and they can be
 * called in either order.
 */
package com.torbevik.domain.models

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import com.torbevik.data.api.user.model.Telephone
import com.torbevik.data.parser.LogConfigurationParser
import com.torbevik.flows.feature.registration.model.CountryInOrganizationResult
import com.torbevik.flows.feature.registration.model.CustomFieldEntryResult
import com.torbevik.core.extensions.toDate
import com.torbevik.flows.feature.registration.model.toCustomFieldEntry
import com.torbevik.flows.feature.registration.model.toModel
import com.torbevik.utils.isValidTytoServerId

/**
 * Fields without defaults must be given when this is built in Kotlin; logConfiguration is read by
 * LogConfigurationParser instead of Gson's default list mapping.
 */
data class LoginResult(
    val appServerDomain: String? = null,
    val sessionId: String? = null,
    val token: String? = null,
    val mobileToken: String? = null,
    val amWellAccessToken: String? = null,
    val internalIdentifier: String? = null,
    val chatIdentifier: String? = null,
    val userId: Int = -1,
    val id: Int = -1,
    val clinicianId: Int = -1,
    val previousInternalIdentifier: String? = null,
    val reportIdentifier: String? = null,
    val parameters: JsonElement,
    val resources: List<ResourceInfo>,
    val privileges: JsonArray,
    val testingGroup: String?,
    val analyticsKeys: List<String>?,
    val devices: List<DeviceResponse>?,
    val messagingToken: String?,
    val autoConnectToChat: Boolean?,
    @JsonAdapter(LogConfigurationParser::class) val logConfiguration: List<String>?,
    val organization: OrganizationResult?,
    val languages: Languages? = null,
    val deepLink: DeepLinkInfoResult? = null,
    val mobileTexts: JsonObject? = null,
    val additionalData: String? = null,
    val privateClinicians: List<PrivateClinicianResponse>? = null,
    var locations: List<UserLocation>? = null,
    var locationId: Int? = null,
    val recentPatients: JsonArray? = null,
    val academy: AcademyResponse? = null,
    val patients: JsonArray? = null,
    val pendingVisits: List<ClinicianPendingVisitResponse>? = null,
    val academyStatusDate: String? = null,
    val aiToken: String? = null,
    var username: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var dialingPrefix: String? = null,
    var patientOrganizationName: String? = null,
    var dateOfBirth: String? = null,
    var previousLoginDate: String? = null,
    var organizationId: Int? = null,
    var patientOrganizationId: Int? = null,
    var hasApprovedUserDetails: Boolean? = null,
    var hasManuallyLoggedIn: Boolean? = null,
    var isIntegrationEnabled: Boolean? = null,
    var hasAcceptedTermsAndConditions: Boolean? = null,
    var hasProviders: Boolean? = null,
    var sex: String? = null,
    var patientId: Int? = null,
    var externalIdentifier: String? = null,
    var userType: String? = null,
    var title: String? = null,
    var displayName: String? = null,
    var patientExternalIdentifierTitle: String? = null,
    var telehealthIdentifier: String? = null,
    var customFields: Map<String, List<CustomFieldEntryResult>>? = null,
    var hasAcceptedAmWellTermsAndConditions: Boolean? = null,
    var stateName: String? = null,
    var zipCode: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var city: String? = null,
    var country: CountryInOrganizationResult? = null,
    var trainings: List<TrainingEntity>? = null,
    var lastVisitDate: String? = null,
    var wheezeConsentDate: String? = null,
    var cracklesConsentDate: String? = null,
    var rhonchiConsentDate: String? = null,
    var bulgingConsentDate: String? = null,
    var lastClinicianId: Int? = null,
    var lastClinicianDisplayName: String? = null,
    var virtualTrainingVisitDate: String? = null,
    var hasCandidates: Boolean? = null,
    var candidatesMedicalConditionIdentifiers: List<String>? = null,
    var unassignedExams: List<Int>? = null,
    var code: String? = null,
    var errorCode: String? = null,
    var expectedEndOfMaintenanceMessage: String? = null,
    var expectedEndOfMaintenanceTime: String? = null,
    var message: String? = null,
    var roleId: Int? = null,
    var isDemo: Boolean? = null,
    var telephone: Telephone? = null,
    val lightAuthenticationToken: String? = null,
    var isSelfRegistration: Boolean? = null,
    var isFromDontSellMyInfoPlace: Boolean? = null,
    var dontSellMyInfo: Boolean? = null,
    var userCustomFields: Map<String, List<CustomFieldEntry>>? = null,
    val healthPlanIdentifier: String? = null,
    val payerCode: String? = null,
    var isInsuranceLocked: Boolean? = null,
    var relationshipToInsuranceHolder: String? = null
)

/**
 * Each result is converted with its own map key, so an entry keeps the group it came from: {"A":
 * [r1, r2]} becomes {"A": [r1.toCustomFieldEntry("A"), r2.toCustomFieldEntry("A")]}. A group with
 * an empty list stays empty, and a null map gives an empty map rather than null.
 */
fun LoginResult.toCustomFields(): Map<String, List<CustomFieldEntry>> {
    return customFields?.toMutableMap()
        ?.mapValues { (key, value) -> value.map { it.toCustomFieldEntry(key) } }
        ?: emptyMap()
}

/**
 * Most fields are copied only when the response has them, so absent ones keep whatever the new
 * User starts with. dialingPrefix and lastVisitDate are exceptions and are always assigned.
 */
fun LoginResult.toUser(): User {
    val user = User().apply {
        this@toUser.username?.let { username = it }
        this@toUser.firstName?.let { firstName = it }
        this@toUser.lastName?.let { lastName = it }
        this@toUser.email?.let { email = it }
        this@toUser.phone?.let { phone = it }

        // The telephone's prefix wins over the organization's, and when neither exists the prefix
        // becomes an empty string, never null.
        dialingPrefix = this@toUser.telephone?.dialingPrefix
            ?: this@toUser.organization?.dialingPrefix ?: ""

        (this@toUser.patientOrganizationName
            ?: this@toUser.organization?.organizationName)?.let { organizationName = it }

        // The string must match the pattern with a numeric zone offset, for example
        // "1990-05-01T00:00:00+0000".
        this@toUser.dateOfBirth?.let {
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
            // A value of -1 marks an absent id, as does a userId of 0 left by Gson for a missing key.
            // userId wins over id, and when both are absent serverId keeps the User default.
            this@toUser.userId != -1 && this@toUser.userId != 0 -> serverId = this@toUser.userId
            this@toUser.id != -1 -> serverId = this@toUser.id
        }

        // The check on the next line reads the User's organizationId, not the response's, because
        // the apply receiver is the innermost. If the response had no organizationId, the User
        // default is tested, and patientOrganizationId is used only when that value fails
        // isValidTytoServerId.
        this@toUser.organizationId?.let { organizationId = it }
        if (!organizationId.isValidTytoServerId())
            this@toUser.patientOrganizationId?.let { organizationId = it }
        // The response's hasApprovedUserDetails is stored under the User's isApproved.
        this@toUser.hasApprovedUserDetails?.let { isApproved = it }
        this@toUser.hasManuallyLoggedIn?.let { hasManuallyLoggedIn = it }
        this@toUser.isIntegrationEnabled?.let { isIntegrationEnabled = it }
        this@toUser.hasAcceptedTermsAndConditions?.let {
            hasAcceptedTermsAndConditions = it
        }
        this@toUser.hasProviders?.let { hasProviders = it }

        // The raw sex string is mapped to a gender value through toGenderWithDefault instead of
        // being copied as text.
        this@toUser.sex?.let { sex = it.toGenderWithDefault() }
        this@toUser.patientId?.let { patientId = it }
        this@toUser.externalIdentifier?.let { externalIdentifier = it }
        this@toUser.userType?.let { userType = it }

        this@toUser.title?.let { title = it }
        this@toUser.displayName?.let { displayName = it }
        this@toUser.patientExternalIdentifierTitle?.let {
            patientExternalIdentifierTitle = it
        }
        // The telehealth identifier is kept on the User as amWellIdentifier.
        this@toUser.telehealthIdentifier?.let { amWellIdentifier = it }
        // Only the already converted userCustomFields reach the User; the raw customFields map is
        // converted separately by toCustomFields.
        this@toUser.userCustomFields?.let { this.customFields = it }
        this@toUser.hasAcceptedAmWellTermsAndConditions?.let {
            hasAcceptedAmWellTermsAndConditions = it
        }

        this@toUser.stateName?.let { stateName = it }
        this@toUser.zipCode?.let { zipCode = it }
        this@toUser.address1?.let { address1 = it }
        this@toUser.address2?.let { address2 = it }
        this@toUser.city?.let { city = it }
        // The country result is converted to the domain model with toModel before it is stored.
        this@toUser.country?.let { country = it.toModel() }
        this@toUser.locationId?.let { locationId = it }

        this@toUser.roleId?.let { roleId = it }
        this@toUser.isDemo?.let { isDemo = it }
        // This is assigned even when null, so a response without a last visit leaves the User with
        // none. It stays a string, unlike the dates parsed above and below.
        lastVisitDate = this@toUser.lastVisitDate

        this@toUser.telephone?.let { telephone = it }
        this@toUser.academyStatusDate?.let { academyStatusDate = it }
        this@toUser.aiToken?.let { aiToken = it }
        // academyState is set only when both the academy object and its state are present.
        this@toUser.academy?.academyState?.let { academyState = it }

        // The four consent dates use the same pattern as dateOfBirth; each one missing from the
        // response leaves that User date untouched.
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

        // The last clinician's name and id become the User's previous online provider fields.
        this@toUser.lastClinicianDisplayName?.let { previousOnlineProviderName = it }
        this@toUser.lastClinicianId?.let { previousOnlineProviderId = it }

        // The insurance fields are copied one by one, so a response that sends only some of them
        // leaves the others at their User defaults.
        this@toUser.payerCode?.let { payerCode = it }
        this@toUser.healthPlanIdentifier?.let { healthPlanIdentifier = it }
        this@toUser.isInsuranceLocked?.let { isInsuranceLocked = it }
        this@toUser.relationshipToInsuranceHolder?.let {
            relationshipToInsuranceHolder = it
        }
    }

    // The result is a new User each time; calling this twice gives two separate objects built from
    // the same response.
    return user
}
