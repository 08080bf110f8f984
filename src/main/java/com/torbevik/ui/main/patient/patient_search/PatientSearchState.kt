/*
 * Immutable snapshot of one list display: patients, highlight text, show-all query and mode.
 */
package com.torbevik.ui.main.patient.patient_search

import com.torbevik.domain.models.PatientEntry

/**
 * Immutable state representing the current search/list state.
 */
data class PatientSearchState(
    val patients: List<PatientEntry>,
    val highlightText: String,
    val showAllResultsForQuery: String,
    val mode: PatientListMode
) {
    companion object {
        /**
         * RECENT mode with no patients and blank strings.
         */
        val EMPTY = PatientSearchState(
            patients = emptyList(),
            highlightText = "",
            showAllResultsForQuery = "",
            mode = PatientListMode.RECENT
        )
    }
}
