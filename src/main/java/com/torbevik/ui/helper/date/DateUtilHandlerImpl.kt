/*
 * Formats dates with the pattern from SettingsController, in a locale built from the translated
 * lang_name string. If that attempt throws, the date_format resource pattern is used instead.
 */
package com.torbevik.ui.helper.date

import com.torbevik.R
import com.torbevik.domain.settings.SettingsController
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.getTytoString
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateUtilHandlerImpl(private val settingsController: SettingsController) : DateUtilHandler {

    /**
     * The Date overload delegates to the epoch-millisecond overload.
     */
    override fun localDateFormat(date: Date): String = localDateFormat(date.time)
    override fun localDateFormat(timestamp: Long): String {
        return try {
            SimpleDateFormat(
                settingsController.dateTimeFormat,
                currentTranslationsLocale()
            ).format(timestamp)
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "formatDate FAIL", e)
            SimpleDateFormat(
                getTytoString(R.string.date_format),
                currentTranslationsLocale()
            ).format(timestamp)
        }
    }

    override fun currentTranslationsLocale(): Locale {
        // Builds a language-only Locale, with no country, from the lang_name string resource.
        return Locale(getTytoString(R.string.lang_name))
    }
}
