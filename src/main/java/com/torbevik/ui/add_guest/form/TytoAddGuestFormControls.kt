/*
 * Describes how to set up a guest form before it is shown: either text inputs with flags and
 * initial values, or a titled list picker.
 */
package com.torbevik.ui.add_guest.form

import com.torbevik.ui.base.dialog.generic_picker_dialog.TytoGenericListPickerBottomSheetDialogItem

sealed class TytoAddGuestFormControls {

    /**
     * Because useCountryCodePicker's default comes before required parameters, a caller that omits
     * it must pass the later arguments by name.
     */
    data class TytoAddGuestFormInputControls(
        val enterEmail: Boolean,
        val enterPhone: Boolean,
        val useCountryCodePicker: Boolean = false,
        val phoneHint: String?,
        val initialFirstName: String?,
        val initialLastName: String?,
        val initialEmail: String?,
        val initialPhone: String?
    ): TytoAddGuestFormControls()

    data class TytoAddGuestFormListControls(
        val title: String,
        val items: List<TytoGenericListPickerBottomSheetDialogItem>,
        val initialSelectedItem: TytoGenericListPickerBottomSheetDialogItem?
    ): TytoAddGuestFormControls()

}
