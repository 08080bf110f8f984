/*
 * Reports when the list-picker dialog is shown, when Done is clicked with the chosen index, and
 * when it is cancelled.
 */
package com.torbevik.ui.add_guest.form

interface TytoAddGuestFormViewAnalyticsProtocol {

    fun onChooseListDialogImpression()
    fun onChooseListDialogDoneClick(listItemIndex: Int)
    fun onChooseListDialogCancelClick()
}
