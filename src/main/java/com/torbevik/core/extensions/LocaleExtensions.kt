package com.torbevik.core.extensions

import android.text.format.DateUtils
import com.torbevik.domain.settings.SettingsController

/**
 * Extension function that returns the date format based on whether the Long value represents today's date or not
 */
fun Long.getDateFormat(settingsController: SettingsController): String {
    // DateUtils.isToday uses the device time zone. Other days get a fixed month-day-year pattern.
    return if (DateUtils.isToday(this)) {
        settingsController.timeFormat
    } else {
        "MMM dd, yyyy"
    }
}
