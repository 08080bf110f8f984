package com.torbevik.ui.base.dialog

/**
 * Told when an alert dialog shown over the screen has been dismissed.
 */
interface DialogDisappearListener {
    fun onDialogDissapeared()
}
