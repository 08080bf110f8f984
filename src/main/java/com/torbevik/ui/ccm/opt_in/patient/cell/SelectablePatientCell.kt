/*
 * Binds one selectable patient row in a cell-adapter list: it draws an age- and sex-based avatar,
 * shows the patient's long or full name, tints the row by selection state and then applies
 * branding. The adapter supplies the item and calls bindView.
 */
package com.torbevik.ui.ccm.opt_in.patient.cell

import com.torbevik.R
import com.torbevik.core.extensions.longNameOrFullName
import com.torbevik.databinding.ViewItemSelectablePatientBinding
import com.torbevik.domain.models.CcmPatientEntry.SelectablePatientEntry
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.ccm.dashboard.patient.PatientAvatarBuilder
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.getColorCompat

class SelectablePatientCell(private val binding: ViewItemSelectablePatientBinding) :
    Cell<SelectablePatientEntry, ViewItemSelectablePatientBinding, Cell.Listener<SelectablePatientEntry>>(
        binding
    ) {
    override fun bindView() {
        // A null item leaves the views untouched, so a recycled row keeps whatever it last
        // displayed.
        item?.let {
            val avatarEntry = PatientAvatarBuilder(itemView.context)
                .build(it.patientEntry.dateOfBirth, it.patientEntry.sex)
            binding.patientItemAvatar.setImageDrawable(avatarEntry)
            binding.patientItemName.text = it.patientEntry.longNameOrFullName()

            // This reads the item property again instead of the lambda value, so a null item here
            // falls to the white branch. Example: isSelected true gives the light purple
            // background, false gives white.
            val bck = if (item?.isSelected == true) {
                getColorCompat(R.color.tyto_light_purple_background)
            } else {
                getColorCompat(R.color.tyto_white_background)
            }
            binding.root.setBackgroundColor(bck)

            // Branding runs last so it sees the row after its name, avatar and background are set.
            BrandingHelper.getInstance().applyBranding(binding.root)
        }
    }
}
