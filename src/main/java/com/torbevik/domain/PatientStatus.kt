/*
 * Patient presence states as exact strings; the on-call value is ON_A_PHONE_CALL rather than the
 * constant name.
 */
package com.torbevik.domain

object PatientStatus {
    const val cPatientStatusAccepted = "ACCEPTED"
    const val cPatientStatusAvailable = "AVAILABLE"
    const val cPatientStatusOnCall = "ON_A_PHONE_CALL"
    const val cPatientStatusBackground = "BACKGROUND"
    const val cPatientStatusAborted = "ABORTED"
}
