/*
 * Shows any layout resource given by the caller inside the shared custom template and applies
 * branding to the combined view tree. Nothing happens after init.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.content.Context
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.RingtoneHelper

class SingleLayoutDialog(
        context: Context,
        item: TytoDialogItem,
        dispatcher: IActionDispatcher,
        ringtoneHelper: RingtoneHelper,
        val resourceId: Int
)

    : TytoBaseCustomDialog(context, item, dispatcher, ringtoneHelper) {

    init {
        val dialogView = layoutInflater.inflate(R.layout.dialog_custom_template, null)
        val content = dialogView.findViewById<ViewGroup>(R.id.tytoContent)
        // resourceId has to be a layout resource, since it is inflated and attached into
        // tytoContent.
        layoutInflater.inflate(resourceId, content, true)
        // Branding runs after injection, so it covers the caller's layout as well as the template.
        BrandingHelper.getInstance().applyBranding(dialogView)
        setView(dialogView)
    }
}
