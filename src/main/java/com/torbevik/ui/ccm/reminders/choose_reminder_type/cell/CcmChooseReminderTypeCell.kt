/*
 * Draws one reminder type as a lightly tinted card with an icon and a label, placed using the
 * margins from its model. bindView reads the current item, which may be null. In that case the
 * margins fall back to zero and the label is empty.
 */
package com.torbevik.ui.ccm.reminders.choose_reminder_type.cell

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.torbevik.R
import com.torbevik.databinding.CellCcmChooseReminderTypeBinding
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import com.torbevik.ui.ccm.dashboard.cell.getAddReminderTypeIcon
import com.torbevik.ui.ccm.dashboard.cell.getCardColor
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.widget.celladapter.Cell

@Suppress("unused")
class CcmChooseReminderTypeCell(
    val binding: CellCcmChooseReminderTypeBinding
) : Cell<CcmChooseReminderTypeCellModel, CellCcmChooseReminderTypeBinding, Cell.Listener<CcmChooseReminderTypeCellModel>>(
    binding,
) {
    override fun bindView() {
        (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.setMargins(
                item?.marginStartPx ?: 0,
                item?.marginTopPx ?: 0,
                item?.marginEndPx ?: 0,
                item?.marginBottomPx ?: 0
            )
        }

        // getCardColor returns a color resource, which ContextCompat.getColor resolves against
        // this item's context.
        val color = item?.reminderType.getCardColor()
        val backgroundColor = ColorUtils.setAlphaComponent(
            ContextCompat.getColor(itemView.context, color),
            (255 * 0.05f).toInt()
        )
        binding.card.setCardBackgroundColor(backgroundColor)
        binding.ivIcon.setImageResource(item?.reminderType.getAddReminderTypeIcon())
        binding.tvText.text = getReminderText(item?.reminderType)
    }

    /**
     * SURVEY and null both map to an empty label.
     */
    private fun getReminderText(reminderType: ReminderType?): String {
        return when (reminderType) {
            ReminderType.MEDICATION -> getTytoString(R.string.CCM_REMINDER_TYPE_MEDICATION)
            ReminderType.SURVEY -> ""
            ReminderType.VISIT -> getTytoString(R.string.CCM_REMINDER_TYPE_VISIT)
            ReminderType.PRESCRIPTION -> getTytoString(R.string.CCM_REMINDER_TYPE_PRESCRIPTION)
            ReminderType.CHECKUP -> getTytoString(R.string.CCM_REMINDER_TYPE_CHECKUP)
            null -> ""
        }
    }
}
