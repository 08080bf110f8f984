/*
 * A picker cell model for the add-patient entry. Selecting it never changes its state.
 */
package com.torbevik.ui.widget.patient_picker

import com.torbevik.ui.widget.celladapter.common.SelectableCellModel

class AddNewPatientCellModel(val label: String) : SelectableCellModel() {

    override fun getText(): String = label

    override fun toggleItem() {}
}
