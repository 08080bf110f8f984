package com.torbevik.ui.patient_history.cells

import com.torbevik.TorbeVikApplication
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.ui.helper.localDateFormat

import java.text.SimpleDateFormat
import java.util.Date

/**
 * An items for the history section of the Patient History
 */
sealed class HistoryItem {
    abstract fun date(): Date
    /**
     * Actually a format for date items. Not every item should have it.
     */
    var dateFormat: String? = null
    abstract val analyticsAction: IAnalyticsActionNames

    /**
     * Recomputed on every read. A non-null dateFormat is used as a SimpleDateFormat pattern in the
     * app's current translations locale; an invalid pattern throws IllegalArgumentException.
     */
    val dateString: String
        get() {
            // A local copy lets the mutable property be smart-cast to non-null.
            val format = dateFormat
            return  if (format != null){
                SimpleDateFormat(format, TorbeVikApplication.instance.currentTranslationsLocale())
                    .format(date())
            }
            else {
                localDateFormat(date())
            }
        }
}
