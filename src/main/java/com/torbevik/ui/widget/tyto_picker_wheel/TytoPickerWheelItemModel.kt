package com.torbevik.ui.widget.tyto_picker_wheel

/**
 * One entry of a picker wheel: [key] identifies it, [value] is the shown text and [payload] is
 * handed back with the selection.
 */
data class TytoPickerWheelItemModel(
    val key: String,
    val value: String,
    val payload: Any?
)
