/*
 * Chooses a patient's display name: longDisplayName unless it is null or empty, otherwise
 * fullName, which may itself be null.
 */
package com.torbevik.core.extensions

import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.PatientEntry

fun Patient.longNameOrFullName() : String? {
    return if (longDisplayName.isNullOrEmpty()) fullName else longDisplayName
}

fun PatientEntry.longNameOrFullName() : String? {
    return if (longDisplayName.isNullOrEmpty()) fullName else longDisplayName
}
