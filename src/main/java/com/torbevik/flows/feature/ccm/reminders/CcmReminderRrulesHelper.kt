/*
 * Converts reminder frequency models to and from RFC 5545 recurrence rules built with the dmfs
 * library, and adds helpers for the next occurrence and its label. buildRule picks a builder by
 * frequency subtype; each builder creates a RecurrenceRule, sets the interval and day part, then
 * adds times of day and the end date. parseRule goes the other way: it maps FREQ to an interval
 * type and reads the same parts back. Times of day are stored as BYHOUR × BYMINUTE pairs filtered
 * by BYSETPOS, so builder and reader must number positions the same way. The public entry points
 * catch exceptions, log them and return null or a default.
 */
package com.torbevik.flows.feature.ccm.reminders

import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import java.util.Date
import java.util.TimeZone
import org.dmfs.rfc5545.DateTime
import org.dmfs.rfc5545.recur.Freq
import org.dmfs.rfc5545.recur.RecurrenceRule
import android.text.format.DateUtils
import com.torbevik.R
import com.torbevik.core.extensions.toFormat
import com.torbevik.ui.helper.getTytoString
import java.util.Locale
import org.dmfs.rfc5545.Weekday

object CcmReminderRrulesHelper {

    /**
     * Returns null if any builder throws, and also when a custom frequency has no repeat interval.
     */
    fun buildRule(
        ccmFrequency: CcmReminderFrequency,
        duration: CcmReminderDuration? = null,
    ): RecurrenceRule? {
        try {
            return when (ccmFrequency) {
                is CcmReminderFrequency.CcmReminderWeeklyFrequency -> {
                    buildWeeklyRule(
                        ccmFrequency.repeatInterval.value,
                        ccmFrequency.weekDays,
                        ccmFrequency.timesOfDays,
                        duration,
                    )
                }

                is CcmReminderFrequency.CcmReminderMonthlyFrequency -> {
                    buildMonthlyRule(
                        ccmFrequency.repeatInterval.value,
                        ccmFrequency.days,
                        ccmFrequency.timesOfDays,
                        duration,
                    )
                }

                is CcmReminderFrequency.CcmReminderDailyFrequency -> {
                    // The daily subtype always uses interval 1; parseDailyInterval maps interval 1
                    // back to this subtype and any other interval to the custom subtype.
                    buildDailyRule(1, ccmFrequency.timesOfDays, duration)
                }

                is CcmReminderFrequency.CcmReminderCustomFrequency -> {
                    buildCustomRule(ccmFrequency, duration)
                }
            }
        } catch (e: Exception) {
            TytoLogger.e(
                TytoModule.TytoModuleCcm,
                "CcmReminderRrulesHelper - buildRule - " +
                    "failed to build ccmFrequency:$ccmFrequency error:$e"
            )
            return null
        }
    }

    /**
     * The result starts as the default duration and is changed only when the rule has UNTIL, so a
     * rule without UNTIL, or an unparsable string, gives the default unchanged.
     */
    fun parseDuration(ruleStr: String): CcmReminderDuration {
        val duration = CcmReminderDuration.createDefault()
        try {
            val rrule = RecurrenceRule(ruleStr)
            // Parse end date if exists in rrule
            rrule.until?.let {
                duration.durationEndType = DurationEndType.SELECT_END_DATE
                // The UNTIL timestamp is in epoch milliseconds, which matches what Date expects.
                duration.endDate = Date(it.timestamp)
            }
            return duration
        } catch (e: Exception) {
            TytoLogger.e(
                TytoModule.TytoModuleCcm,
                "CcmReminderRrulesHelper - parseDuration - " +
                    "failed to parse ruleStr:$ruleStr error:$e"
            )
            return duration
        }
    }

