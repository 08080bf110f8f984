/*
 * Draws one weekday row of a specific-days picker: the day's first letter and a check box drawn by
 * hand on an ImageView. Tapping the box flips isChecked on the bound CcmReminderDayOfWeekModel,
 * redraws the box and passes the weekday and its new state to the listener, so the screen changes
 * without a rebind. bindView and the click handler both draw through setCheckBoxSelected, so both
 * paths look and announce the same.
 */
package com.torbevik.ui.ccm.reminders.cell

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.torbevik.R
import com.torbevik.databinding.CellCcmReminderFrequencySelectSpecificDayItemBinding
import com.torbevik.flows.feature.ccm.reminders.CcmReminderWeekDay
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.AccessibilityUtils

class CcmReminderDayOfWeekCell(
    val binding: CellCcmReminderFrequencySelectSpecificDayItemBinding,
) : Cell<CcmReminderDayOfWeekModel, CellCcmReminderFrequencySelectSpecificDayItemBinding, DayOfWeekCellListener<CcmReminderDayOfWeekModel>>(
    binding,
) {

    init {
        binding.ivCheck.let {
            it.setOnClickListener {
                getItem()?.let { dayOfWeekModel ->
                    dayOfWeekModel.isChecked = !dayOfWeekModel.isChecked
                    binding.ivCheck.setCheckBoxSelected(binding.root, dayOfWeekModel.isChecked)
                    listener.onWeekdayChanged(dayOfWeekModel.weekDay, dayOfWeekModel.isChecked)
                }
            }
        }
    }
    override fun bindView() {
        // A null item gives a null weekday, which the else branch turns into the Sunday letter,
        // and a check box drawn unchecked.
        binding.tvDay.text = getItem()?.weekDay.getDayFirstLetter()
        binding.ivCheck.setCheckBoxSelected(binding.root, getItem()?.isChecked ?: false)
    }

    private fun CcmReminderWeekDay?.getDayFirstLetter(): String =
        when(this) {
            CcmReminderWeekDay.MONDAY -> getTytoString(R.string.CCM_MONDAY_FIRST_LETTER)
            CcmReminderWeekDay.TUESDAY -> getTytoString(R.string.CCM_TUESDAY_FIRST_LETTER)
            CcmReminderWeekDay.WEDNESDAY -> getTytoString(R.string.CCM_WEDNESDAY_FIRST_LETTER)
            CcmReminderWeekDay.THURSDAY -> getTytoString(R.string.CCM_THURSDAY_FIRST_LETTER)
            CcmReminderWeekDay.FRIDAY -> getTytoString(R.string.CCM_FRIDAY_FIRST_LETTER)
            CcmReminderWeekDay.SATURDAY -> getTytoString(R.string.CCM_SATURDAY_FIRST_LETTER)
            CcmReminderWeekDay.SUNDAY -> getTytoString(R.string.CCM_SUNDAY_FIRST_LETTER)
            else -> getTytoString(R.string.CCM_SUNDAY_FIRST_LETTER)
        }

    /**
     * Selected draws the check icon on the branding or primary color. Unselected draws the empty
     * box background and clears the image, so no old check icon stays visible.
     */
    private fun ImageView.setCheckBoxSelected(checkBoxRootView: View, isSelected: Boolean) {
        if (isSelected) {
            val brandingColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
            setImageResource(R.drawable.ic_check_box_selected)
            setBackgroundColor(brandingColor)
        } else {
            setBackgroundResource(R.drawable.ic_check_box_not_selected_background)
            setImageDrawable(null)
        }
        // Runs for both branches and gives the row's root view the CheckBox class name and the
        // current selected state.
        AccessibilityUtils.setAccessibility(checkBoxRootView, CheckBox::class.java.name, isSelected)
    }
}
