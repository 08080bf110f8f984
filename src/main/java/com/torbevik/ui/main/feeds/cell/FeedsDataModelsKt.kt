/*
 * Maps an activity response to the model for one day's activity indicator. It works out the day's
 * letter resource, day-name resource and today flag from the response date.
 */
package com.torbevik.ui.main.feeds.cell

import android.text.format.DateUtils
import com.torbevik.R
import com.torbevik.core.extensions.toDate
import com.torbevik.data.api.tasks.model.ActivityResponse
import com.torbevik.utils.getContentDescriptionOfDay
import com.torbevik.utils.getFirstLetterOfDay
import java.util.Calendar

internal fun ActivityResponse.toModel(): ActivityModel {
    // When date is null or toDate yields null, the else branch below is used.
    val date = this.date?.toDate("yyyy-MM-dd")
    val (dayFirstLetterStringRes, dayStringRes, isToday) = if (date != null) {
        val calendar = Calendar.getInstance().apply {
            time = date
        }

        val firstLetterResId = calendar.getFirstLetterOfDay()
        val dayResId = calendar.getContentDescriptionOfDay()
        val isToday = DateUtils.isToday(date.time)

        Triple(firstLetterResId, dayResId, isToday)
    } else {
        // The fallback uses the Sunday resources and isToday false, so an undated activity shows
        // as a Sunday that is not today.
        Triple(R.string.CCM_SUNDAY_FIRST_LETTER, R.string.SUNDAY, false)
    }

    return ActivityModel(
        isDone = isDone ?: false,
        titleStringId = dayFirstLetterStringRes,
        contentDescriptionId = dayStringRes,
        hasMedicationTask = hasMedicationTask ?: false,
        isToday = isToday
    )
}
