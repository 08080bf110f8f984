/*
 * Describes a medical condition by id, external identifier and resource codes, all nullable.
 */
package com.torbevik.domain.models

data class CcmMedicalCondition(
    val medicalConditionId: Int?,
    val externalIdentifier: String?,
    val nameResourceCode: String?,
    val titleResourceCode: String?
)

/**
 * A null receiver or null identifier gives false; only the exact, case-sensitive string
 * HYPERTENSION gives true.
 */
fun CcmMedicalCondition?.isBloodPressure() = this?.externalIdentifier == "HYPERTENSION"
