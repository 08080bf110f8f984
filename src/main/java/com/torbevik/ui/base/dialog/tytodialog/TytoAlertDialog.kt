/*
 * Shows a text message inside the shared custom template, taking the text from the dialog item's
 * parameters. The layout is fixed in init; setContent fills the message, hides the view when there
 * is no text, and centres it when a parameter asks for that.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.torbevik.R
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.RingtoneHelper

class TytoAlertDialog(
        context: Context,
        item: TytoDialogItem,
        dispatcher: IActionDispatcher,
        ringtoneHelper: RingtoneHelper
) : TytoBaseCustomDialog(context, item, dispatcher, ringtoneHelper) {

    init {
        val dialogView = layoutInflater.inflate(R.layout.dialog_custom_template, null)
        val content = dialogView.findViewById<ViewGroup>(R.id.tytoContent)
        layoutInflater.inflate(R.layout.view_dialog_message, content, true)
        setView(dialogView)
    }

    override fun setContent() {

        val text = getMessageFromParams()

        // A missing message view skips all of this; null and empty text both pass false to
        // setVisibleAndGone.
        findViewById<TextView>(R.id.message)?.let { textView ->
            textView.text = text
            textView.setVisibleAndGone(!text.isNullOrEmpty())

            // Only a parameter that exists and is true changes gravity; otherwise the gravity from
            // the layout is kept.
            if (isParameterExistAndEqualTrue("message_center_aligned")) {
                textView.gravity = Gravity.CENTER_HORIZONTAL
            }
        }
    }
}
