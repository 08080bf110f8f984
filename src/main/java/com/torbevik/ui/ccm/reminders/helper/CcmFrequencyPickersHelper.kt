/*
 * Builds the scroll-wheel models for the reminder frequency screens and turns the items a user
 * picks back into a time of day or a repeat interval. Each create function returns wheels in a
 * fixed order. The matching get function reads the chosen items by that same position, so the two
 * must change together. Items are keyed "ITEM" plus their number, and a wheel's selection is given
 * by key. Single-item label wheels carry a null payload and are never read back. Times are stored
 * in 24-hour form and shown in 12-hour form when needed.
 */
package com.torbevik.ui.ccm.reminders.helper

import com.torbevik.R
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequency
import com.torbevik.flows.feature.ccm.reminders.CcmReminderRepeatInterval
import com.torbevik.flows.feature.ccm.reminders.CcmReminderRepeatIntervalType
import com.torbevik.flows.feature.ccm.reminders.CcmReminderTimeOfDay
import com.torbevik.flows.feature.ccm.reminders.stringKey
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.widget.tyto_picker_wheel.TytoPickerWheelItemModel
import com.torbevik.ui.widget.tyto_picker_wheel.TytoPickerWheelModel
import kotlin.math.max
import kotlin.math.min

object CcmFrequencyPickersHelper {

    /**
     * Returns a numeric wheel from 1 to 30 followed by a fixed label wheel. The selection is the
     * key for currentlySelectedDays. A value outside 1..30 builds a key that no item in the list
     * has.
     */
    fun createDaysPickers(currentlySelectedDays: Int): List<TytoPickerWheelModel> {
        val items = (1..30).map { day ->
            TytoPickerWheelItemModel(key = "ITEM$day", value = day.toString(), payload = day)
        }
        return listOf(
            TytoPickerWheelModel(items, "ITEM$currentlySelectedDays"),
            TytoPickerWheelModel(
                listOf(
                    TytoPickerWheelItemModel(
                        key = "ITEM1",
                        value = getTytoString(R.string.KEY_DAYS),
                        payload = null
                    )
                ),
                "ITEM1"
            ),
        )
    }

