/*
 * Callback that the patient picker calls when its add-patient cell is tapped.
 */
package com.torbevik.ui.widget.patient_picker

interface AddPatientListener {
    fun onAddPatient()
}
