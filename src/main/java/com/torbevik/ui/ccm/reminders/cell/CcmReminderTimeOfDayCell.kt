/*
 * Renders one reminder time row, or an add-new row when the item has no time model, and turns taps
 * into listener calls. On the add row, both the add/remove icon and the whole row call onAddNew.
 * On a time row, the icon calls onRemove only when removal is allowed, and the edit icon hands the
 * item to onCellClicked. The click handlers and bindView branch on the same null check, so
 * behaviour and appearance agree on the row's mode.
 */
package com.torbevik.ui.ccm.reminders.cell

import com.torbevik.R
import com.torbevik.databinding.CellCcmReminderTimeOfDayBinding
import com.torbevik.flows.feature.ccm.reminders.CcmReminderTimeOfDay
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.brandImage
import com.torbevik.ui.helper.formatHoursMins
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.invisible
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.getColorCompat

class CcmReminderTimeOfDayCell(
    val binding: CellCcmReminderTimeOfDayBinding,
) : Cell<CcmReminderTimeOfDayCellModel, CellCcmReminderTimeOfDayBinding, CcmReminderTimeOfDayCellListener>(
    binding,
) {

    init {
        binding.ivAddRemove.setOnClickListener {
            val model = item?.model
            if (model == null) {
                listener?.onAddNew()
                return@setOnClickListener
            }

            // When canRemove is false a tap on the icon does nothing, matching the dimmed icon
            // that bindView shows.
            if (item?.canRemove == true) {
                // A missing modelIndex falls back to 0.
                listener.onRemove(item?.modelIndex ?: 0, model)
            }
        }
        // Only the add row reacts to taps on the whole row; time rows are edited through the edit
        // icon.
        binding.root.setOnClickListener {
            if (item?.model == null) {
                listener?.onAddNew()
            }
        }
        binding.ivEdit.setOnClickListener {
            listener.onCellClicked(item)
        }
    }

    override fun bindView() {
        val timeModel = item?.model
        if (timeModel == null) {
            // This is the Add New cell.
            binding.tvHint.gone()
            binding.tvValue.text = getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_ADD_TIME)
            binding.ivAddRemove.contentDescription =
                getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_ADD_TIME)
            binding.ivAddRemove.setImageResource(R.drawable.ic_add_circle_24dp)
            binding.ivAddRemove.brandImage()
            binding.ivEdit.gone()
            // Alpha is set in both branches so a dimmed value from an earlier bind of this view
            // does not carry over.
            binding.ivAddRemove.alpha = 1f
        } else {
            // This is a time cell.
            if (item?.showHint == true) {
                binding.tvHint.visible()
            } else {
                binding.tvHint.gone()
            }
            binding.ivEdit.visible()
            // Falls back to the HH:mm pattern when the item gives no format.
            binding.tvValue.text = getTimeText(timeModel, item?.timeFormat ?: "HH:mm")
            binding.ivAddRemove.contentDescription =
                getTytoString(R.string.KEY_DELETE)
            binding.ivAddRemove.setImageResource(R.drawable.ic_remove_circle_24dp)
            // A non-removable time row keeps the delete icon but tints it black and dims it to 30%
            // opacity.
            if (item?.canRemove == true) {
                binding.ivAddRemove.brandImage()
                binding.ivAddRemove.alpha = 1f
            } else {
                BrandingHelper.getInstance().setTint(
                    binding.ivAddRemove,
                    getColorCompat(R.color.primary_tyto_black),
                )
                binding.ivAddRemove.alpha = 0.3f
            }
        }

        // The edit icon is branded in both modes, though the add row keeps it hidden.
        binding.ivEdit.brandImage()

        if (item?.topSeparator == true) {
            binding.topDivider.visible()
        } else {
            binding.topDivider.invisible()
        }
        if (item?.bottomSeparator == true) {
            binding.bottomDivider.visible()
        } else {
            binding.bottomDivider.invisible()
        }
    }

    private fun getTimeText(
        timeModel: CcmReminderTimeOfDay,
        timeFormat: String,
    ): String {
        return formatHoursMins(timeModel.hours, timeModel.minutes, timeFormat)
    }
}
