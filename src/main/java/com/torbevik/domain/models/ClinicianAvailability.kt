/*
 * Defines clinician availability states with a ranking comparison, string conversions and a
 * mapping to ClinicianStatus. toStr and toClinicianAvailability use the same names, so a value
 * survives a round trip through a string.
 */
package com.torbevik.domain.models

enum class ClinicianAvailability {
    AVAILABLE,
    ON_CALL,
    IN_A_MEETING,
    NOT_AVAILABLE,
}

/**
 * Ranks AVAILABLE highest and NOT_AVAILABLE lowest. For example, AVAILABLE against ON_CALL
 * compares 3 with 2 and returns 1.
 */
fun ClinicianAvailability.compareToOther(other: ClinicianAvailability): Int {
    val mapping: Map<ClinicianAvailability, Int> = mapOf(
        ClinicianAvailability.AVAILABLE to 3,
        ClinicianAvailability.ON_CALL to 2,
        ClinicianAvailability.IN_A_MEETING to 1,
        ClinicianAvailability.NOT_AVAILABLE to 0
    )

    val otherValue = mapping[other]
    val thisValue = mapping[this]

    // An unranked value sorts below any ranked one
    if (thisValue != null) {
        return if (otherValue != null) thisValue.compareTo(otherValue) else 1
    }
    return if (otherValue == null) 0 else -1
}

/**
 * Matching is exact and case-sensitive, so "available" or any unknown text returns null.
 */
fun String.toClinicianAvailability(): ClinicianAvailability? {
    return when (this) {
        "AVAILABLE" -> ClinicianAvailability.AVAILABLE
        "ON_CALL" -> ClinicianAvailability.ON_CALL
        "IN_A_MEETING" -> ClinicianAvailability.IN_A_MEETING
        "NOT_AVAILABLE" -> ClinicianAvailability.NOT_AVAILABLE
        else -> null
    }
}

fun ClinicianAvailability.toStr(): String {
    return when (this) {
        ClinicianAvailability.AVAILABLE -> "AVAILABLE"
        ClinicianAvailability.ON_CALL -> "ON_CALL"
        ClinicianAvailability.IN_A_MEETING -> "IN_A_MEETING"
        ClinicianAvailability.NOT_AVAILABLE -> "NOT_AVAILABLE"
    }
}


/**
 * IN_A_MEETING becomes BUSY and NOT_AVAILABLE becomes UNAVAILABLE; the other two keep their names.
 */
fun ClinicianAvailability.toClinicianStatus(): ClinicianStatus {
    return when (this) {
        ClinicianAvailability.AVAILABLE -> ClinicianStatus.AVAILABLE
        ClinicianAvailability.ON_CALL -> ClinicianStatus.ON_CALL
        ClinicianAvailability.IN_A_MEETING -> ClinicianStatus.BUSY
        ClinicianAvailability.NOT_AVAILABLE -> ClinicianStatus.UNAVAILABLE
    }
}