    /**
     * Any FREQ other than DAILY, WEEKLY or MONTHLY is logged and gives null, as does any parse
     * exception.
     */
    fun parseRule(ruleStr: String): CcmReminderFrequency? {
        try {
            val rrule = RecurrenceRule(ruleStr)
            val reminderRepeatIntervalType =
                rrule.freq.toCcmReminderRepeatIntervalType() ?: run {
                    TytoLogger.e(
                        TytoModule.TytoModuleCcm,
                        "CcmReminderRrulesHelper - parseRule - unknown freq:${rrule.freq}"
                    )
                    return null
                }

            return when (reminderRepeatIntervalType) {
                CcmReminderRepeatIntervalType.DAY -> parseDailyInterval(rrule)
                CcmReminderRepeatIntervalType.WEEK -> parseWeeklyInterval(rrule)
                CcmReminderRepeatIntervalType.MONTH -> parseMonthlyInterval(rrule)
            }
        } catch (e: Exception) {
            TytoLogger.e(
                TytoModule.TytoModuleCcm,
                "CcmReminderRrulesHelper - parseRule - " +
                    "failed to parse ruleStr:$ruleStr error:$e"
            )
            return null
        }
    }

    /**
     * UNTIL is set only when an end date exists and the end type is not NEVER. In every other case
     * it is cleared, so a NEVER duration that still holds an old endDate gives an open-ended rule.
     */
    private fun addDurationToRule(
        rule: RecurrenceRule,
        duration: CcmReminderDuration? = null,
    ) {
        duration?.endDate?.takeIf {
            duration.durationEndType != DurationEndType.NEVER
        }?.let {
            rule.until = DateTime(it.time)
        } ?: run {
            rule.until = null
        }
    }

    /**
     * An empty list returns before any part is set, so the rule gets no BYHOUR, BYMINUTE or
     * BYSETPOS.
     */
    private fun addTimesOfDayToRule(rule: RecurrenceRule, timesOfDay: List<CcmReminderTimeOfDay>) {
        if (timesOfDay.isEmpty()) return

        // Base parts
        rule.setByPart(RecurrenceRule.Part.BYHOUR, timesOfDay.map { it.hours }.distinct().sorted())
        // BYHOUR and BYMINUTE expand to every hour–minute pair, so asking for 08:30 and 20:00
        // would also give 08:00 and 20:30. The BYSETPOS computed below keeps only the pairs that
        // were requested.
        rule.setByPart(RecurrenceRule.Part.BYMINUTE, timesOfDay.map { it.minutes }.distinct().sorted())

        // This reads BYDAY or BYMONTHDAY, so callers must set them before calling. Otherwise
        // positions are numbered for a single day only.
        val days = rule.byDayPart?.size ?: rule.getByPart(RecurrenceRule.Part.BYMONTHDAY)?.size ?: 0

        // These are the same sorted lists written to the rule, so positions follow the rule's
        // expansion order, with hours outer and minutes inner.
        val allHours = timesOfDay.map { it.hours }.distinct().sorted()
        val allMinutes = timesOfDay.map { it.minutes }.distinct().sorted()

        // Keep only the positions where the hour and minute come from the same time of day
        val setpos = mutableListOf<Int>()
        var idx = 1

        // Example with 08:30 and 20:00 on one weekday: hours [8,20] and minutes [0,30] give
        // 1=08:00, 2=08:30, 3=20:00 and 4=20:30, so setpos is [2,3]. With two weekdays the loop
        // runs again for positions 5–8 and gives [2,3,6,7].
        repeat(maxOf(1, days)) {
            allHours.forEach { hour ->
                allMinutes.forEach { minute ->
                    if (timesOfDay.any { it.hours == hour && it.minutes == minute }) setpos += idx
                    // idx moves forward for every pair, not only for matches, so later positions
                    // stay aligned with the expansion.
                    idx++
                }
            }
        }

        // The list is never empty here, because each requested time matches its own hour–minute
        // pair at least once.
        rule.setByPart(RecurrenceRule.Part.BYSETPOS, setpos)
    }

