/*
 * Names the two layouts the patient list screen can show.
 */
package com.torbevik.ui.main.patient

enum class PatientListSearchViewMode(val value: String) {
    PATIENT_SEARCH("patient_search"),
    DASHBOARD("dashboard")
}
