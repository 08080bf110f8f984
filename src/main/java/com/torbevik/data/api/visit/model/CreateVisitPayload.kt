package com.torbevik.data.api.visit.model

/**
 * Payload sent to create a visit.
 **/
data class CreateVisitPayload(
    var patientId: Int,
    var isOnline: String,
    var includeUserConsent: Boolean,
    var isVirtual: Boolean,
    var isStored: Boolean,
    val isPublished: Boolean,
    val isTraining: Boolean,
    var isConsentIgnored: Boolean? = null,
    var consentDate: String? = null,
    var clinicianId: Int? = null,
    var symptoms: String? = null,
    var symptomsInfo: String? = null,
    var hasExternalSymptoms: Boolean? = null,
    var recommendedCheckups: String? = null,
    var patientLocation: String? = null,
    var externalSymptomCheckerVendor: String? = null,
    var examIds: List<Int>? = null,
    var assistingClinicianId: Int? = null,
    var isConsentShared: Boolean? = null,
    var externalIdentifier: String? = null,
    var patientWeightMajor: Int? = null,
    var patientWeightMinor: Double? = null,
    var patientWeightMeasurementSystem: String? = null,
    var patientHeightMajor: Int? = null,
    var patientHeightMinor: Double? = null,
    var patientHeightMeasurementSystem: String? = null,
    var notifyPhone: String? = null,
    var serviceLineId: Int? = null,
    var conversationIdentifier: String? = null,
    var visitLabel: String? = null

)
