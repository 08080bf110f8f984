package com.torbevik.domain.models

/**
 * Clinician defaults availabilityStatus to AVAILABLE when none is given.
 */
enum class ClinicianAvailability {
    AVAILABLE,
    ON_CALL,
    IN_A_MEETING,
    NOT_AVAILABLE,
}
