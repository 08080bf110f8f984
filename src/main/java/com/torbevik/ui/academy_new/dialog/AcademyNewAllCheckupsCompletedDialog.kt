/*
 * Alert dialog with a branded custom layout whose cancel icon publishes an
 * AcademyCompletedDialogDismissClicked event on RxBus and then dismisses, letting other
 * subscribers react to the user closing it.
 */
package com.torbevik.ui.academy_new.dialog

import android.content.Context
import android.view.View

import com.torbevik.R
import com.torbevik.data.AcademyCompletedDialogDismissClicked
import com.torbevik.data.RxBus
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.dialog.tytodialog.TytoBaseAlertDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoDialogItem
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.RingtoneHelper

class AcademyNewAllCheckupsCompletedDialog(
    context: Context,
    item: TytoDialogItem, dispatcher:
    IActionDispatcher, ringtoneHelper: RingtoneHelper
) : TytoBaseAlertDialog(context, item, dispatcher, ringtoneHelper) {

    init {
        val view = layoutInflater.inflate(R.layout.dialog_academy_new_all_checkups_completed, null)
        // Branding is applied to the inflated tree before it becomes the dialog's view.
        BrandingHelper.getInstance().applyBranding(view)

        view.findViewById<View>(R.id.cancelIV).setOnClickListener {
            RxBus.publishEventObj(AcademyCompletedDialogDismissClicked())
            dismiss()
        }
        setView(view)
    }
}
