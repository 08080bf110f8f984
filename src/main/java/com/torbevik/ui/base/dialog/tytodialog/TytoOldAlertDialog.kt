/*
 * Alert dialog that keeps TytoBaseAlertDialog's behaviour and only adds a call to speakText each
 * time the dialog is shown.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.content.Context
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.RingtoneHelper

internal class TytoOldAlertDialog(
		context: Context,
		item: TytoDialogItem,
		dispatcher: IActionDispatcher,
		ringtoneHelper: RingtoneHelper
) :
		TytoBaseAlertDialog(context, item, dispatcher, ringtoneHelper) {
	init {
		setOnShowListener {
			speakText()
		}
	}
}
