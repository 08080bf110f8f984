package com.torbevik.flows.feature.ccm.reminders

import android.text.format.DateUtils
import com.torbevik.R
import com.torbevik.core.extensions.toFormat
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.getTytoString
import java.util.Date
import java.util.Locale
import org.dmfs.rfc5545.DateTime
import org.dmfs.rfc5545.Weekday
import org.dmfs.rfc5545.recur.Freq
import org.dmfs.rfc5545.recur.RecurrenceRule

/**
 * Returns null instead of throwing when the text is not a parseable RFC 5545 rule. The failure is
 * only logged.
 */
private fun getRecurrenceRule(ruleStr: String) : RecurrenceRule? {
    try {
        return RecurrenceRule(ruleStr)
    } catch (e: Exception) {
        TytoLogger.e(TytoModule.TytoModuleCcm, "CcmReminderRrulesHelper - getRecurrenceRule - failed to parse ruleStr:$ruleStr error:$e")
    }
    return null
}

/**
 * Iteration is anchored at the current moment. Null means the rule yields no further occurrence,
 * or that iterating threw.
 */
fun getNextDateTime(rule: RecurrenceRule): DateTime? {
    try {
        val ruleIterator = rule.iterator(DateTime.now())
        if (!ruleIterator.hasNext()) {
            TytoLogger.w(TytoModule.TytoModuleCcm, "CcmReminderRrulesHelper - getNextDateTime - ruleIterator doesn't have next rule:$rule")
            return null
        }
        return ruleIterator.nextDateTime()
    } catch (e: Exception) {
        TytoLogger.e(TytoModule.TytoModuleCcm, "CcmReminderRrulesHelper - getNextDateTime - failed to get next dateTime rule:$rule error:$e")
    }
    return null
}

fun CcmReminderWeekDay.toRruleWeekDay(): RecurrenceRule.WeekdayNum {
    val weekDayInt = when (this) {
        CcmReminderWeekDay.MONDAY -> Weekday.MO
        CcmReminderWeekDay.TUESDAY -> Weekday.TU
        CcmReminderWeekDay.WEDNESDAY -> Weekday.WE
        CcmReminderWeekDay.THURSDAY -> Weekday.TH
        CcmReminderWeekDay.FRIDAY -> Weekday.FR
        CcmReminderWeekDay.SATURDAY -> Weekday.SA
        CcmReminderWeekDay.SUNDAY -> Weekday.SU
    }
    // Position 0 means every such weekday, not an ordinal like "second Monday".
    return RecurrenceRule.WeekdayNum(0, weekDayInt)
}

/**
 * Only the weekday is read. A rule's ordinal position, such as the 2 in 2MO, is dropped.
 */
fun RecurrenceRule.WeekdayNum.toCcmReminderWeekDay(): CcmReminderWeekDay {
    return when(weekday) {
        Weekday.MO -> CcmReminderWeekDay.MONDAY
        Weekday.TU -> CcmReminderWeekDay.TUESDAY
        Weekday.WE -> CcmReminderWeekDay.WEDNESDAY
        Weekday.TH -> CcmReminderWeekDay.THURSDAY
        Weekday.FR -> CcmReminderWeekDay.FRIDAY
        Weekday.SA -> CcmReminderWeekDay.SATURDAY
        Weekday.SU -> CcmReminderWeekDay.SUNDAY
    }
}

/**
 * Only daily, weekly and monthly rules have a repeat type. Yearly and finer frequencies give null.
 */
fun Freq.toCcmReminderRepeatIntervalType(): CcmReminderRepeatIntervalType? {
    return when (this) {
        Freq.MONTHLY -> CcmReminderRepeatIntervalType.MONTH
        Freq.WEEKLY -> CcmReminderRepeatIntervalType.WEEK
        Freq.DAILY -> CcmReminderRepeatIntervalType.DAY
        else -> null
    }
}

fun Date.toCcmNextReminderLabel(timeFormat: String,
                                dateFormat: String): String {
    // A time today shows only the clock time. Any other day, past or future, uses the date format.
    return if (DateUtils.isToday(this.time)) {
        getTytoString(R.string.CCM_REMINDERS_NEXT_TODAY_PLACEHOLDER,
            this.toFormat(timeFormat, locale = Locale.getDefault()))
    } else {
        getTytoString(R.string.CCM_REMINDERS_NEXT_DATE_PLACEHOLDER,
            this.toFormat(dateFormat, locale = Locale.getDefault()))
    }
}