    /**
     * Walks the same hour-then-minute order as addTimesOfDayToRule and keeps pairs whose position
     * is in BYSETPOS. Without BYSETPOS every pair is kept. A missing BYHOUR or BYMINUTE makes the
     * result empty.
     */
    private fun getTimesOfDayFromRule(rule: RecurrenceRule): List<CcmReminderTimeOfDay> {
        // 1️⃣ Read base parts
        val hours = rule.getByPart(RecurrenceRule.Part.BYHOUR) ?: return emptyList()
        val minutes = rule.getByPart(RecurrenceRule.Part.BYMINUTE) ?: emptyList()
        val bySetPos = rule.getByPart(RecurrenceRule.Part.BYSETPOS) ?: emptyList()

        // 2️⃣ Without BYSETPOS every hour+minute combination is allowed
        val allowedPositions = bySetPos.toSet()

        // 3️⃣ Determine the "relevant" days if BYDAY is present
        val days = rule.byDayPart?.size ?: 0

        // 4️⃣ Reverse the rule logic
        val results = mutableListOf<CcmReminderTimeOfDay>()
        var index = 1

        // Only BYDAY sets the repeat count here. Monthly rules therefore read positions 1 to
        // hours×minutes once, which under the builder's numbering covers the first month day's
        // pairs.
        repeat(maxOf(1, days)) {
            hours.forEach { hour ->
                minutes.forEach { minute ->
                    // Only include values that match allowed BYSETPOS
                    if (allowedPositions.isEmpty() || index in allowedPositions) {
                        results += CcmReminderTimeOfDay(hour, minute ?: 0)
                    }
                    // The index counts every pair, not only kept ones, so it matches the builder's
                    // idx.
                    index++
                }
            }
        }

        // 5️⃣ Deduplicate (since BYDAY + BYSETPOS may repeat entries)
        return results
            .distinctBy { it.hours * 60 + it.minutes }
            .toList()
    }

    // This creates a daily rule which repeats every X days, at specified times of day.
    private fun buildDailyRule(
        repeatInterval: Int,
        timesOfDay: List<CcmReminderTimeOfDay>,
        duration: CcmReminderDuration? = null,
    ): RecurrenceRule {
        // No day part is set, so addTimesOfDayToRule numbers positions for a single day.
        val rule = RecurrenceRule(Freq.DAILY)
        rule.interval = repeatInterval

        addTimesOfDayToRule(rule, timesOfDay)
        addDurationToRule(rule, duration)

        return rule
    }

    // This creates a monthly rule which every X months, at the specified month days, and at specified
    // times of day.
    private fun buildMonthlyRule(
        repeatInterval: Int,
        days: Set<Int>,
        timesOfDay: List<CcmReminderTimeOfDay>,
        duration: CcmReminderDuration? = null,
    ): RecurrenceRule {
        val rule = RecurrenceRule(Freq.MONTHLY)
        rule.interval = repeatInterval
        // BYMONTHDAY must be set before addTimesOfDayToRule, which counts it to number positions.
        rule.setByPart(RecurrenceRule.Part.BYMONTHDAY, days.toList())

        addTimesOfDayToRule(rule, timesOfDay)
        addDurationToRule(rule, duration)

        return rule
    }

    // This creates a weekly rule which every X weeks, at the specified week days, and at specified
    // times of day.
    private fun buildWeeklyRule(
        repeatInterval: Int,
        weekDays: Set<CcmReminderWeekDay>,
        timesOfDay: List<CcmReminderTimeOfDay>,
        duration: CcmReminderDuration? = null,
    ): RecurrenceRule {
        val rule = RecurrenceRule(Freq.WEEKLY)
        rule.interval = repeatInterval
        // BYDAY must be set before addTimesOfDayToRule, which uses its size to repeat positions
        // per weekday.
        rule.byDayPart = (weekDays.map { it.toRruleWeekDay() })

        addTimesOfDayToRule(rule, timesOfDay)
        addDurationToRule(rule, duration)

        return rule
    }

    private fun buildCustomRule(
        ccmFrequency: CcmReminderFrequency.CcmReminderCustomFrequency,
        duration: CcmReminderDuration? = null,
    ): RecurrenceRule? {
        // A custom frequency without a repeat interval produces no rule, and buildRule returns
        // that null.
        val repeatInterval = ccmFrequency.repeatInterval ?: return null
        val repeatIntervalValue = repeatInterval.value
        val times = ccmFrequency.timesOfDays

        return when (repeatInterval.type) {
            CcmReminderRepeatIntervalType.DAY -> {
                buildDailyRule(
                    repeatIntervalValue,
                    times,
                    duration
                )
            }

            CcmReminderRepeatIntervalType.WEEK -> {
                buildWeeklyRule(
                    repeatIntervalValue,
                    ccmFrequency.weekDays,
                    times,
                    duration
                )
            }

            CcmReminderRepeatIntervalType.MONTH -> {
                buildMonthlyRule(
                    repeatIntervalValue,
                    ccmFrequency.monthDays,
                    times,
                    duration
                )
            }
        }
    }

