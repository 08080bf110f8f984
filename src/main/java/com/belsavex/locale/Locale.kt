package com.belsavex.locale

import android.content.Context
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * \class Locale
 * \brief Date/time formatting for the current locale
 * \ingroup Common
 */
object Locale {
    /**
     * Bit flags; only the low four bits (MASK) are examined when choosing a style.
     */
    const val NONE       = 0x00
    const val SHORT      = 0x01
    const val MEDIUM     = 0x02
    const val LONG       = 0x04
    const val FULL       = 0x08
    const val MASK       = 0x0F

    /**
     * \brief Convert UTC time to another timezone
     * \param strUTC Time in UTC (FORMAT: yyyy-MM-dd HH:mm:ss)
     * \param strTimeZone Time zone Id, for example Asia/Jerusalem or UTC (see TimeZone.getAvailableIDs() for complete list)
     * \returns Time in the specified timezone. Format: yyyy-MM-dd HH:mm:ss
     * \ingroup Common
     */
    @JvmStatic fun ConvertToTimeZone(strUTC: String, strTimeZone: String): String {
        // An unknown zone ID falls back to GMT rather than failing; an unparsable input throws and
        // yields "".
        return try {
            // New formatters are built per call because SimpleDateFormat is not thread-safe.
            val sdf:SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val tz: TimeZone = TimeZone.getTimeZone(strTimeZone)
            val dest: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            dest.timeZone = tz
            val dtUTC: Date = sdf.parse(strUTC) ?: return ""
            dest.format(dtUTC)
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    /**
     * \brief Create a formatted date/time string by the specified locale and formatting options.
     * \param nUnixTime System time. Unix timestamp
     * \param nDateOptions Date formatting options (one of SHORT, MEDIUM, LONG and FULL constants)
     * \param nTimeOptions Time formatting options (one of SHORT, MEDIUM, LONG and FULL constants)
     * \returns Formatted date and time string
     * \ingroup Common
     */
    @JvmStatic fun FormatDateTime(nUnixTime: Int, nDateOptions: Int, nTimeOptions: Int): String {
        // Widened to Long before multiplying: 1,700,000,000 s × 1000 would overflow Int.
        val date = Date(nUnixTime.toLong() * 1000)

        val datePart = toFormatStyle(nDateOptions)
        val timePart = toFormatStyle(nTimeOptions)
        // Both parts missing or invalid gives an empty string instead of a formatter.
        if (datePart < 0 && timePart < 0)
            return ""

        val formatter: DateFormat = when {
            datePart < 0 -> DateFormat.getTimeInstance(timePart)
            timePart < 0 -> DateFormat.getDateInstance(datePart)
            else -> DateFormat.getDateTimeInstance(datePart, timePart)
        }
        return formatter.format(date)
    }

    @JvmStatic fun GetCountryCode(context: Context): String {
        val locale: java.util.Locale = context.resources.configuration.locale
        // For example "en-US"; a locale without a country gives "en-".
        return locale.language + "-" + locale.country
    }

    /**
     * \brief Get country locale information
     * \return Locale options (bit 0x01 if the week starts on Monday, bit 0x02 if the 12-hour time format is used)
     * \ingroup Common
     */
    @JvmStatic fun GetLocaleInfo(context: Context?): Int {
        var result = 0
        val calendar: Calendar = Calendar.getInstance()
        if (calendar.firstDayOfWeek == Calendar.MONDAY)
            // Monday start plus 12-hour clock gives 0x01 or 0x02 = 0x03.
            result = result or 0x01
        if (!android.text.format.DateFormat.is24HourFormat(context))
            result = result or 0x02
        return result
    }

    /**
     * \brief Get system timezone
     * \return Timezone name
     * \ingroup Common
     */
    @JvmStatic fun GetTimezoneName(context: Context): String {
        val tz = TimeZone.getDefault()
        return tz.id
    }

    private fun toFormatStyle(i: Int): Int {
        // Only a single flag maps to a style: SHORT or MEDIUM (0x03) and NONE give -1, while 0x11
        // masks to SHORT.
        return when (i and MASK) {
            SHORT -> DateFormat.SHORT
            MEDIUM -> DateFormat.MEDIUM
            LONG -> DateFormat.LONG
            FULL -> DateFormat.FULL
            else -> -1
        }
    }
}