    fun createTimeOfDayPickers(
        model: CcmReminderTimeOfDay,
        is24hourFormat: Boolean
    ): List<TytoPickerWheelModel> {
        // The hour range depends on the clock format: 0..23 for 24-hour and 1..12 for 12-hour. The
        // AM/PM wheel added below supplies the missing half of the day.
        val hourFrom = if (is24hourFormat) {
            0
        } else {
            1
        }
        val hourTo = if (is24hourFormat) {
            23
        } else {
            12
        }
        val hoursItems = (hourFrom..hourTo).map { hour ->
            TytoPickerWheelItemModel(key = "ITEM$hour", value = hour.toString(), payload = hour)
        }
        // In 12-hour mode the stored 24-hour value is mapped to a displayed hour. For example,
        // hours 0 selects "ITEM12", and hours 15 selects "ITEM3".
        val hoursValue = if (is24hourFormat) {
            "ITEM${model.hours}"
        } else {
            "ITEM${convert24HourTo12HoursFormat(model.hours)}"
        }
        val hoursWheel = TytoPickerWheelModel(
            hoursItems,
            hoursValue
        )
        // Minutes are shown zero-padded, so 5 displays as "05". The key and payload stay the plain
        // number so that "ITEM${model.minutes}" matches.
        val minutesItems = (0..59).map { minute ->
            TytoPickerWheelItemModel(
                key = "ITEM$minute",
                value = String.format("%02d", minute),
                payload = minute
            )
        }
        val minutesWheel = TytoPickerWheelModel(
            minutesItems,
            "ITEM${model.minutes}"
        )
        // The order hours, minutes, then optional AM/PM is the order getTimeOfDayFromPickers reads
        // by index.
        return if (is24hourFormat) {
            listOf(
                hoursWheel,
                minutesWheel,
            )
        } else {
            val ampmItems = listOf(
                TytoPickerWheelItemModel(
                    key = "ITEMAM",
                    value = getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_AM),
                    payload = "AM"
                ),
                TytoPickerWheelItemModel(
                    key = "ITEMPM",
                    value = getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_PM),
                    payload = "PM"
                )
            )
            // Hours 12 through 23 select PM and 0 through 11 select AM. So noon shows as 12 PM and
            // midnight as 12 AM.
            val ampmWheel = TytoPickerWheelModel(
                ampmItems,
                if (model.hours >= 12) "ITEMPM" else "ITEMAM"
            )
            listOf(
                hoursWheel,
                minutesWheel,
                ampmWheel,
            )
        }
    }

    /**
     * Reads hours from index 0 and minutes from index 1. If either is missing or not an Int, it
     * returns the default time instead of a partial result. A String payload at index 2 marks a
     * 12-hour picker. Without one, the hour is taken as already 24-hour.
     */
    fun getTimeOfDayFromPickers(chosenItems: List<TytoPickerWheelItemModel>): CcmReminderTimeOfDay {
        val hours = chosenItems.getOrNull(0)?.payload as? Int
            ?: return CcmReminderFrequency.createDefaultTimeOfDay()
        val minutes = chosenItems.getOrNull(1)?.payload as? Int
            ?: return CcmReminderFrequency.createDefaultTimeOfDay()
        val ampm = chosenItems.getOrNull(2)?.payload as? String
        return if (ampm != null) {
            // 12-hour picker value converted to 24-hour format
            val hoursIn24HrFrom = if (ampm == "AM") {
                when (hours) {
                    12 -> 0
                    else -> hours
                }
            } else {
                when (hours) {
                    12 -> 12
                    else -> hours.plus(12)
                }
            }
            // The result is clamped into 0..23 before it is stored, so an hour outside the wheel's
            // range cannot produce an invalid time.
            CcmReminderTimeOfDay(
                hours = min(max(hoursIn24HrFrom, 0), 23),
                minutes = minutes
            )
        } else {
            // In the 24-hour path the hour is passed on as it is, without the clamp used above.
            CcmReminderTimeOfDay(
                hours = hours,
                minutes = minutes
            )
        }
    }

    /**
     * Builds three wheels in this order: an "every" label, a count from 1 to 10, and a unit wheel.
     * The unit wheel's keys come from stringKey(), so its selection is set with
     * currentlySelectedIntervalType.stringKey(). With no arguments it starts at 1 DAY.
     */
    fun createRepeatCustomIntervalPickers(
        currentlySelectedNumber: Int = 1,
        currentlySelectedIntervalType: CcmReminderRepeatIntervalType = CcmReminderRepeatIntervalType.DAY,
    ): List<TytoPickerWheelModel> {
        return listOf(
            TytoPickerWheelModel(
                listOf(
                    TytoPickerWheelItemModel(
                        key = "ITEM1",
                        value = getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_EVERY),
                        payload = null
                    )
                ),
                "ITEM1"
            ),
            TytoPickerWheelModel(
                (1..10).map {
                    TytoPickerWheelItemModel(
                        key = "ITEM$it",
                        value = "$it",
                        payload = it
                    )
                },
                "ITEM$currentlySelectedNumber"
            ),
            TytoPickerWheelModel(
                listOf(
                    TytoPickerWheelItemModel(
                        key = CcmReminderRepeatIntervalType.DAY.stringKey(),
                        value = getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_DAYS),
                        payload = CcmReminderRepeatIntervalType.DAY,
                    ),
                    TytoPickerWheelItemModel(
                        key = CcmReminderRepeatIntervalType.WEEK.stringKey(),
                        value = getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_WEEKS),
                        payload = CcmReminderRepeatIntervalType.WEEK,
                    ),
                    TytoPickerWheelItemModel(
                        key = CcmReminderRepeatIntervalType.MONTH.stringKey(),
                        value = getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_MONTHS),
                        payload = CcmReminderRepeatIntervalType.MONTH,
                    ),
                ),
                currentlySelectedIntervalType.stringKey()
            )
        )
    }

    /**
     * Index 0 is the label wheel, so quantity comes from index 1 and type from index 2. If either
     * is missing, the custom default interval is returned, which is null.
     */
    fun getRepeatIntervalFromCustomPickers(chosenItems: List<TytoPickerWheelItemModel>): CcmReminderRepeatInterval? {
        val quantity = chosenItems.getOrNull(1)?.payload as? Int
        val type = chosenItems.getOrNull(2)?.payload as? CcmReminderRepeatIntervalType
        return if (quantity != null && type != null) {
            CcmReminderRepeatInterval(type = type, value = quantity)
        } else {
            CcmReminderFrequency.CcmReminderCustomFrequency.createDefaultRepeatInterval()
        }
    }

    /**
     * Uses the same layout as the custom pickers, but the third wheel is a fixed "weeks" label
     * rather than a unit choice. Only the count at index 1 carries data.
     */
    fun createRepeatWeeklyIntervalPickers(currentlySelectedWeek: Int = 1): List<TytoPickerWheelModel> {
        return listOf(
            TytoPickerWheelModel(
                listOf(
                    TytoPickerWheelItemModel(
                        key = "ITEM1",
                        value = getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_EVERY),
                        payload = null
                    )
                ),
                "ITEM1"
            ),
            TytoPickerWheelModel(
                (1..10).map {
                    TytoPickerWheelItemModel(
                        key = "ITEM$it",
                        value = "$it",
                        payload = it
                    )
                },
                "ITEM$currentlySelectedWeek"
            ),
            TytoPickerWheelModel(
                listOf(
                    TytoPickerWheelItemModel(
                        key = "ITEM1",
                        value = getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_WEEKS),
                        payload = null
                    )
                ),
                "ITEM1"
            ),
        )
    }

    /**
     * The unit is always WEEK, whatever the third item holds. Only a missing or non-Int count
     * falls back to the weekly frequency's default interval.
     */
    fun getRepeatIntervalFromWeeklyPickers(chosenItems: List<TytoPickerWheelItemModel>): CcmReminderRepeatInterval {
        val quantity = chosenItems.getOrNull(1)?.payload as? Int
        return if (quantity != null) {
            CcmReminderRepeatInterval(type = CcmReminderRepeatIntervalType.WEEK, value = quantity)
        } else {
            CcmReminderFrequency.CcmReminderWeeklyFrequency.createDefaultRepeatInterval()
        }
    }

    /**
     * Mirrors the weekly pickers, with a fixed "months" label as the third wheel.
     */
    fun createRepeatMonthlyIntervalPickers(currentlySelectedMonth: Int = 1): List<TytoPickerWheelModel> {
        return listOf(
            TytoPickerWheelModel(
                listOf(
                    TytoPickerWheelItemModel(
                        key = "ITEM1",
                        value = getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_EVERY),
                        payload = null
                    )
                ),
                "ITEM1"
            ),
            TytoPickerWheelModel(
                (1..10).map {
                    TytoPickerWheelItemModel(
                        key = "ITEM$it",
                        value = "$it",
                        payload = it
                    )
                },
                "ITEM$currentlySelectedMonth"
            ),
            TytoPickerWheelModel(
                listOf(
                    TytoPickerWheelItemModel(
                        key = "ITEM1",
                        value = getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_MONTHS),
                        payload = null
                    )
                ),
                "ITEM1"
            ),
        )
    }

    /**
     * The unit is always MONTH. A missing or non-Int count at index 1 falls back to the monthly
     * frequency's default interval.
     */
    fun getRepeatIntervalFromMonthlyPickers(chosenItems: List<TytoPickerWheelItemModel>): CcmReminderRepeatInterval {
        val quantity = chosenItems.getOrNull(1)?.payload as? Int
        return if (quantity != null) {
            CcmReminderRepeatInterval(type = CcmReminderRepeatIntervalType.MONTH, value = quantity)
        } else {
            CcmReminderFrequency.CcmReminderMonthlyFrequency.createDefaultRepeatInterval()
        }
    }

    /**
     * Maps a 24-hour value to the hour shown on a 12-hour wheel. 0 becomes 12, 1 through 12 stay
     * the same, and 13 through 23 subtract 12, so 13 becomes 1 and 23 becomes 11. The AM/PM half
     * is chosen separately in createTimeOfDayPickers.
     */
    private fun convert24HourTo12HoursFormat(hours: Int): Int {
        return when {
            hours == 0 -> 12
            hours <= 12 -> hours
            else -> hours.minus(12)
        }
    }

}
