/*
 * Pairs a patient with a flag that permits the consent badge.
 */
package com.torbevik.ui.main.cell

import com.torbevik.domain.models.PatientEntry

data class PatientCellProfModel(
    val patientEntry: PatientEntry,
    val showPatientConsentStatus: Boolean
)