    private fun parseDailyInterval(rrule: RecurrenceRule): CcmReminderFrequency {
        val interval = rrule.interval
        val times = getTimesOfDayFromRule(rrule)
        // Interval 1 is read as the daily subtype, and any BYDAY or BYMONTHDAY on the rule is
        // dropped.
        if (interval == 1) {
            return CcmReminderFrequency.CcmReminderDailyFrequency(
                times.toMutableList()
            )
        }

        // For other intervals, BYDAY and BYMONTHDAY are kept on the custom frequency; a missing
        // part gives an empty set.
        val weekDays = rrule.byDayPart
            ?.map { it.toCcmReminderWeekDay() }
            ?.toSet() ?: emptySet()

        val monthDays = rrule.getByPart(RecurrenceRule.Part.BYMONTHDAY)
            ?.toSet() ?: emptySet()

        return CcmReminderFrequency.CcmReminderCustomFrequency(
            weekDays = weekDays,
            monthDays = monthDays,
            repeatInterval = CcmReminderRepeatInterval(
                type = CcmReminderRepeatIntervalType.DAY,
                value = interval
            ),
            timesOfDay = times.toMutableList(),
        )
    }

    /**
     * Missing BYDAY gives an empty weekday set; the interval comes straight from the rule.
     */
    private fun parseWeeklyInterval(rrule: RecurrenceRule): CcmReminderFrequency {
        return CcmReminderFrequency.CcmReminderWeeklyFrequency(
            weekDays = rrule.byDayPart
                ?.map { it.toCcmReminderWeekDay() }
                ?.toSet() ?: emptySet(),
            repeatInterval = CcmReminderRepeatInterval(
                type = CcmReminderRepeatIntervalType.WEEK,
                value = rrule.interval
            ),
            timesOfDay = getTimesOfDayFromRule(rrule).toMutableList()
        )
    }

    /**
     * Missing BYMONTHDAY gives an empty day set.
     */
    private fun parseMonthlyInterval(rrule: RecurrenceRule): CcmReminderFrequency {
        return CcmReminderFrequency.CcmReminderMonthlyFrequency(
            days = rrule.getByPart(RecurrenceRule.Part.BYMONTHDAY)
                ?.toSet() ?: emptySet(),
            repeatInterval = CcmReminderRepeatInterval(
                type = CcmReminderRepeatIntervalType.MONTH,
                value = rrule.interval
            ),
            timesOfDay = getTimesOfDayFromRule(rrule).toMutableList()
        )
    }
}

/**
 * Returns null after logging when the string cannot be parsed.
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
 * Starts iteration at the current moment in the device's default time zone, so occurrences are
 * counted from now. Returns null when the iterator has no next value or when iteration throws.
 */
fun getNextDateTime(rule: RecurrenceRule): DateTime? {
    try {
        val ruleIterator = rule.iterator(DateTime(TimeZone.getDefault(), System.currentTimeMillis()))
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
    // Position 0 carries no ordinal, so the rule means every such weekday in the period rather
    // than, for example, only the first Monday.
    return RecurrenceRule.WeekdayNum(0, weekDayInt)
}

/**
 * Only the weekday is read; any ordinal position on the WeekdayNum is ignored.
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
 * Frequencies outside these three give null, which parseRule logs and turns into a null result.
 */
fun Freq.toCcmReminderRepeatIntervalType(): CcmReminderRepeatIntervalType? {
    return when (this) {
        Freq.MONTHLY -> CcmReminderRepeatIntervalType.MONTH
        Freq.WEEKLY -> CcmReminderRepeatIntervalType.WEEK
        Freq.DAILY -> CcmReminderRepeatIntervalType.DAY
        else -> null
    }
}

/**
 * A date that falls today in the device's time zone shows only the time through the today
 * placeholder; any other date uses dateFormat through the date placeholder. Both are formatted in
 * the default locale.
 */
fun Date.toCcmNextReminderLabel(timeFormat: String,
                                dateFormat: String): String {
    return if (DateUtils.isToday(this.time)) {
        getTytoString(R.string.CCM_REMINDERS_NEXT_TODAY_PLACEHOLDER,
            this.toFormat(timeFormat, locale = Locale.getDefault()))
    } else {
        getTytoString(R.string.CCM_REMINDERS_NEXT_DATE_PLACEHOLDER,
            this.toFormat(dateFormat, locale = Locale.getDefault()))
    }
}
