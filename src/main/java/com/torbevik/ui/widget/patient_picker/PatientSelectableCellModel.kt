/*
 * A picker cell model for one patient that shows the first name. isSelected is mutable so the
 * layout can move the selection directly.
 */
package com.torbevik.ui.widget.patient_picker

import com.torbevik.domain.models.Patient
import com.torbevik.ui.widget.celladapter.common.SelectableCellModel

class PatientSelectableCellModel(val patient: Patient, var isSelected: Boolean) : SelectableCellModel() {

    override fun getText() = patient.firstName

    override fun toggleItem() {
        isSelected = !isSelected
    }
}
