package com.torbevik.ui.main.patient.patient_search

/**
 * Mode of the patient list display.
 */
enum class PatientListMode {
    /** Displaying recent patients. */
    RECENT,
    /** Displaying search results. */
    SEARCH_RESULTS
}
