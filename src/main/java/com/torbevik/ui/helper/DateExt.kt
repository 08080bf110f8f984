/*
 * Date helpers: birthday formatting and parsing that follow the logged-in user's date format, with
 * a fixed US-locale fallback. Further helpers compute year, minute and second differences, build
 * time labels and compare days. Every Calendar and SimpleDateFormat here uses Locale.US and the
 * default time zone.
 */
package com.torbevik.ui.helper

import com.torbevik.domain.settings.SettingsManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

private const val DEFAULT_TIME_FORMAT = "MMM dd,yyyy"

private val BIRTHDAY_DATE_FORMAT: SimpleDateFormat = SimpleDateFormat(DEFAULT_TIME_FORMAT, Locale.US)

fun SettingsManager.formatBirthDay(birthDay: Date): String {
    // The user's format applies only to a logged-in user whose dateFormat is non-empty; otherwise,
    // or if it throws, the default format is used.
    if (isUserLoggedIn() && getUserParams().dateFormat?.isNotEmpty() == true) {
        try {
            return SimpleDateFormat(getUserParams().dateFormat, Locale.US).format(birthDay)
        } catch (ex: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "SettingsManager.formatBirthDay: ex")
        }
    }
    return BIRTHDAY_DATE_FORMAT.format(birthDay)
}

/**
 * As in formatBirthDay, the user's format is tried first. Text that fails it is parsed again with
 * the default format, and null is returned only when both attempts fail.
 */
fun SettingsManager.parseBirthDay(text: String): Date? {
    if (isUserLoggedIn() && getUserParams().dateFormat?.isNotEmpty() == true) {
        try {
            return SimpleDateFormat(getUserParams().dateFormat, Locale.US).parse(text)
        } catch (ex: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "SettingsManager.parseBirthDay: ex")
        }
    }
    return try {
         BIRTHDAY_DATE_FORMAT.parse(text)
    } catch (ex: Exception) {
        TytoLogger.e(TytoModule.TytoModuleGeneral, "SettingsManager.parseBirthDay: fallback ex")
        null
    }
}

/**
 * Counts full years, so first 2000-05-10 and last 2020-05-09 give 20, then 19, because the months
 * match and day 10 is after day 9.
 */
fun getDiffYears(first: Date, last: Date): Int {
    val firstCalendar = convertDateToCalendar(first)
    val lastCalendar = convertDateToCalendar(last)
    var diff = lastCalendar.get(Calendar.YEAR) - firstCalendar.get(Calendar.YEAR)
    if (firstCalendar.get(Calendar.MONTH) > lastCalendar.get(Calendar.MONTH) ||
        firstCalendar.get(Calendar.MONTH) == lastCalendar.get(Calendar.MONTH) && firstCalendar.get(Calendar.DAY_OF_MONTH) > lastCalendar.get(
            Calendar.DAY_OF_MONTH
        )
    ) {
        diff--
    }
    return diff
}

fun getDiffMinutes(first: Date, last: Date): Long {
    // The result is positive when first is later than last; toMinutes drops the remainder, so
    // 119999 ms gives 1.
    val diffInMms: Long = first.time - last.time
    return TimeUnit.MILLISECONDS.toMinutes(diffInMms)
}

fun getDiffSeconds(first: Date, last: Date): Long {
    val diffInMms: Long = first.time - last.time
    return TimeUnit.MILLISECONDS.toSeconds(diffInMms)
}

private fun convertDateToCalendar(date: Date): Calendar {
    return Calendar.getInstance(Locale.US).apply { time = date }
}

fun formatSecondsToTimeLabel(elapsedTime: Int?): String {
    val min: Int?
    val sec: Int?

    if (elapsedTime != null) {
        // Whole hours are discarded by % 3600, so 3725 seconds leaves 125, shown as "02:05"; a
        // null time shows "--:--".
        min = elapsedTime % 3600 / 60
        sec = elapsedTime % 3600 % 60
        return String.format("%02d", min) + ":" + String.format("%02d", sec)
    }
    return "--:--"
}

fun formatHoursMins(hours: Int, minutes: Int, formatString: String): String {
    // Only the time fields are replaced on the current date, so any date parts in formatString
    // show today.
    val calendar = Calendar.getInstance(Locale.US)
    calendar.set(Calendar.HOUR_OF_DAY, hours)
    calendar.set(Calendar.MINUTE, minutes)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    val format = SimpleDateFormat(formatString, Locale.US)
    return format.format(calendar.time)
}

fun Date.isSameDate(compare: Date?): Boolean {
    if (compare == null) return false
    // Both dates are formatted as yyyyMMdd, so two times on the same calendar day compare equal.
    val format = SimpleDateFormat("yyyyMMdd", Locale.US)
    val compareStr = format.format(compare)
    val thisStr = format.format(this)
    return compareStr == thisStr
}

fun Date.removeTime(): Date {
    // Builds a new Date at midnight of the same day; the receiver is not changed.
    val calendar = Calendar.getInstance(Locale.US)
    calendar.time = this
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.time
}
