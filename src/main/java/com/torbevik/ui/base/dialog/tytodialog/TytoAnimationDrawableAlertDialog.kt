/*
 * Shows a dialog with an optional title, subtitle, animated image and description, all read from
 * the dialog item's extracted keys, inside the branded custom template. init builds and brands the
 * layout; setTitle and render fill it in. The image is found by resource name, tinted with the
 * brand or primary color, and started when it is an AnimationDrawable.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.torbevik.R
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getDrawableByResourceNameSafe
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.RingtoneHelper

class TytoAnimationDrawableAlertDialog(
        context: Context,
        item: TytoDialogItem,
        dispatcher: IActionDispatcher,
        ringtoneHelper: RingtoneHelper
) : TytoBaseCustomDialog(context, item, dispatcher, ringtoneHelper) {

    init {
        val dialogView = layoutInflater.inflate(R.layout.dialog_custom_template, null)
        val content = dialogView.findViewById<ViewGroup>(R.id.tytoContent)
        layoutInflater.inflate(R.layout.dialog_tyto_animation_drawable, content, true)
        BrandingHelper.getInstance().applyBranding(dialogView)

        setView(dialogView)
    }

    override fun setTitle() {

        // Unlike the subtitle, a present but empty title is treated as missing, and setCustomTitle
        // is not called.
        val title = item.extractedKeys["animation_drawable_alert_title"]

        if (!title.isNullOrEmpty()) setCustomTitle(title)
    }

    override fun render() {
        // The base render runs first; the fields below are filled afterwards.
        super.render()

        val extractedKey = item.extractedKeys

        val subTitle = extractedKey["animation_drawable_alert_subtitle"]
        findViewById<TextView>(R.id.subTitle)?.run {
            text = subTitle
            // Only a missing key hides the subtitle; an empty string keeps the view shown with no
            // text.
            setVisibleAndGone(subTitle != null)
        }

        val drawableName = extractedKey["animation_drawable_alert_animation_drawable_res_name"]

        // A missing name is looked up as an empty string; the lookup result, not the name, decides
        // whether a drawable is set.
        findViewById<ImageView>(R.id.image)?.let { imageView ->

            context.getDrawableByResourceNameSafe(drawableName ?: "")?.let { drawable ->
                imageView.setImageDrawable(drawable)

                // The tint is applied to the whole view; start is called only when the drawable
                // just set is an AnimationDrawable, and static drawables are shown as they are.
                imageView.setColorFilter(BrandingHelper.getInstance().getBrandingOrPrimaryColor())

                (imageView.drawable as? AnimationDrawable)?.start()
            }
            // Visibility follows the key, not the lookup: a name that resolves to nothing leaves
            // the view shown with its layout image.
            imageView.setVisibleAndGone(drawableName != null)
        }

        val description = extractedKey["animation_drawable_alert_description"]
        findViewById<TextView>(R.id.description)?.run {
            text = description
            // As with the subtitle, only a missing key hides the description; an empty value still
            // shows it.
            setVisibleAndGone(description != null)
        }
    }
}
