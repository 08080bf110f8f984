/*
 * Shows a row of seven weekday toggles in a list cell, starting from a configurable first day, and
 * reports each toggle as a complete new weekday set. bindView rotates a fixed Monday-to-Sunday
 * list, checks the days in the bound model's set and hands the result to a nested CellAdapter that
 * is created once per cell.
 */
package com.torbevik.ui.ccm.reminders.cell

import com.torbevik.databinding.CellCcmReminderFrequencySelectSpecificDayBinding
import com.torbevik.flows.feature.ccm.reminders.CcmReminderWeekDay
import com.torbevik.ui.helper.invisible
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.CellAdapter
import java.util.Collections

class CcmReminderFrequencySelectSpecificDayCell(val binding: CellCcmReminderFrequencySelectSpecificDayBinding) :
        Cell<CcmReminderFrequencySelectSpecificDayCellModel, CellCcmReminderFrequencySelectSpecificDayBinding, CcmReminderFrequencySelectSpecificDayCellListener>(binding) {

    private val daysAdapter: CellAdapter = createDaysAdapter()

    override fun bindView() {
        if (item?.topSeparator == true) binding.topDivider.visible() else binding.topDivider.invisible()
        if (item?.bottomSeparator == true) binding.bottomDivider.visible() else binding.bottomDivider.invisible()
        val weeks = buildDaysOfWeek()
        // A day is checked only when the bound model's set contains it, so a null item leaves all
        // seven days unchecked.
        daysAdapter.items = weeks.map { CcmReminderDayOfWeekModel(it, item?.weekDays?.contains(it) == true) }
        binding.rvDays.adapter = daysAdapter
    }

    private fun createDaysAdapter(): CellAdapter {
        return CellAdapter().apply {
            registerCell(CcmReminderDayOfWeekModel::class.java, CcmReminderDayOfWeekCell::class.java,
                    object : DayOfWeekCellListener<CcmReminderDayOfWeekModel> {
                        override fun onCellClicked(item: CcmReminderDayOfWeekModel) {

                        }

                        override fun onWeekdayChanged(weekDay: CcmReminderWeekDay, isChecked: Boolean) {
                            // The set is copied from the bound model, not changed in place, so the
                            // model keeps its old set until a new model is bound; a null item
                            // starts from an empty set.
                            val weekdays = (this@CcmReminderFrequencySelectSpecificDayCell.item?.weekDays ?: setOf()).toMutableSet()
                            if (isChecked) weekdays.add(weekDay)
                            else weekdays.remove(weekDay)
                            listener.onWeekdaysChange(weekdays)
                        }
                    })
        }
    }

    companion object {
        /**
         * These names are in the same order as the enum list in buildDaysOfWeek, so a name's index
         * here is its position there.
         */
        private val days = arrayOf("MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY")
    }

    private fun buildDaysOfWeek(): List<CcmReminderWeekDay> {
        val firstDayWeek = item?.firstDayOfWeek ?: "MONDAY"
        // indexOf is case-sensitive and returns -1 for an unknown name. Like index 0, that skips
        // the rotation and leaves Monday first.
        val firstDayIndex = days.indexOf(firstDayWeek)
        val weeks = mutableListOf(
                CcmReminderWeekDay.MONDAY,
                CcmReminderWeekDay.TUESDAY,
                CcmReminderWeekDay.WEDNESDAY,
                CcmReminderWeekDay.THURSDAY,
                CcmReminderWeekDay.FRIDAY,
                CcmReminderWeekDay.SATURDAY,
                CcmReminderWeekDay.SUNDAY
        )
        if (firstDayIndex > 0) {
            // A negative distance shifts left. For example, WEDNESDAY has index 2, so the order
            // becomes Wednesday to Sunday, then Monday and Tuesday.
            Collections.rotate(weeks, -firstDayIndex)
        }
        return weeks
    }
}
