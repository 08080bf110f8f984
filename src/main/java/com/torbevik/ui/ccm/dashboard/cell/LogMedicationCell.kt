/*
 * Shows one medication request as a row with a checkbox that the user toggles by tapping the row.
 * The tap writes isChecked straight into the bound LogMedicationModel, so the state lives in the
 * model and survives rebinding. bindView redraws the icon from that flag through updateImage.
 * Instruction and dose lines appear only when non-empty.
 */
package com.torbevik.ui.ccm.dashboard.cell

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.databinding.ViewItemLogMedicationBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTintedDrawable
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.widget.celladapter.Cell

class LogMedicationCell(
    val binding: ViewItemLogMedicationBinding,
) : Cell<LogMedicationModel, ViewItemLogMedicationBinding, Cell.Listener<LogMedicationModel>>(binding) {

    override fun bindView() {
        with(binding) {
            // The listener is set on every bind and reads getItem at tap time, so it changes the
            // model bound when tapped.
            root.onClick {
                getItem()?.let {
                    it.isChecked = !it.isChecked
                    updateImage(it.isChecked)
                }
            }

            tvName.text = getItem()?.request?.title ?: ""

            val instruction = getItem()?.request?.instructions
            val dose = getItem()?.request?.dosage

            tvInstruction.setVisibleAndGone(!instruction.isNullOrEmpty())
            tvInstruction.text = instruction ?: ""

            tvDose.setVisibleAndGone(!dose.isNullOrEmpty())
            tvDose.text = dose ?: ""

            // The separator shows only when both lines show, for example it is hidden if the
            // instruction is present but the dose is empty.
            itemSeparator.setVisibleAndGone(!instruction.isNullOrEmpty() && !dose.isNullOrEmpty())

            // With no item, the unchecked icon is drawn.
            updateImage(getItem()?.isChecked ?: false)
        }
    }

    private fun updateImage(state: Boolean) {
        val icon: Drawable?

        if (state) {
            val iconColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
            // Only the checked icon is tinted, and the unchecked one keeps its drawable's own
            // colors.
            icon = itemView.context.getTintedDrawable(R.drawable.ic_checkbox_checked, iconColor)
        } else {
            icon = ContextCompat.getDrawable(itemView.context, R.drawable.ic_checkbox_unchecked)
        }

        binding.ivItemIcon.setImageDrawable(icon)
    }
}
