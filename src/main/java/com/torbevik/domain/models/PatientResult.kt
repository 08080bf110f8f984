/*
 * Holds one patient record as parsed from a JSON payload, mapping server keys onto Kotlin
 * properties through Gson's SerializedName annotations. Several keys land under different property
 * names, such as "name" into fullName, "id" into serverId and "additionalData" into algoExamData.
 * Nested payloads reuse the organization, program, visit and consultation response types.
 */
package com.torbevik.domain.models

import com.google.gson.annotations.SerializedName
import com.torbevik.data.api.user.model.PatientNotificationsConsultationsResponse
import com.torbevik.data.api.user.model.PatientNotificationsVisitsResponse
import java.util.Date

/**
 * Every constructor parameter defaults to null, so Kotlin emits a no-argument constructor; Gson
 * can use it, and any key missing from the JSON stays null instead of failing. customFields and
 * hasPreviousHealthProfileData carry no annotation, so under Gson's default naming they match keys
 * spelled like the property. ethnicity is typed Any?, so Gson fills it with whatever generic shape
 * the JSON holds: a string, number, list or map. Height and weight each arrive as a major Int, a
 * minor Double and a measurement-system string. All properties are var, and the generated equals
 * and hashCode read them, so mutating a field changes equality.
 */
data class PatientResult(
  @SerializedName("firstName") var firstName: String? = null,
  @SerializedName("lastName") var lastName: String? = null,
  @SerializedName("name") var fullName: String? = null,
  @SerializedName("longDisplayName") var longDisplayName: String? = null,
  @SerializedName("displayName") var displayName: String? = null,
  @SerializedName("shortDisplayName") var shortDisplayName: String? = null,
  @SerializedName("sex") var sex: String? = null,
  @SerializedName("gender") var gender: String? = null,
  @SerializedName("sexAtBirth") var sexAtBirth: String? = null,
  @SerializedName("externalIdentifier") var externalId: String? = null,
  @SerializedName("internalIdentifier") var internalId: String? = null,
  @SerializedName("previousInternalIdentifier") var previousInternalId: String? = null,
  @SerializedName("presentMedicalHistory") var personalHistory: String? = null,
  @SerializedName("additionalData") var algoExamData: String? = null,
  @SerializedName("dateOfBirth") var dateOfBirth: Date? = null,
  @SerializedName("id") var serverId: Int? = null,
  @SerializedName("patientId") var patientId: Int? = null,
  @SerializedName("isPrimary") var isPrimary: Boolean? = null,
  @SerializedName("isApproved") var isApproved: Boolean? = null,
  @SerializedName("isExternallySelected") var isExternallySelected: Boolean? = null,
  @SerializedName("organizations") var organizations: MutableList<PartnerOrganizationResult>? = null,
  @SerializedName("visits") var visits: PatientNotificationsVisitsResponse? = null,
  @SerializedName("telehealthIdentifier") var amwellTelehealthID: String? = null,
  @SerializedName("sdkIdentifier") var amwellSDKUserID: String? = null,
  @SerializedName("lastHeightMajor") var lastHeightMajor: Int? = null,
  @SerializedName("lastHeightMinor") var lastHeightMinor: Double? = null,
  @SerializedName("lastHeightMeasurementSystem") var lastHeightMeasurementSystem: String? = null,
  @SerializedName("lastWeightMajor") var lastWeightMajor: Int? = null,
  @SerializedName("lastWeightMinor") var lastWeightMinor: Double? = null,
  @SerializedName("lastWeightMeasurementSystem") var lastWeightMeasurementSystem: String? = null,
  @SerializedName("isVirtual") var isVirtual: Boolean? = null,
  @SerializedName("lastClinicianId") var previousOnlineProviderId: Int? = null,
  @SerializedName("lastClinicianDisplayName") var previousOnlineProviderName: String? = null,
  @SerializedName("isRpmUser") var isRpmUser: Boolean? = null,
  @SerializedName("ethnicity") var ethnicity: Any? = null,
  @SerializedName("ccmPrograms") var ccmPrograms: List<CcmProgramResponse>? = null,
  @SerializedName("locationId") var locationId: Int? = null,
  @SerializedName("locationName") var locationName: String? = null,
  @SerializedName("mergeReviewRequestDate") var mergeReviewRequestDate: String? = null,
  @SerializedName("phone") var phone: String? = null,
  @SerializedName("email") var email: String? = null,
  @SerializedName("consentStatus") var consentStatus: String? = null,
  var customFields: MutableList<CustomFieldEntry>? = null,
  @SerializedName("consultations") var consultations: PatientNotificationsConsultationsResponse? = null,
  var hasPreviousHealthProfileData: Boolean? = null
)
