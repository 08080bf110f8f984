/*
 * Builds a dialog with one tappable column for each weekday, Monday first, each ticked when the
 * incoming mask includes that day. Taps change only local item models. Set turns the ticked days
 * back into a mask and passes it to onPicked; Cancel dismisses the dialog without calling it.
 */
package com.torbevik.feature.night_light.uielements.routine

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.torbevik.R
import com.torbevik.databinding.DialogRoutineRepeatBinding
import com.torbevik.databinding.ItemRoutineRepeatDayBinding
import com.torbevik.feature.night_light.model.NightLightRoutineWeekdayMask
import com.torbevik.feature.night_light.model.data.NightLightWeekDay
import com.torbevik.ui.helper.getTytoString

/**
 * Dialog that lets the user choose the weekdays a routine repeats on. The days start from the
 * given mask; Set hands back the new mask, Cancel keeps the old one.
 */
internal object NightLightRoutineRepeatPicker {

    /**
     * Fixes the column order and each day's letter; items are built by mapping this list, so an
     * index in items matches the same index here.
     */
    private val dayLetters = listOf(
        NightLightWeekDay.MONDAY to R.string.NIGHT_LIGHT_WEEKDAY_LETTER_MON,
        NightLightWeekDay.TUESDAY to R.string.NIGHT_LIGHT_WEEKDAY_LETTER_TUE,
        NightLightWeekDay.WEDNESDAY to R.string.NIGHT_LIGHT_WEEKDAY_LETTER_WED,
        NightLightWeekDay.THURSDAY to R.string.NIGHT_LIGHT_WEEKDAY_LETTER_THU,
        NightLightWeekDay.FRIDAY to R.string.NIGHT_LIGHT_WEEKDAY_LETTER_FRI,
        NightLightWeekDay.SATURDAY to R.string.NIGHT_LIGHT_WEEKDAY_LETTER_SAT,
        NightLightWeekDay.SUNDAY to R.string.NIGHT_LIGHT_WEEKDAY_LETTER_SUN,
    )

    fun show(context: Context, weekMask: Int, onPicked: (Int) -> Unit) {
        val inflater = LayoutInflater.from(context)
        val binding = DialogRoutineRepeatBinding.inflate(inflater)
        // Every day gets an item whatever the mask holds; a day is checked only if the mask
        // decodes to include it.
        val items = NightLightRoutineWeekdayMask.toWeekdays(weekMask).let { selected ->
            dayLetters.map { (day, _) -> NightLightWeekdayItemModel(day, day in selected) }
        }

        items.forEachIndexed { index, item ->
            val dayBinding = ItemRoutineRepeatDayBinding.inflate(inflater, binding.routineRepeatDaysRow, false)
            dayBinding.routineRepeatDayLabel.text = context.getTytoString(dayLetters[index].second)
            // INVISIBLE rather than GONE keeps the tick's space, so columns keep their size when
            // toggled.
            dayBinding.routineRepeatDayCheck.visibility = if (item.isChecked) View.VISIBLE else View.INVISIBLE
            dayBinding.root.setOnClickListener {
                // The checked state lives only in items, so toggles are lost on Cancel or when the
                // dialog is closed without Set.
                item.isChecked = !item.isChecked
                dayBinding.routineRepeatDayCheck.visibility = if (item.isChecked) View.VISIBLE else View.INVISIBLE
            }
            binding.routineRepeatDaysRow.addView(dayBinding.root)
        }

        val dialog = Dialog(context)
        dialog.setContentView(binding.root)
        binding.routineRepeatCancel.setOnClickListener { dialog.dismiss() }
        binding.routineRepeatSet.setOnClickListener {
            dialog.dismiss()
            // Built from the ticked items at press time; with none ticked, fromWeekdays gets an
            // empty set.
            onPicked(NightLightRoutineWeekdayMask.fromWeekdays(items.filter { it.isChecked }.map { it.weekDay }.toSet()))
        }
        dialog.show()
    }
}
