/*
 * Builds one NumberPicker per wheel model, each picker indexing its model's items by position.
 * Models and wheels are kept in two parallel lists, so getPickersSelection can map each wheel's
 * index back to an item. The selection is empty until setPickers has run.
 */
package com.torbevik.ui.widget.tyto_picker_wheel

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker

/**
 * Picker wheels side by side, one per [TytoPickerWheelModel].
 */
class TytoPickerWheelsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var pickers: List<TytoPickerWheelModel> = emptyList()
    private val wheels = mutableListOf<NumberPicker>()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * Replaces the wheels. [forceLtrLayout] keeps the wheels in left-to-right order in RTL locales
     * (e.g. for times).
     */
    fun setPickers(pickers: List<TytoPickerWheelModel>, forceLtrLayout: Boolean = false) {
        this.pickers = pickers
        removeAllViews()
        wheels.clear()
        if (forceLtrLayout) {
            layoutDirection = LAYOUT_DIRECTION_LTR
        }
        pickers.forEach { picker ->
            val wheel = NumberPicker(context).apply {
                // Stops the picker's text field from taking focus, so a tap does not bring up the
                // keyboard.
                descendantFocusability = FOCUS_BLOCK_DESCENDANTS
                minValue = 0
                // An empty item list still gives a range of 0..0, and displayedValues stays null,
                // so the picker shows the bare number.
                maxValue = (picker.items.size - 1).coerceAtLeast(0)
                displayedValues = picker.items.map { it.value }.toTypedArray().takeIf { it.isNotEmpty() }
                // Wrapping needs more than two entries; with two or fewer the wheel stops at its
                // ends.
                wrapSelectorWheel = picker.items.size > 2
                // A selectedKey that matches no item gives index -1, which becomes 0, the first
                // entry.
                value = picker.items.indexOfFirst { it.key == picker.selectedKey }.coerceAtLeast(0)
            }
            wheels.add(wheel)
            addView(wheel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * The entry each wheel currently shows, in wheel order.
     */
    fun getPickersSelection(): List<TytoPickerWheelItemModel> =
        pickers.zip(wheels).mapNotNull { (picker, wheel) -> picker.items.getOrNull(wheel.value) }
}
