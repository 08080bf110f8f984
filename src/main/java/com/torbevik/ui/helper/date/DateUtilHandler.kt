/*
 * Contract for formatting dates with the user's format and the translation locale.
 */
package com.torbevik.ui.helper.date

import java.util.Date
import java.util.Locale

interface DateUtilHandler {
    fun localDateFormat(date: Date): String
    fun localDateFormat(timestamp: Long): String
    fun currentTranslationsLocale(): Locale
}
