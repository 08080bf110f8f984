/*
 * Defines the app-side patient model and the conversions around it. Server `PatientResult`
 * responses become a `Patient`, `UserVitals`, consultation lists or a notification, with missing
 * fields replaced by defaults. A `Patient` in turn becomes a `PatientEntry`, a
 * `PatientVitalsEntry` or a Gson `JsonObject`. Two predicates read CCM program enrollment. The
 * functions keep no state of their own, so they can be called in any order.
 */
package com.torbevik.domain.models

import com.torbevik.core.extensions.toDate
import java.util.Date
import com.google.gson.JsonObject
import com.torbevik.data.api.user.model.TeladocConsultation
import com.torbevik.data.api.user.model.createEmptyVisits
import com.torbevik.data.api.user.model.toModel
import com.torbevik.domain.ethnicity.EthnicityMapper
import com.torbevik.utils.isNotValidTytoServerId
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The `fullName` default is built once from the `firstName` and `lastName` constructor arguments,
 * so later assignments to those vars do not update it. `dateOfBirth` defaults to the moment of
 * construction, and -1 in `serverId` and `previousOnlineProviderId` stands for no value.
 */
data class Patient(
    var firstName: String = "",
    var lastName: String = "",
    var fullName: String = "$firstName $lastName",
    var longDisplayName: String = "",
    var displayName: String = "",
    var shortDisplayName: String = "",
    var sex: Gender = Gender.MALE,
    var gender: Gender? = null,
    var sexAtBirth: Gender? = null,
    var externalId: String = "",
    var internalId: String = "",
    var previousInternalId: String = "",
    var personalHistory: String = "",
    var algoExamData: String = "",
    var dateOfBirth: Date = System.currentTimeMillis().toDate(),
    var serverId: Int = -1,
    var isPrimary: Boolean = false,
    var isApproved: Boolean = false,
    var isExternallySelected: Boolean = false,
    var organizations: List<PartnerOrganization> = listOf(),
    var amwellTelehealthID: String? = null,
    var amwellSDKUserID: String? = null,
    var lastVitals: UserVitals? = null,
    var isVirtual: Boolean = false,
    var previousOnlineProviderId: Int = -1,
    var previousOnlineProviderName: String = "",
    var isRpmUser: Boolean = false,
    var heightMajor: Int? = null,
    var heightMinor: Double? = null,
    var heightMeasurementSystem: String? = null,
    var weightMajor: Int? = null,
    var weightMinor: Double? = null,
    var weightMeasurementSystem: String? = null,
    var ethnicity: List<EthnicityType>? = null,
    var ccmPrograms: List<CcmProgramResponse> = listOf(),
    var customFields: List<CustomFieldEntry> = emptyList(),
    var location: UserLocation? = null,
    var mergeReviewRequestDate: String? = null,
    var consentContactEmail: String? = null,
    var consentContactPhone: String? = null,
    var visitConsentStatus: PatientVisitConsentStatus? = null,
    var hasPreviousHealthProfileData: Boolean = false
)

/**
 * `valueOf` matches the constant name exactly and case-sensitively, so "APPROVED" gives `APPROVED`
 * while "approved" falls into the catch.
 */
fun String.toPatientVisitConsentStatusOrNull(): PatientVisitConsentStatus? =
    try {
        PatientVisitConsentStatus.valueOf(this)
    } catch (e: IllegalArgumentException) {
        // Any unrecognised status text becomes null instead of an exception, so a bad server value
        // leaves the consent status unset.
        null
    }

/**
 * A null receiver compares unequal to `APPROVED`, so it returns false without a null check.
 */
fun PatientVisitConsentStatus?.isApproved(): Boolean = this == PatientVisitConsentStatus.APPROVED

