/*
 * Shared integer age limits, inlined at compile time as const values.
 */
package com.torbevik.domain.models

object UserDefault {
    const val AGE_BARRIER = 13
    const val AGE_BARRIER_LOW = 2
    const val AGE_BARRIER_HIGH = 18
    const val MAX_PATIENT_AGE_FOR_MEASUREMENT_IN_VISIT = 19
}
