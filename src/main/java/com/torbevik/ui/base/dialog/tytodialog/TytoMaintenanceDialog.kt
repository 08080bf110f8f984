/*
 * Shows a maintenance message, centered horizontally, inside the shared and branded custom
 * template. The text comes from getMessageFromParams.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.torbevik.R
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.RingtoneHelper

class TytoMaintenanceDialog(
    context: Context,
    item: TytoDialogItem,
    dispatcher: IActionDispatcher,
    ringtoneHelper: RingtoneHelper
) : TytoBaseCustomDialog(context, item, dispatcher, ringtoneHelper) {

    init {
        val root = layoutInflater.inflate(R.layout.dialog_custom_template, null)
        val contentViewGroup: ViewGroup? = root.findViewById(R.id.tytoContent)
        layoutInflater.inflate(R.layout.dialog_maintenance, contentViewGroup, true)
        BrandingHelper.getInstance().applyBranding(root)
        setView(root)
    }

    /**
     * The message view is hidden for both a null and an empty message. If the layout has no
     * message view, nothing is set.
     */
    override fun setContent() {
        val message: CharSequence? = getMessageFromParams()

        findViewById<TextView?>(R.id.message)?.let {
            it.gravity = Gravity.CENTER_HORIZONTAL
            it.text = message
            it.setVisibleAndGone(!message.isNullOrEmpty())
        }
    }

}
