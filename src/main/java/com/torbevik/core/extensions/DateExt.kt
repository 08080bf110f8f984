package com.torbevik.core.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

const val TYTO_SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"

const val TYTO_SERVER_DATE_FORMAT_NO_Z = "yyyy-MM-dd'T'HH:mm:ss"

const val TYTO_SERVER_DATE_FORMAT_SHORT = "yyyy-MM-dd"

/**
 * Locale.US keeps the output in ASCII digits and English month names. A null timeZone leaves the
 * device default in place.
 */
fun Date.toFormat(format: String, timeZone: TimeZone? = null): String {
    return toFormat(format, Locale.US, timeZone)
}

fun Date.toFormat(format: String, locale: Locale, timeZone: TimeZone? = null): String {
    val formatter = SimpleDateFormat(format, locale)
    if (timeZone != null) {
        formatter.timeZone = timeZone
    }
    return formatter.format(this)
}

fun String.toDate(format: String): Date {
    return toDate(format, Locale.US)
}

/**
 * Falls back to the current time on a parse failure, so a bad string never throws.
 */
fun String.toDate(format: String, locale: Locale): Date {
    val formatter = SimpleDateFormat(format, locale)
    return try {
        formatter.parse(this) ?: System.currentTimeMillis().toDate()
    } catch (e: Exception) {
        System.currentTimeMillis().toDate()
    }
}

/**
 * Returns null instead of throwing when parsing fails.
 */
fun String.toDateSafe(format: String = TYTO_SERVER_DATE_FORMAT): Date? {
    val formatter = SimpleDateFormat(format, Locale.US)

    return try {
        formatter.parse(this) ?: return null
    } catch (e: Exception) {
        null
    }
}

fun String.toTytoServerDate(): Date {
    return toDate(TYTO_SERVER_DATE_FORMAT)
}

fun Date.toTytoServerFormat(): String {
    return toFormat("yyyy-MM-dd'T'HH:mm:ssZ", TimeZone.getTimeZone("UTC"))
}

fun Date.toUTCFormat(format: String): String {
    val dateFormat = SimpleDateFormat(format, Locale.US)
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return dateFormat.format(this)
}

/**
 * Milliseconds since this epoch timestamp, or negative if it lies in the future.
 */
fun Long.getPassedTime() : Long {
    return System.currentTimeMillis() - this
}

fun Long.toDate(): Date {
    return Calendar.getInstance().run {
        timeInMillis = this@toDate
        time
    }
}

/**
 * Retrieves the difference in years between two dates
 *
 * @param other The newer date
 * @return Difference in years between the two dates
 */
fun Date.getDiffInYears(other: Date): Int {
    val calOld = Calendar.getInstance().apply { time = this@getDiffInYears }
    val calNew = Calendar.getInstance().apply { time = other }
    // Drops one year if the anniversary hasn't arrived yet, so March 10 to March 9 ten years later
    // gives 9.
    var diff = calNew.get(Calendar.YEAR) - calOld.get(Calendar.YEAR)
    if (calOld.get(Calendar.MONTH) > calNew.get(Calendar.MONTH) ||
        calOld.get(Calendar.MONTH) == calNew.get(Calendar.MONTH) && calOld.get(
            Calendar.DATE
        ) > calNew.get(Calendar.DATE)
    ) {
        diff--
    }
    return diff
}

/**
 * Returns the year of the given date, limited to 90 years back.
 *
 * If the difference in years between the given date and the current date is less than or equal to 90,
 * the year of the given date is returned.
 *
 * If the difference in years is more than 90, the current year minus 90 is returned.
 *
 * @param date The date to be adjusted
 * @return The adjusted year
 */
fun getYearWith90AgeLimit(date: Date): Int {
    // The result is never earlier than the current year minus 90.
    return if (date.getDiffInYears(System.currentTimeMillis().toDate()) <= 90) {
        val cal = Calendar.getInstance().apply { time = date }
        cal.get(Calendar.YEAR)
    } else {
        val cal = Calendar.getInstance().apply { time = System.currentTimeMillis().toDate() }
        (cal.get(Calendar.YEAR) - 90)
    }
}

/**
 * Moves to the last whole second of the same day in the default time zone.
 */
fun Date.adjustReminderEndTime() : Date {
    return Calendar.getInstance().run {
        time = this@adjustReminderEndTime
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 0)
        time
    }
}

fun Date.isYoungerThan18(): Boolean {
    val todayDate = System.currentTimeMillis().toDate()
    return getDiffInYears(todayDate) < 18
}
