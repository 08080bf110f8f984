/*
 * Renders one row of a selectable patient list: either an existing patient with avatar, name and
 * an optional age label, or an add-new-member row with a brand-tinted plus icon. A click first
 * toggles this row's selection through the shared selection manager and then notifies the
 * listener. While binding, the right-hand icon is chosen from that same selection state, so
 * selection outranks the patient's down-arrow flag.
 */
package com.torbevik.ui.multi_provider.associate_patients.cell

import android.graphics.PorterDuff
import com.torbevik.R
import com.torbevik.databinding.CellAssociatePatientBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.ccm.dashboard.patient.PatientAvatarBuilder
import com.torbevik.ui.helper.getTintedDrawable
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.getYearsBetweenDates
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.invisible
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.select.SelectableCell
import com.torbevik.utils.getColorCompat
import java.util.Date

class AssociatePatientCell(
    private val binding: CellAssociatePatientBinding
) : SelectableCell<AssociatePatientCellModel, CellAssociatePatientBinding, Cell.Listener<AssociatePatientCellModel>>(binding) {

    init {
        binding.root.onClick {
            // With no selection manager attached, a click only notifies the listener.
            selectionManager?.run {
                val position = bindingAdapterPosition
                // Flips the current state, so a selected row becomes unselected and the reverse.
                setSelection(position, !isSelected(position))
            }
            listener?.onCellClicked(item)
        }
    }

    override fun bindView() {
        // A local copy lets the `is` check below smart-cast, which the mutable property would not
        // allow.
        val item = item
        val context = binding.ivAvatar.context
        when (item) {
            is AssociatePatientCellModel.ExistingPatient -> {
                val builder = PatientAvatarBuilder(context)
                val dob = item.dateOfBirth
                val avatar = builder.build(dob, item.sex)
                binding.ivAvatar.setImageDrawable(avatar)
                binding.tvPatientName.text = item.displayName

                // If the helper returns 34, the label reads "34y"; with no birth date, the label
                // is removed from the layout.
                if (dob != null) {
                    val age = getYearsBetweenDates(dob, Date()).toString() + "y"
                    binding.tvAge.text = age
                    binding.tvAge.visible()
                } else {
                    binding.tvAge.gone()
                }

            }

            // A null item is drawn as the add-new-member row, so an unbound cell still shows
            // sensible content.
            AssociatePatientCellModel.NewPatient, null -> {
                binding.tvAge.gone()
                binding.tvPatientName.text = getTytoString(R.string.MULTI_PROVIDERS_LINK_PATIENT_NEW_MEMBER)
                val tintColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
                val drawable = context.getTintedDrawable(R.drawable.ic_add_circle_24dp, tintColor)
                binding.ivAvatar.setImageDrawable(drawable)
            }
        }

        // Runs after both branches, so either row kind gets its right icon updated.
        setupRightIcon()

        BrandingHelper.getInstance().applyBranding(itemView)
    }

    private fun setupRightIcon() {
        // Without a selection manager, the row counts as unselected.
        val isSelected = selectionManager?.isSelected(bindingAdapterPosition) ?: false
        if (isSelected) {
            binding.ivRightIcon.setImageResource(R.drawable.ic_check_primary_24dp)
            val tintColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
            binding.ivRightIcon.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
            binding.ivRightIcon.visible()
        } else {
            // Only an existing patient with the flag set gets the arrow. Every other row hides the
            // icon but keeps its space, since it uses invisible rather than gone.
            val patientItem = item as? AssociatePatientCellModel.ExistingPatient
            if (patientItem?.canShowDownArrow == true) {
                binding.ivRightIcon.setImageResource(R.drawable.ic_arrow_bot_grey)
                val tintColor = getColorCompat(R.color.primary_tyto_black)
                binding.ivRightIcon.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
                binding.ivRightIcon.visible()
            } else {
                binding.ivRightIcon.invisible()
            }
        }
    }
}
