/*
 * Decides whether a tap picks at once or waits for Done.
 */
package com.torbevik.ui.base.dialog.generic_picker_dialog

enum class TytoGenericListPickerBottomSheetDialogMode {
    SINGLE_SELECTION_WITH_CONFIRMATION,
    SINGLE_SELECTION_WITHOUT_CONFIRMATION
}
