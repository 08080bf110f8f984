/*
 * Carries the selectable patient rows that CcmPatientsCell passes to its picker.
 */
package com.torbevik.ui.ccm.reminders.list.cell

import com.torbevik.ui.widget.patient_picker.PatientSelectableCellModel

data class CcmPatientsCellModel(
    val patients: List<PatientSelectableCellModel>,
)
