/*
 * Shows a drawable above a text message inside the shared custom template. The layout is built and
 * branded once at construction. render then looks up the drawable and the message by resource
 * names taken from the item's extractedKeys.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.torbevik.R
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getDrawableByResourceNameSafe
import com.torbevik.ui.helper.getStringByResourceName
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.RingtoneHelper

class TytoDrawableAboveMessageDialog(
    context: Context,
    item: TytoDialogItem,
    dispatcher: IActionDispatcher,
    ringtoneHelper: RingtoneHelper
) : TytoBaseCustomDialog(context, item, dispatcher, ringtoneHelper) {

    init {
        // The content layout is attached into the template's tytoContent before branding is
        // applied, so branding covers both.
        val root = layoutInflater.inflate(R.layout.dialog_custom_template, null)
        val contentViewGroup: ViewGroup? = root.findViewById(R.id.tytoContent)
        layoutInflater.inflate(
            R.layout.dialog_tyto_drawable_above_message,
            contentViewGroup,
            true
        )
        BrandingHelper.getInstance().applyBranding(root)
        setView(root)
    }

    override fun render() {
        // Base rendering runs first, then this method adds the image and the message.
        super.render()
        val params = item.extractedKeys

        val drawable = params["drawable_alert_drawable"]
        val messageParams = params["message_params"]

        // The image view is changed only when the name resolves to a drawable; otherwise it keeps
        // the state its layout gave it.
        findViewById<ImageView>(R.id.iv_image)?.let { iv ->
            getDrawableByResourceNameSafe(context, drawable.orEmpty())
                ?.let {
                    iv.setImageDrawable(it)
                    iv.setVisibleAndGone(drawable != null)
                }
        }

        // message_params is used as a string resource name. A missing key is looked up as an empty
        // name.
        findViewById<TextView>(R.id.tv_message)?.let { tv ->
            tv.text = context.getStringByResourceName(messageParams.orEmpty())
        }
    }
}
