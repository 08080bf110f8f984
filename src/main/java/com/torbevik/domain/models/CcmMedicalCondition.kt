package com.torbevik.domain.models

/**
 * Every field is nullable with no defaults, so callers handle each missing value.
 */
data class CcmMedicalCondition(
    val medicalConditionId: Int?,
    val externalIdentifier: String?,
    val nameResourceCode: String?,
    val titleResourceCode: String?
)