fun PatientResult.toPatient(): Patient {
    // A location is built only when `locationId` is present, and a missing name becomes empty.
    val locationModel =
        locationId?.let { id ->
            UserLocation(id = id, name = locationName.orEmpty())
        }
    // Fall back to the patient id when the server id is not a valid Tyto server id
    val resolvedServerId = if (serverId.isNotValidTytoServerId()) patientId else serverId

    // Every nullable field gets a default here. For example, a null `fullName` with firstName
    // "Ann" and lastName null gives "Ann ". `longDisplayName` falls back to `displayName`,
    // `shortDisplayName` to `firstName`, and `sex` to `MALE`. A null `resolvedServerId` becomes
    // -1, and `lastVitals` is derived from this same result by `toUserVitals`.
    return Patient(
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty(),
        fullName = fullName ?: (firstName.orEmpty() + " " + lastName.orEmpty()),
        longDisplayName = longDisplayName ?: displayName.orEmpty(),
        displayName = displayName.orEmpty(),
        shortDisplayName = shortDisplayName ?: firstName.orEmpty(),
        sex = sex?.toGender() ?: Gender.MALE,
        gender = gender?.toGender(),
        sexAtBirth = sexAtBirth?.toGender(),
        externalId = externalId.orEmpty(),
        internalId = internalId.orEmpty(),
        previousInternalId = previousInternalId.orEmpty(),
        personalHistory = personalHistory.orEmpty(),
        algoExamData = algoExamData.orEmpty(),
        dateOfBirth = dateOfBirth ?: System.currentTimeMillis().toDate(),
        serverId = resolvedServerId ?: -1,
        isPrimary = isPrimary ?: false,
        isApproved = isApproved ?: false,
        isExternallySelected = isExternallySelected ?: false,
        organizations = organizations?.map { it.toPartnerOrganization() }.orEmpty(),
        amwellTelehealthID = amwellTelehealthID,
        amwellSDKUserID = amwellSDKUserID,
        lastVitals = toUserVitals(),
        isVirtual = isVirtual ?: false,
        previousOnlineProviderId = previousOnlineProviderId ?: -1,
        previousOnlineProviderName = previousOnlineProviderName ?: "",
        isRpmUser = isRpmUser ?: false,
        heightMajor = lastHeightMajor,
        heightMinor = lastHeightMinor,
        heightMeasurementSystem = lastHeightMeasurementSystem,
        weightMajor = lastWeightMajor,
        weightMinor = lastWeightMinor,
        weightMeasurementSystem = lastWeightMeasurementSystem,
        // Ethnicity arrives either as a list of names or as a single name
        ethnicity = EthnicityMapper.Default().ethnicityNamesToEthnicityTypes(ethnicity as? List<String> ?: listOf(ethnicity as? String ?: "")),
        ccmPrograms = this.ccmPrograms.orEmpty(),
        customFields = customFields.orEmpty(),
        location = locationModel,
        mergeReviewRequestDate = mergeReviewRequestDate,
        consentContactEmail = email,
        consentContactPhone = phone,
        visitConsentStatus = consentStatus?.toPatientVisitConsentStatusOrNull(),
        hasPreviousHealthProfileData = hasPreviousHealthProfileData ?: false
    )
}

fun PatientResult.toUserVitals(): UserVitals {
    // A null measurement system leaves this flag null, which makes the whole height vital null.
    // Otherwise only the exact text "METRIC" gives true, and any other system gives false.
    val heightIsMetric = lastHeightMeasurementSystem?.equals("METRIC")
    val weightIsMetric = lastWeightMeasurementSystem?.equals("METRIC")
    // Missing values become 0 and 0.0. For example, METRIC, major 170 and minor null give a height
    // built from true, 170 and 0.0.
    return UserVitals(
        height = heightIsMetric?.let { UserVital(it, lastHeightMajor ?: 0, lastHeightMinor ?: 0.0) },
        weight = weightIsMetric?.let { UserVital(it, lastWeightMajor ?: 0, lastWeightMinor ?: 0.0) }
    )
}

fun PatientResult.toUnreadConsultations(): List<TeladocConsultation>? {
    // Without a server id there is no patient to attach consultations to, so the caller gets null
    // instead of an empty list.
    val serverId = serverId ?: return null
    // A missing consultations block or unread list yields an empty list. Each unread entry is used
    // directly as the consultation id, with a blank waiting room link and no type.
    return consultations?.unread?.map {
        TeladocConsultation(id = it, patientId = serverId, waitingRoomLink = "", type = null)
    } ?: emptyList()
}

fun PatientResult.toActiveConsultations(): List<TeladocConsultation>? {
    // Follows the same null rule as `toUnreadConsultations`.
    serverId ?: return null
    // Active consultations without an id are dropped rather than given a placeholder id.
    return consultations?.active?.mapNotNull {
        it.id?.let { consId ->
            TeladocConsultation(
                id = consId,
                patientId = serverId ?: 0,
                waitingRoomLink = it.waitingRoomLink.orEmpty(),
                type = it.type
            )
        }
    }.orEmpty()
}

