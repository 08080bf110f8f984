/*
 * Optional label overrides; a null doneButtonText keeps the default label.
 */
package com.torbevik.ui.base.dialog.generic_picker_dialog

data class TytoGenericPickerWheelDialogTexts(
    val doneButtonText: String? = null,
)
