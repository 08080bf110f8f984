/*
 * Turns reminder frequency objects into localized display strings, with every piece of text coming
 * from getTytoString. getFullFrequencyLabel first gets the interval phrase from
 * getIntervalTypeLabel. For weekly kinds it then adds weekday labels, sorted by toSortedList and
 * made short by getShortLabel. For monthly kinds it adds the day numbers instead. toStringLabel
 * gives only the name of the frequency kind.
 */
package com.torbevik.ui.ccm.reminders

import com.torbevik.R
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequency
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequency.CcmReminderCustomFrequency
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequency.CcmReminderDailyFrequency
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequency.CcmReminderMonthlyFrequency
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequency.CcmReminderWeeklyFrequency
import com.torbevik.flows.feature.ccm.reminders.CcmReminderRepeatInterval
import com.torbevik.flows.feature.ccm.reminders.CcmReminderRepeatIntervalType
import com.torbevik.flows.feature.ccm.reminders.CcmReminderWeekDay
import com.torbevik.ui.helper.getTytoString

fun CcmReminderFrequency.getFullFrequencyLabel(): String {
    // A null reminderRepeatInterval becomes an empty string here, so a daily frequency then yields
    // "" and the weekly and monthly templates get an empty first argument.
    val intervalTypeLabel = reminderRepeatInterval?.getIntervalTypeLabel().orEmpty()
    return when (this) {
        is CcmReminderCustomFrequency -> {
            // A custom frequency without a repeat interval has no label
            when (this.repeatInterval?.type ?: return "") {
                // A custom DAY interval shows only the interval phrase and lists no days.
                CcmReminderRepeatIntervalType.DAY -> intervalTypeLabel
                CcmReminderRepeatIntervalType.WEEK -> {
                    // Weekdays are sorted before joining, so the set {FRIDAY, MONDAY} always joins
                    // in intValue order, with no space after the comma.
                    getTytoString(
                        R.string.CCM_REMINDER_WEEKLY_FREQUENCY_FULL_LABEL_PLACEHOLDER,
                        intervalTypeLabel,
                        this.weekDays.toSortedList()
                            .joinToString(",") { it.getShortLabel() }
                    )
                }

                CcmReminderRepeatIntervalType.MONTH -> {
                    // Custom month days are joined in their stored order and are not sorted,
                    // unlike the weekdays above.
                    getTytoString(
                        R.string.CCM_REMINDER_MONTHLY_FREQUENCY_FULL_LABEL_PLACEHOLDER,
                        intervalTypeLabel,
                        this.monthDays.joinToString(",") { it.toString() }
                    )
                }
            }
        }

        is CcmReminderDailyFrequency -> intervalTypeLabel

        is CcmReminderMonthlyFrequency -> {
            // Days are joined by toString, so the days 1 and 15 produce "1,15"; an empty list
            // passes "" into the template.
            getTytoString(
                R.string.CCM_REMINDER_MONTHLY_FREQUENCY_FULL_LABEL_PLACEHOLDER,
                intervalTypeLabel,
                this.days.joinToString(",") { it.toString() }
            )
        }

        is CcmReminderWeeklyFrequency -> {
            getTytoString(
                R.string.CCM_REMINDER_WEEKLY_FREQUENCY_FULL_LABEL_PLACEHOLDER,
                intervalTypeLabel,
                this.weekDays.toSortedList().joinToString(",") { it.getShortLabel() }
            )
        }
    }
}

/**
 * The when lists all seven enum values, so a new weekday constant will not compile until it gets
 * its own label here.
 */
fun CcmReminderWeekDay.getShortLabel(): String {
    return when (this) {
        CcmReminderWeekDay.MONDAY -> getTytoString(R.string.CCM_REMINDER_MONDAY_SHORT_LABEL)
        CcmReminderWeekDay.TUESDAY -> getTytoString(R.string.CCM_REMINDER_TUESDAY_SHORT_LABEL)
        CcmReminderWeekDay.WEDNESDAY -> getTytoString(R.string.CCM_REMINDER_WEDNESDAY_SHORT_LABEL)
        CcmReminderWeekDay.THURSDAY -> getTytoString(R.string.CCM_REMINDER_THURSDAY_SHORT_LABEL)
        CcmReminderWeekDay.FRIDAY -> getTytoString(R.string.CCM_REMINDER_FRIDAY_SHORT_LABEL)
        CcmReminderWeekDay.SATURDAY -> getTytoString(R.string.CCM_REMINDER_SATURDAY_SHORT_LABEL)
        CcmReminderWeekDay.SUNDAY -> getTytoString(R.string.CCM_REMINDER_SUNDAY_SHORT_LABEL)
    }
}

fun Set<CcmReminderWeekDay>.toSortedList(): List<CcmReminderWeekDay> {
    // Sorts ascending by intValue, and sortedWith is stable, so days with equal intValue keep
    // their relative order; an empty set gives an empty list.
    return this.sortedWith { firstItem, secondItem -> firstItem.intValue.compareTo(secondItem.intValue) }
}

/**
 * Names only the frequency kind and ignores the interval and the chosen days.
 */
fun CcmReminderFrequency.toStringLabel(): String {
    return when (this) {
        is CcmReminderCustomFrequency -> getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_CUSTOM)
        is CcmReminderDailyFrequency -> getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_DAILY)
        is CcmReminderMonthlyFrequency -> getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_MONTHLY)
        is CcmReminderWeeklyFrequency -> getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_WEEKLY)
    }
}

fun CcmReminderRepeatInterval.getIntervalTypeLabel(): String {
    // For each unit, a value of exactly 1 picks the singular resource with no argument, and any
    // other value, including 0 or a negative, picks the plural one with the value formatted in;
    // for example DAY with value 3 uses EVERY_DAYS with 3.
    return when (this.type) {
        CcmReminderRepeatIntervalType.DAY -> {
            if (this.value == 1) {
                getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_EVERY_DAY)
            } else {
                getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_EVERY_DAYS, this.value)
            }
        }
        CcmReminderRepeatIntervalType.WEEK -> {
            if (this.value == 1) {
                getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_EVERY_WEEK)
            } else {
                getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_EVERY_WEEKS, this.value)
            }
        }
        CcmReminderRepeatIntervalType.MONTH -> {
            if (this.value == 1) {
                getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_EVERY_MONTH)
            } else {
                getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_EVERY_MONTHS, this.value)
            }
        }
    }
}
