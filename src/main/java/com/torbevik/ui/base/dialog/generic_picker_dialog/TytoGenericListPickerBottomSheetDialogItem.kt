/*
 * One list row: id is matched on selection, text is shown.
 */
package com.torbevik.ui.base.dialog.generic_picker_dialog

data class TytoGenericListPickerBottomSheetDialogItem(
    val id: Any?,
    val text: String,
)
