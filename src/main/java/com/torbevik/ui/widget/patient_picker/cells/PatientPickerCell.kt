/*
 * Binds one patient row of the picker: an avatar built from date of birth and sex, the row text,
 * and selection styling. Selected rows get branding-colored text and a visible indicator, and
 * other rows get black text and an invisible indicator. Nothing is bound when item is null.
 */
package com.torbevik.ui.widget.patient_picker.cells

import android.view.View
import com.torbevik.R
import com.torbevik.databinding.CellPatientPickerItemBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.ccm.dashboard.patient.PatientAvatarBuilder
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.patient_picker.PatientSelectableCellModel
import com.torbevik.utils.getColorCompat

internal class PatientPickerCell(
    val binding: CellPatientPickerItemBinding
) : Cell<PatientSelectableCellModel, CellPatientPickerItemBinding, Cell.Listener<PatientSelectableCellModel>>(binding) {

    override fun bindView() {

        item?.let {
            itemView.context.apply {
                binding.ivAvatar.setImageDrawable(
                    PatientAvatarBuilder(this).build(it.patient.dateOfBirth, it.patient.sex)
                )
            }

            binding.tvPatientName.text = it.getText()

            // The color is set in both branches so that a reused cell that was selected earlier is
            // reset.
            if (it.isSelected) {
                val brandingColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
                binding.tvPatientName.setTextColor(brandingColor)
            } else {
                binding.tvPatientName.setTextColor(getColorCompat(R.color.primary_tyto_black))
            }

            // INVISIBLE keeps the indicator's space, so the text stays aligned whether or not the
            // row is selected.
            binding.indicator.visibility = if (it.isSelected) View.VISIBLE else View.INVISIBLE

            BrandingHelper.getInstance().applyBranding(binding.root)
        }
    }
}
