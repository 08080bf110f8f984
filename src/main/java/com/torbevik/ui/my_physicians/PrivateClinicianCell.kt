/*
 * Binds one PrivateClinicianEntry to a list row in one of two layouts: a fixed direct-share row
 * for entries whose clinicianId is -1, or a name-and-specialty row for every other entry. Edit and
 * delete icons appear only for entries whose source is "ACCOUNT". Their clicks are forwarded to
 * the listener, and so is a row click, but only in the share-exam flow. Branding and an
 * accessibility adjustment are applied to the root on every bind.
 */
package com.torbevik.ui.my_physicians

import com.torbevik.R
import com.torbevik.databinding.ViewItemPrivateClinicianBinding
import com.torbevik.domain.models.PrivateClinicianEntry
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.AccessibilityUtils

class PrivateClinicianCell(
    private val binding: ViewItemPrivateClinicianBinding
) : Cell<PrivateClinicianEntry, ViewItemPrivateClinicianBinding, PrivateClinicianCell.PrivateClinicianCellListener>(binding) {

    interface PrivateClinicianCellListener : Listener<PrivateClinicianEntry> {
        fun onEdit(clinician: PrivateClinicianEntry)
        fun onDelete(clinician: PrivateClinicianEntry)
        fun isShareExamFlow(): Boolean
    }

    /**
     * Compared with clinician.source to decide whether the row may be edited or deleted; it is the
     * same value the update presenter writes.
     */
    private val clientClinicianSourceType = "ACCOUNT"

    override fun bindView() {
        item?.let { clinician ->
            // Id -1 marks the direct share entry
            if (clinician.clinicianId == -1) {
                binding.ivItemEdit.gone()
                binding.ivItemDelete.gone()
                binding.ivItemArrow.visible()
                binding.tvClinicianName.text = getTytoString(R.string.MY_PHYSICIAN_DIRECT_SHARE_TITLE)
                binding.tvClinicianSpecialty.text = getTytoString(R.string.MY_PHYSICIAN_DIRECT_SHARE_SUBTITLE)
                binding.ivItemIcon.setImageResource(R.drawable.ic_share_new)

            } else {
                binding.ivItemIcon.setImageResource(R.drawable.ic_my_physician_list_item)
                binding.ivItemArrow.gone()
                // For example, first name "Ann" and last name "Lee" give "Ann Lee".
                val name = "${clinician.firstName} ${clinician.lastName}"
                binding.tvClinicianName.text = name
                binding.tvClinicianSpecialty.text = clinician.specialty

                if (clinician.source == clientClinicianSourceType) {
                    binding.ivItemEdit.visible()
                    binding.ivItemDelete.visible()
                } else {
                    binding.ivItemEdit.gone()
                    binding.ivItemDelete.gone()
                }
            }


            // Handlers are attached even when the icons are gone, but a gone view receives no
            // taps, so they only fire for "ACCOUNT" entries.
            binding.ivItemEdit.onClick {
                listener?.onEdit(clinician)
            }
            binding.ivItemDelete.onClick {
                listener?.onDelete(clinician)
            }
            // A null listener compares as false, so the row is clickable only when the listener
            // exists and reports the share-exam flow.
            if (listener?.isShareExamFlow() == true) {
                binding.clForeground.onClick {
                    listener?.onCellClicked(clinician)
                }
            }

        }
        // These calls sit outside the let block, so they run even when item is null.
        BrandingHelper.getInstance().applyBranding(binding.root)
        AccessibilityUtils.disableAccessibilityClickAction(binding.root)
    }
}
