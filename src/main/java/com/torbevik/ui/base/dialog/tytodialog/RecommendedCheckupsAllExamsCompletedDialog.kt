/*
 * Shows the all-exams-completed layout inside the shared custom template, with a close icon that
 * dismisses the dialog. Everything is wired in init; there is no per-item content or branding
 * step.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.RingtoneHelper

class RecommendedCheckupsAllExamsCompletedDialog(
        context: Context,
        item: TytoDialogItem,
        dispatcher: IActionDispatcher,
        ringtoneHelper: RingtoneHelper
)
    : TytoBaseCustomDialog(context, item, dispatcher, ringtoneHelper) {

    init {
        val dialogLayout = layoutInflater.inflate(R.layout.dialog_custom_template, null)
        val content = dialogLayout.findViewById<ViewGroup>(R.id.tytoContent)
        // With attachToRoot true, inflate returns the parent, so view is the tytoContent group and
        // the search below covers only the injected layout; a layout without cancelIV throws here.
        val view = layoutInflater.inflate(R.layout.dialog_recommended_checkups_all_exams_completed, content, true)
        view.findViewById<View>(R.id.cancelIV)!!.setOnClickListener { dismiss() }
        setView(dialogLayout)
    }
}