fun PatientResult.toUserNotifications(): UserNotification? {
    // Returns null when there is no server id. Missing visits are replaced by `createEmptyVisits`,
    // so a notification always carries a visits model.
    val patientId = serverId ?: return null
    val pushVisits = visits?.toModel() ?: createEmptyVisits()
    return UserNotification(patientId, pushVisits)
}

/**
 * The entry's fullName takes fullName. amwellState is always blank.
 */
fun Patient.toPatientEntry(
    isIntegrationEnabled: Boolean = false,
    isEditable: Boolean = true,
    externalIdTitle: String? = null
): PatientEntry = PatientEntry(
    id = serverId,
    externalId = externalId,
    firstName = firstName,
    lastName = lastName,
    fullName = fullName,
    longDisplayName = longDisplayName,
    shortDisplayName = shortDisplayName,
    dateOfBirth = dateOfBirth,
    sex = sex,
    isPrimary = isPrimary,
    isEditable = isEditable,
    isIntegrationEnabled = isIntegrationEnabled,
    patientExternalIdentifierTitle = externalIdTitle,
    customFields = customFields,
    amwellTelehealthID = amwellTelehealthID.orEmpty(),
    amwellState = "",
    amwellSDKUserID = amwellSDKUserID.orEmpty(),
    isVirtual = isVirtual,
    previousOnlineProviderId = previousOnlineProviderId,
    previousOnlineProviderName = previousOnlineProviderName,
    location = location,
    internalId = internalId,
    lastHeightMajor = heightMajor,
    lastHeightMinor = heightMinor,
    lastHeightMeasurementSystem = heightMeasurementSystem,
    lastWeightMajor = weightMajor,
    lastWeightMinor = weightMinor,
    lastWeightMeasurementSystem = weightMeasurementSystem,
    ethnicity = ethnicity,
    gender = gender,
    sexAtBirth = sexAtBirth,
    visitConsentStatus = visitConsentStatus,
    consentContactEmail = consentContactEmail,
    consentContactPhone = consentContactPhone
)

/**
 * Copies only the id, the last height and weight fields, and ethnicity, leaving every other
 * patient field out.
 */
fun Patient.toPatientVitalsEntry(): PatientVitalsEntry = PatientVitalsEntry(
    id = serverId,
    lastHeightMajor = heightMajor,
    lastHeightMinor = heightMinor,
    lastHeightMeasurementSystem = heightMeasurementSystem,
    lastWeightMajor = weightMajor,
    lastWeightMinor = weightMinor,
    lastWeightMeasurementSystem = weightMeasurementSystem,
    ethnicity = ethnicity
)

fun Patient.toTdJson(): JsonObject {
    val json = JsonObject()

    // The "id" key carries `internalId`, not `serverId`.
    json.addProperty("id", internalId)
    // An empty previous id is sent as "-1".
    json.addProperty("previousId", previousInternalId.ifEmpty { "-1" })
    json.addProperty("firstName", firstName)
    json.addProperty("lastName", lastName)
    json.addProperty("longDisplayName", longDisplayName)
    json.addProperty("shortDisplayName", shortDisplayName)
    // `Locale.US` keeps the digits ASCII on any device locale. `SimpleDateFormat` uses the
    // device's default time zone, so the printed day follows that zone.
    json.addProperty("dateOfBirth", SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dateOfBirth))
    // The image name is always sent blank.
    json.addProperty("imageName", "")
    json.addProperty("sex", sex.toServerValue())

    return json
}

/**
 * Returns false for an empty program list. The argument is compared with the condition's external
 * identifier exactly, and a program with no medical condition never matches.
 */
fun Patient.isOptedInTo(medicalCondition: String): Boolean =
    ccmPrograms.any {
        // Status is matched against the string held by `OPT_IN`, so the program status must equal
        // that text exactly.
        it.medicalCondition?.externalIdentifier == medicalCondition &&
            it.status == CcmProgramStatus.OPT_IN.status
    }

/**
 * Returns false for an empty patient list, and true as soon as any one patient's programs pass
 * `isOptIn`.
 */
fun List<Patient>.showDashboard(): Boolean =
    any { it.ccmPrograms.isOptIn() }
