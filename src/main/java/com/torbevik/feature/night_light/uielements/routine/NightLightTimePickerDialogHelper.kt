package com.torbevik.feature.night_light.uielements.routine

import android.app.TimePickerDialog
import android.content.Context
import com.torbevik.feature.night_light.model.data.NightLightTimeOfDay

/**
 * Shows the system time picker at the given time, in 24-hour or AM/PM form, and hands back the
 * picked time.
 */
internal object NightLightTimePickerDialogHelper {

    fun show(
        context: Context,
        initial: NightLightTimeOfDay,
        is24Hour: Boolean,
        onPicked: (NightLightTimeOfDay) -> Unit,
    ) {
        TimePickerDialog(
            context,
            { _, hourOfDay, minute -> onPicked(NightLightTimeOfDay(hourOfDay, minute)) },
            initial.hours,
            initial.minutes,
            is24Hour,
        ).show()
    }
}
