package com.torbevik.ui.widget.tyto_picker_wheel

/**
 * One wheel of a [TytoPickerWheelsView]: its entries and the key of the entry selected at first.
 */
data class TytoPickerWheelModel(
    val items: List<TytoPickerWheelItemModel>,
    val selectedKey: String?
)
