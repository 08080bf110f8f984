/*
 * Reuses the medication cell but labels the type view with the patient's first name in black. The
 * patient is looked up from the request's program patient id. The header background is gray.
 */
package com.torbevik.ui.main.home

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.CellMedicationBinding
import com.torbevik.ui.ccm.dashboard.cell.MedicationCell
import com.torbevik.utils.getColorCompat

class HomeMedicationCell(binding: CellMedicationBinding) : MedicationCell(binding) {

    override fun setTypeViewText() {
        // If any link in the chain is null or the patient isn't found, the type text and colour
        // are left unchanged.
        item?.request?.program?.patientId?.let { patientId ->
            TorbeVikApplication.instance.patientsController.getPatient(patientId)?.let { patient ->
                binding.tvType.setTextColor(getColorCompat(R.color.primary_tyto_black))
                binding.tvType.text = patient.firstName
            }
        }
    }

    /**
     * Re-resolved on each access rather than cached.
     */
    override val headerBackgroundColor: Int get() {
        return getColorCompat(R.color.gray_2)
    }
}
