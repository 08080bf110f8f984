package com.torbevik.domain.models

/**
 * A null receiver or a null identifier gives false; the match is exact and case-sensitive.
 */
fun CcmMedicalCondition?.isBloodPressure() = this?.externalIdentifier == "HYPERTENSION"
