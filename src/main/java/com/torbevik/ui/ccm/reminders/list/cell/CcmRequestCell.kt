/*
 * Renders one reminder row from a CcmRequestCellModel: reminderType picks the header tint, title
 * and icon, and the rest fills name, time, frequency, dose and end date. Null or empty time and
 * dose hide their views, and a null interval label gives an as-needed layout without an end date.
 */
package com.torbevik.ui.ccm.reminders.list.cell

import androidx.core.graphics.ColorUtils
import com.torbevik.R
import com.torbevik.databinding.CellCcmRequestBinding
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import com.torbevik.ui.ccm.dashboard.cell.getTitle
import com.torbevik.ui.ccm.dashboard.cell.getTitleColor
import com.torbevik.ui.ccm.dashboard.cell.getRequestIcon
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.helper.getTytoStringNullable
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.getColorCompat

class CcmRequestCell(
    val binding: CellCcmRequestBinding
) : Cell<CcmRequestCellModel, CellCcmRequestBinding, Cell.Listener<CcmRequestCellModel>>(binding) {

    override fun bindView() {
        val model = item
        with(binding) {
            rootCard.apply {
                setCardBackgroundColor(getColorCompat(R.color.white_100))
                strokeWidth = 0
            }
            tvName.text = getName()
            tvTime.text = model?.nextReminderLabel
            tvTime.setVisibleAndGone(!tvTime.text?.toString().isNullOrEmpty())

            val reminderType = model?.reminderType
            val titleColor = reminderType.getTitleColor()
            // Alpha 38 of 255 gives the header roughly a 15% tint of the title colour.
            val backgroundColor = ColorUtils.setAlphaComponent(titleColor, 38)
            clHeader.setCardBackgroundColor(backgroundColor)

            val checkupTypeCode = model?.checkupTypeCode.orEmpty()
            tvType.apply {
                setTextColor(titleColor)
                text = reminderType.getTitle()
            }
            ivCellIcon.setImageDrawable(reminderType.getRequestIcon(titleColor, checkupTypeCode))

            val intervalTypeLabel = model?.intervalTypeLabel
            // A null interval label marks an as-needed reminder, which gets its own icon and fixed
            // text instead of a frequency.
            if (intervalTypeLabel != null) {
                ivFrequency.setImageResource(R.drawable.feed_scheduled_visit_cal)
                tvFrequency.text = intervalTypeLabel
            } else {
                ivFrequency.setImageResource(R.drawable.ic_frequency_as_needed)
                tvFrequency.text = getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_AS_NEED)
            }

            val dosage = model?.dosage

            tvDose.setVisibleAndGone(!dosage.isNullOrEmpty())
            tvDose.text = dosage.orEmpty()

            // The separator follows the dose, so it never shows without one.
            separator.setVisibleAndGone(!dosage.isNullOrEmpty())

            tvEndTime.text = buildEndTimeText(model?.endDate)
            // The end text is always built but shown only for recurring reminders.
            tvEndTime.setVisibleAndGone(intervalTypeLabel != null)
        }
    }

    /**
     * A non-empty date fills the ends template, while null or empty yields the end-date template
     * filled with the forever duration text.
     */
    private fun buildEndTimeText(endDate: String?): String {
        return if (!endDate.isNullOrEmpty()) {
            getTytoString(R.string.CCM_REMINDER_ENDS, endDate)
        } else {
            getTytoString(R.string.CCM_REMINDER_END_DATE, getTytoString(R.string.CCM_REMINDER_DURATION_FOREVER))
        }
    }

    /**
     * Checkups use the exam title resource for checkupTypeCode and fall back to the model name
     * when it resolves empty; surveys treat the name as a string key and keep the raw name when
     * that lookup returns null.
     */
    private fun getName(): String {
        val model = item
        val defaultName = model?.name.orEmpty()
        return when (model?.reminderType) {
            ReminderType.CHECKUP -> {
                val titleRes = ExternalExam.examTitleRes(model?.checkupTypeCode.orEmpty())
                val title = getTytoString(titleRes)
                title.ifEmpty { defaultName }
            }

            ReminderType.SURVEY -> getTytoStringNullable(defaultName) ?: defaultName
            else -> defaultName
        }
    }
}
