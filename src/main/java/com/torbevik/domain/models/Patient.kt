package com.torbevik.domain.models

import com.torbevik.core.extensions.toDate
import java.util.Date

/**
 * fullName is built from firstName and lastName only when constructed, so later changes to either
 * leave it stale; with both empty it is a single space. dateOfBirth defaults to the creation time
 * and sex to MALE. Every property is a var in the constructor, so changing any of them changes
 * equals and hashCode.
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
