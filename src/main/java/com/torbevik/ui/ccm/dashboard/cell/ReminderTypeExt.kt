/*
 * Maps a possibly null ReminderType to its title color, request icon, title, add-reminder icon,
 * card color, analytics label, edit permission and default schedule, and parses a string back into
 * a type. Most mappings send null down the same else branch as MEDICATION, so a missing type still
 * renders as a medication reminder. Colors, drawables and strings come through
 * TorbeVikApplication.instance rather than a caller's context.
 */
package com.torbevik.ui.ccm.dashboard.cell

import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequency
import com.torbevik.flows.feature.ccm.reminders.CcmReminderRepeatInterval
import com.torbevik.flows.feature.ccm.reminders.CcmReminderRepeatIntervalType
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.helper.getTintedDrawable
import com.torbevik.ui.helper.getTytoString

/**
 * Turns the color resource into a color int; MEDICATION and null both get the primary purple.
 */
fun ReminderType?.getTitleColor(): Int {
    return ContextCompat.getColor(
        TorbeVikApplication.instance,
        when (this) {
            ReminderType.SURVEY -> R.color.tyto_orange
            ReminderType.VISIT -> R.color.tyto_blue
            ReminderType.PRESCRIPTION -> R.color.tyto_green_hover
            ReminderType.CHECKUP -> R.color.tyto_pink_hover
            else -> R.color.primary_tyto_purple
        }
    )
}

fun ReminderType?.getRequestIcon(
    color: Int,
    examType: String
): Drawable? {
    val iconRes = when (this) {
        ReminderType.SURVEY -> R.drawable.ic_survey
        ReminderType.VISIT -> R.drawable.ic_visit
        ReminderType.PRESCRIPTION -> R.drawable.ic_prescription
        // Checkup icons depend on the exam kind, so examType is read only for CHECKUP and ignored
        // by every other type.
        ReminderType.CHECKUP -> ExternalExam.examIconResOutlined(examType)
        else -> R.drawable.ic_pill
    }

    return TorbeVikApplication.instance.getTintedDrawable(iconRes, color)
}

fun ReminderType?.getTitle(): String {
    return TorbeVikApplication.instance.getTytoString(
        id = when (this) {
            ReminderType.SURVEY -> R.string.CCM_QUESTIONNAIRE
            ReminderType.VISIT -> R.string.CCM_ROUTINE_VISIT
            ReminderType.PRESCRIPTION -> R.string.CCM_PRESCRIPTION
            ReminderType.CHECKUP -> R.string.CCM_CHECKUP
            else -> R.string.CCM_MEDICATION
        }
    )
}

/**
 * Returns a drawable resource id, not a drawable; SURVEY has no entry of its own and gets the
 * medication image, as null does.
 */
fun ReminderType?.getAddReminderTypeIcon(): Int {
    return when (this) {
        ReminderType.VISIT -> R.drawable.add_visit_reminder
        ReminderType.PRESCRIPTION -> R.drawable.add_prescription_reminder
        ReminderType.CHECKUP -> R.drawable.add_checkup_reminder
        else -> R.drawable.add_medication_reminder
    }
}

/**
 * The receiver is non-null and the when names every constant, so a new enum value will not compile
 * here until it gets a label.
 */
fun ReminderType.toAnalyticsName(): String {
    return when (this) {
        ReminderType.MEDICATION -> "Medication"
        ReminderType.SURVEY -> "Survey"
        ReminderType.VISIT -> "Visit"
        ReminderType.PRESCRIPTION -> "Prescription"
        ReminderType.CHECKUP -> "Checkup"
    }
}

/**
 * Unlike getTitleColor, this returns the color resource id without resolving it; SURVEY,
 * MEDICATION and null share the purple.
 */
fun ReminderType?.getCardColor(): Int {
    return when (this) {
        ReminderType.VISIT -> R.color.tyto_blue_hover
        ReminderType.PRESCRIPTION -> R.color.tyto_green_hover
        ReminderType.CHECKUP -> R.color.tyto_pink
        else -> R.color.primary_tyto_purple
    }
}

/**
 * valueOf matches the constant name exactly, so "VISIT" gives VISIT, while "visit" throws and the
 * catch turns that into null; a null receiver gives null without a call.
 */
fun String?.toCcmReminderType(): ReminderType? {
    try {
        return this?.let {
            ReminderType.valueOf(it)
        }
    } catch (e: Exception) {
        return null
    }
}

/**
 * Only SURVEY and a null type are excluded from in-app editing.
 */
fun ReminderType?.canEditFromApp(): Boolean {
    return when (this) {
        ReminderType.MEDICATION,
        ReminderType.VISIT,
        ReminderType.PRESCRIPTION,
        ReminderType.CHECKUP -> true
        else -> false
    }
}

/**
 * Visits and prescriptions default to a monthly schedule that repeats every 3 months on the
 * default month days and times; every other type, null included, gets the daily default.
 */
fun ReminderType?.createDefaultReminderFrequency(): CcmReminderFrequency {
    return when (this) {
        ReminderType.VISIT, ReminderType.PRESCRIPTION -> {
            CcmReminderFrequency.CcmReminderMonthlyFrequency(
                days = CcmReminderFrequency.CcmReminderMonthlyFrequency.createDefaultMonthDays(),
                repeatInterval = CcmReminderRepeatInterval(
                    type = CcmReminderRepeatIntervalType.MONTH,
                    value = 3
                ),
                timesOfDay = CcmReminderFrequency.createDefaultTimesOfDay()
            )
        }
        else -> CcmReminderFrequency.CcmReminderDailyFrequency.createDefault()
    }
}
