/*
 * Shows how long a reminder lasts and lets the user choose one of three end types: never, a number
 * of days, or an end date. Each tap sets the radio buttons at once through showEndType. Then, if
 * an item is bound, it reports a click event and hands the new type and the current
 * CcmReminderDuration to the listener. bindView rebuilds the label, day count and selection from
 * the model on every bind.
 */
package com.torbevik.ui.ccm.reminders.cell

import com.torbevik.R
import com.torbevik.core.extensions.toFormat
import com.torbevik.databinding.CellCcmReminderDurationBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.flows.feature.ccm.reminders.CcmReminderDuration
import com.torbevik.flows.feature.ccm.reminders.DurationEndType
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.widget.celladapter.Cell
import java.util.Locale

class CcmReminderDurationCell(
    val binding: CellCcmReminderDurationBinding,
) : Cell<CcmReminderDuration, CellCcmReminderDurationBinding, CcmReminderDurationCellListener<CcmReminderDuration>>(
    binding,
) {
    init {
        binding.topDivider.gone()
        binding.durationNeverRadioButton.setOnClickListener {
            showEndType(DurationEndType.NEVER)
            getItem()?.let {
                listener?.onReportAnalytics(
                    "Click",
                    AnalyticsActionNames.CCM_REMINDER_ENDS_NEVER,
                )
                listener?.onDurationEndTypeChanged(DurationEndType.NEVER, it)
            }
        }
        // The days option takes its clicks on the surrounding layout, not on its radio button.
        binding.durationDaysLayout.setOnClickListener {
            showEndType(DurationEndType.DAYS_NUMBER)
            getItem()?.let {
                listener?.onReportAnalytics(
                    "Click",
                    AnalyticsActionNames.CCM_REMINDER_ENDS_DAYS,
                )
                listener?.onDurationEndTypeChanged(DurationEndType.DAYS_NUMBER, it)
            }
        }
        // Touches pass through to the surrounding days layout
        binding.durationDaysRadioButton.setOnTouchListener { _, _ ->
            false
        }
        binding.durationEndDateRadioButton.setOnClickListener {
            showEndType(DurationEndType.SELECT_END_DATE)
            getItem()?.let {
                listener?.onReportAnalytics(
                    "Click",
                    AnalyticsActionNames.CCM_REMINDER_ENDS_DATE,
                )
                listener?.onDurationEndTypeChanged(DurationEndType.SELECT_END_DATE, it)
            }
        }
    }

    override fun bindView() {
        binding.tvHint.text = getTytoString(R.string.CCM_REMINDER_DURATION_LABEL)

        // The label reads as forever both for NEVER and whenever endDate is null. Otherwise the
        // date is shown for either remaining type; for example, DAYS_NUMBER with an endDate set
        // shows that date.
        if (getItem()?.durationEndType == DurationEndType.NEVER || getItem()?.endDate == null) {
            binding.tvEndDate.text =
                getTytoString(
                    R.string.CCM_REMINDER_END_DATE,
                    getTytoString(R.string.CCM_REMINDER_DURATION_FOREVER),
                )
        } else {
            // Without a listener the pattern falls back to dd-MM-yyyy, and the date is formatted
            // in the device's default locale.
            val dateFormat = listener?.getDateFormat() ?: "dd-MM-yyyy"
            val formattedDate =
                getItem()?.endDate?.toFormat(dateFormat, Locale.getDefault()) ?: ""
            binding.tvEndDate.text =
                getTytoString(R.string.CCM_REMINDER_END_DATE, formattedDate)
        }
        // A missing day count shows 7.
        binding.dropdownValue.text = getItem()?.numberOfDays?.toString() ?: "7"
        showEndType(getItem()?.durationEndType)
        BrandingHelper.getInstance().applyBranding(itemView)
    }

    /**
     * Sets all three buttons from one type, so at most one is checked; a null type clears all
     * three.
     */
    private fun showEndType(durationEndType: DurationEndType?) {
        binding.durationNeverRadioButton.isChecked = durationEndType == DurationEndType.NEVER
        binding.durationDaysRadioButton.isChecked = durationEndType == DurationEndType.DAYS_NUMBER
        binding.durationEndDateRadioButton.isChecked = durationEndType == DurationEndType.SELECT_END_DATE
    }
}
