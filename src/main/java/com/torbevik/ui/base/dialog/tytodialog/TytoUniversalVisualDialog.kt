/*
 * Custom dialog that shows one TytoUniversalVisual image configured from the item's extracted
 * keys. init places the visual layout inside the shared template. render reads the asset name, two
 * branding flags and an optional height in dp, then applies them to the image view.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.content.Context
import android.widget.FrameLayout
import com.torbevik.R
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.widget.TytoUniversalVisual
import com.torbevik.utils.RingtoneHelper

internal class TytoUniversalVisualDialog(
    context: Context,
    item: TytoDialogItem,
    dispatcher: IActionDispatcher,
    ringtoneHelper: RingtoneHelper
) :
    TytoBaseCustomDialog(context, item, dispatcher, ringtoneHelper) {

    init {
        val inflate = layoutInflater.inflate(R.layout.dialog_custom_template, null)
        layoutInflater.inflate(
            R.layout.dialog_tyto_universal_visual,
            inflate.findViewById(R.id.tytoContent),
            true
        )
        setView(inflate)
    }

    override fun render() {
        super.render()
        // Returns early, skipping all key handling, when the layout has no image view.
        val imageView = findViewById<TytoUniversalVisual>(R.id.image) ?: return
        val keys = item.extractedKeys

        val visualName = keys["tyto_universal_visual_name"]
        // Each flag is true only for the exact string "true"; any other value or a missing key
        // means false.
        val branded = keys["tyto_universal_visual_branded"] == "true"
        val partlyBranded = keys["tyto_universal_visual_partly_branded"] == "true"
        // A height that fails to parse is treated like a missing one, leaving the layout's own
        // size.
        val height = keys["tyto_universal_visual_height"]?.toIntOrNull()

        if (height != null) {
            val sizeInPx = this.context.dpToPx(height)
            // -1 is LayoutParams.MATCH_PARENT, so the visual spans the full width at the converted
            // height.
            imageView.layoutParams = FrameLayout.LayoutParams(-1, sizeInPx)
        }

        visualName?.let { imageView.setAsset(it, branded, partlyBranded) }

        // Hidden when no name is given, so an empty visual takes no space.
        imageView.setVisibleAndGone(visualName != null)
    }
}
