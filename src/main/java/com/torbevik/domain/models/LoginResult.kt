package com.torbevik.domain.models

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import com.torbevik.data.api.user.model.Telephone
import com.torbevik.data.parser.LogConfigurationParser
import com.torbevik.flows.feature.registration.model.CountryInOrganizationResult
import com.torbevik.flows.feature.registration.model.CustomFieldEntryResult

/**
 * Login response model: a single shape carries both a successful session (tokens, user,
 * organization) and a refusal (code, errorCode, message, expected end of maintenance), so nearly
 * every field is nullable and callers must check before use. logConfiguration is read by
 * LogConfigurationParser instead of Gson's default list handling. The class has no no-argument
 * constructor, because parameters, resources, privileges and the other fields without defaults
 * must be passed. So when Gson builds it, Gson skips the constructor: the -1 defaults on userId,
 * id and clinicianId apply only when the object is created in Kotlin code, and JSON without a key
 * leaves 0 or null, even in the non-null parameters, resources and privileges. The var fields can
 * be changed after parsing; since a data class compares all constructor properties, changing one
 * changes equals and hashCode.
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
