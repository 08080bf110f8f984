/*
 * Models the values entered in a guest form as one of two mutable shapes: four nullable text
 * fields, or a single picked list item.
 */
package com.torbevik.ui.add_guest.form

import com.torbevik.ui.base.dialog.generic_picker_dialog.TytoGenericListPickerBottomSheetDialogItem

sealed class TytoAddGuestFormControlData {

    /**
     * Each subtype returns its shallow data-class copy(), so reassigning the clone's fields leaves
     * the original unchanged.
     */
    abstract fun clone(): TytoAddGuestFormControlData

    data class TytoAddGuestFormInputControlsData(
        var firstName: String? = null,
        var lastName: String? = null,
        var email: String? = null,
        var phone: String? = null
    ): TytoAddGuestFormControlData() {
        override fun clone(): TytoAddGuestFormControlData = copy()
    }

    data class TytoAddGuestFormListControlData(
        var item: TytoGenericListPickerBottomSheetDialogItem? = null
    ): TytoAddGuestFormControlData() {
        override fun clone(): TytoAddGuestFormControlData = copy()
    }

}
