/*
 * Binds a list row that wraps a patient picker: the picker's selection and analytics callbacks are
 * forwarded unchanged to the cell's listener, and the picker is filled with the patients of the
 * bound CcmPatientsCellModel.
 */
package com.torbevik.ui.ccm.reminders.list.cell

import com.torbevik.databinding.CellCcmPatientsBinding
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.models.Patient
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.patient_picker.PatientPickerListener
import com.torbevik.ui.widget.patient_picker.PatientSelectableCellModel

class CcmPatientsCell(
    val binding: CellCcmPatientsBinding,
) : Cell<CcmPatientsCellModel, CellCcmPatientsBinding, PatientListener<CcmPatientsCellModel>>(binding) {

    override fun bindView() {
        // The listener is read when each callback fires, and if it is null the event is dropped.
        binding.patientPicker.setPatientPickerListener(object : PatientPickerListener {
            override fun onPatientSelected(patient: Patient) {
                listener?.onPatientSelected(patient)
            }

            override fun reportAnalytics(
                actionName: IAnalyticsActionNames,
                action: String,
                extraParams: Map<IAnalyticsExtraParamNames, String>?,
            ) {
                listener?.reportAnalytics(actionName, action, extraParams)
            }
        })
        // Without a bound item the picker is given an empty list.
        binding.patientPicker.setPatients(item?.patients ?: emptyList<PatientSelectableCellModel>())
    }
}
