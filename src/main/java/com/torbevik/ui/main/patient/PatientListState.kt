package com.torbevik.ui.main.patient

import com.torbevik.domain.models.PatientEntry

/**
 * UI state for the patient list.
 */
class PatientListState(
    val filter: String,
    var patients: List<PatientEntry>,
    var selectedPatient: PatientEntry,
    var isLastSearchInstant: Boolean,
    var isLastSearchAll: Boolean
)
