/*
 * Maps a Calendar's day of week to string resource IDs: a one-letter label and a full day name.
 * Callers resolve the text themselves.
 */
package com.torbevik.utils

import com.torbevik.R
import java.util.Calendar

/**
 * The else branch covers SUNDAY, the only DAY_OF_WEEK value not matched above.
 */
fun Calendar.getFirstLetterOfDay(): Int =
    when (this.get(Calendar.DAY_OF_WEEK)) {
        Calendar.MONDAY -> R.string.CCM_MONDAY_FIRST_LETTER
        Calendar.TUESDAY -> R.string.CCM_TUESDAY_FIRST_LETTER
        Calendar.WEDNESDAY -> R.string.CCM_WEDNESDAY_FIRST_LETTER
        Calendar.THURSDAY -> R.string.CCM_THURSDAY_FIRST_LETTER
        Calendar.FRIDAY -> R.string.CCM_FRIDAY_FIRST_LETTER
        Calendar.SATURDAY -> R.string.CCM_SATURDAY_FIRST_LETTER
        else -> R.string.CCM_SUNDAY_FIRST_LETTER
    }

/**
 * Gives the full day name, used as a content description; the branches mirror getFirstLetterOfDay.
 */
fun Calendar.getContentDescriptionOfDay(): Int =
    when (this.get(Calendar.DAY_OF_WEEK)) {
        Calendar.MONDAY -> R.string.MONDAY
        Calendar.TUESDAY -> R.string.TUESDAY
        Calendar.WEDNESDAY -> R.string.WEDNESDAY
        Calendar.THURSDAY -> R.string.THURSDAY
        Calendar.FRIDAY -> R.string.FRIDAY
        Calendar.SATURDAY -> R.string.SATURDAY
        else -> R.string.SUNDAY
    }
