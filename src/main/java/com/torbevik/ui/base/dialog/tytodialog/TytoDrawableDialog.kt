/*
 * Shows one drawable inside the shared custom template, with an optional height, paddings and
 * branding tint read from the item's extractedKeys in render. Without the drawable key the content
 * area is hidden and the rest of render is skipped.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.torbevik.R
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.getDrawableByResourceNameSafe
import com.torbevik.ui.helper.gone
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.RingtoneHelper

class TytoDrawableDialog(
    context: Context,
    item: TytoDialogItem,
    dispatcher: IActionDispatcher,
    ringtoneHelper: RingtoneHelper
) : TytoBaseCustomDialog(context, item, dispatcher, ringtoneHelper) {

    init {
        val root = layoutInflater.inflate(R.layout.dialog_custom_template, null)
        val contentViewGroup: ViewGroup? = root.findViewById(R.id.tytoContent)

        layoutInflater.inflate(R.layout.dialog_tyto_drawable, contentViewGroup, true)

        setView(root)
    }

    override fun render() {
        super.render()
        val params = item.extractedKeys

        // An absent drawable key hides the whole content area and returns before any sizing or
        // branding.
        val drawable = params["drawable_alert_drawable"] ?: run {
            findViewById<ViewGroup>(R.id.tytoContent)?.gone()
            return
        }

        val drawableHeight = params["drawable_alert_height"]?.toIntOrNull()
        val drawablePaddings = params["drawable_alert_paddings"]?.split(",")
        val isBranded = params["drawable_alert_branded"]?.toBoolean() ?: false

        // If the layout has no image view, nothing after this point is applied, including
        // branding.
        val image = findViewById<ImageView>(R.id.image) ?: return

        getDrawableByResourceNameSafe(context, drawable)?.let { image.setImageDrawable(it) }

        // The height is given in dp and replaces the image's layout params with full width; for
        // example, 120 becomes 120 dp converted to pixels. A value that is not a number is
        // ignored.
        drawableHeight?.let { imageHeight ->
            val heightInPx = dpToPx(context, imageHeight)
            image.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                heightInPx
            )
        }

        // Paddings apply only when there are exactly four comma-separated values, in left, top,
        // right, bottom order. Each value that is not a number, including one with a space such as
        // " 4", becomes 0. So "8,4,8,4" pads 8, 4, 8 and 4 dp, while "8,4,8" is ignored.
        drawablePaddings?.takeIf { it.size == 4 }?.let { paddings ->
            val (left, top, right, bottom) = paddings.map { dpToPx(context, it.toIntOrNull() ?: 0) }
            findViewById<ViewGroup>(R.id.container)?.setPadding(left, top, right, bottom)
        }

        // The tag must be set before applyBranding below, which runs whether or not the image is
        // branded.
        if (isBranded)
            image.tag = "branding.ImageView_tint.colorBranding_brandingEnd"

        // Apply branding according to the properties set above
        BrandingHelper.getInstance().applyBranding(image)
    }

}
