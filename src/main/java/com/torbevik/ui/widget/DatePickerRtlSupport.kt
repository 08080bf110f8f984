/*
 * Extends DatePicker so it receives its own date-change events and can reorder its three spinners
 * by layout direction. init registers this object as the platform listener and keeps the caller's
 * listener. onDateChanged writes the new values into the spinners and then forwards the event to
 * that listener. setDirection stores the direction and rebuilds the spinner row, finding the
 * platform's internal pickers by their system resource ids. The casts require the spinner-mode
 * layout, in which those ids name NumberPickers and a LinearLayout.
 */
package com.torbevik.ui.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView

class DatePickerRtlSupport : DatePicker, DatePicker.OnDateChangedListener {
    /**
     * Caller's listener, captured by init. When it is null, events stop here.
     */
    private var externalDateChangedListener: DatePicker.OnDateChangedListener? = null

    private var direction = View.LAYOUT_DIRECTION_LTR

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {}

    override fun init(year: Int, monthOfYear: Int, dayOfMonth: Int, onDateChangedListener: DatePicker.OnDateChangedListener?) {
        externalDateChangedListener = onDateChangedListener
        // Passing this sends every change through onDateChanged before the caller sees it.
        super.init(year, monthOfYear, dayOfMonth, this)
    }

    override fun onDateChanged(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // daySpinner holds the picker with system id "year", and yearSpinner holds the one with id
        // "day". The values and the ordering below follow those ids.
        val daySpinnerId = Resources.getSystem().getIdentifier("year", "id", "android")
        val monthSpinnerId = Resources.getSystem().getIdentifier("month", "id", "android")
        val yearSpinnerId = Resources.getSystem().getIdentifier("day", "id", "android")

        val daySpinner = findViewById<View>(daySpinnerId) as NumberPicker
        val monthSpinner = findViewById<View>(monthSpinnerId) as NumberPicker
        val yearSpinner = findViewById<View>(yearSpinnerId) as NumberPicker

        monthSpinner.value = monthOfYear
        daySpinner.value = year
        yearSpinner.value = dayOfMonth
        // When the picker with id "day" is at its maximum, it is stepped down one and back, with a
        // layout request after each step. The final value equals the one just set.
        if (yearSpinner.value == yearSpinner.maxValue) {
            val lastValue = yearSpinner.value
            yearSpinner.value = lastValue - 1
            yearSpinner.requestLayout()
            yearSpinner.value = lastValue
            yearSpinner.requestLayout()
        }

        // The event is forwarded only after the spinners are written, so the caller sees them
        // already updated.
        if (externalDateChangedListener != null) {
            externalDateChangedListener!!.onDateChanged(view, year, monthOfYear, dayOfMonth)
        }
    }

    fun setDirection(direction: String) {
        // Any string other than "rtl" selects left-to-right.
        this.direction = if (direction == "rtl")
            View.LAYOUT_DIRECTION_RTL
        else
            View.LAYOUT_DIRECTION_LTR
        orderDate()
    }

    private fun orderDate() {
        // Each letter picks the next child of the row: "ymd" adds the year, month and day pickers
        // in that order, and "mdy" adds month, day, year.
        val ymOrder = if (direction == View.LAYOUT_DIRECTION_RTL) "ymd" else "mdy"
        val daySpinnerId = Resources.getSystem().getIdentifier("year", "id", "android")
        val monthSpinnerId = Resources.getSystem().getIdentifier("month", "id", "android")
        val yearSpinnerId = Resources.getSystem().getIdentifier("day", "id", "android")
        val pickersId = Resources.getSystem().getIdentifier("pickers", "id", "android")

        val daySpinner = findViewById<View>(daySpinnerId) as NumberPicker
        val monthSpinner = findViewById<View>(monthSpinnerId) as NumberPicker
        val yearSpinner = findViewById<View>(yearSpinnerId) as NumberPicker
        val spinnersLayout = findViewById<View>(pickersId) as LinearLayout
        // The row is emptied first so each picker is added exactly once. Adding a view that still
        // has a parent would throw.
        spinnersLayout.removeAllViews()

        for (i in 0 until SPINNER_COUNT) {
            when (ymOrder[i]) {
                'y' -> {
                    spinnersLayout.addView(daySpinner)
                    setImeOptions(daySpinner, i)
                }

                'm' -> {
                    spinnersLayout.addView(monthSpinner)
                    setImeOptions(monthSpinner, i)
                }

                'd' -> {
                    spinnersLayout.addView(yearSpinner)
                    setImeOptions(yearSpinner, i)
                }

                else -> throw IllegalArgumentException("Invalid char[] ymdOrder")
            }
        }
    }

    private fun setImeOptions(spinner: NumberPicker, spinnerIndex: Int) {
        val imeOptions: Int
        // Every picker except the last moves focus on with Next, and the last one finishes with
        // Done. In "mdy" order the year picker gets Done.
        if (spinnerIndex < SPINNER_COUNT - 1) {
            imeOptions = EditorInfo.IME_ACTION_NEXT
        } else {
            imeOptions = EditorInfo.IME_ACTION_DONE
        }
        // Sets the action on the picker's inner text field, found by the system id
        // "numberpicker_input".
        val input_text_id = Resources.getSystem().getIdentifier("numberpicker_input", "id", "android")
        val inputText = spinner.findViewById<View>(input_text_id) as TextView
        inputText.imeOptions = imeOptions
    }

    companion object {
        private const val SPINNER_COUNT = 3
    }
}
