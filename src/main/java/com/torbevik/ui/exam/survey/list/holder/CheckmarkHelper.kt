/*
 * Builds a two-layer checkmark drawable, with a white-tinted circle background and, drawn on top
 * of it, a checkmark bitmap tinted in the branding color.
 */
package com.torbevik.ui.exam.survey.list.holder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

import com.torbevik.R
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTintedDrawable

fun loadBrandedCheckmark(context: Context, brandingColor: Int): LayerDrawable {
    val bg = context.getTintedDrawable(R.drawable.checkmark_circle_single, context.getColor(R.color.white_100))
    // The vector drawable is rendered to a Bitmap first, because tintImage works on bitmaps.
    val checkmarkUnselected = BrandingHelper.getBitmapFromVectorDrawable(context, R.drawable.checkmark_selected_single)
    val tintedImage: Bitmap = BrandingHelper.tintImage(checkmarkUnselected, brandingColor)

    // LayerDrawable draws array elements in order, so the tinted checkmark is painted over the
    // circle.
    return LayerDrawable(
        arrayOf<Drawable>(
            bg,
            BitmapDrawable(context.resources, tintedImage)
        )
    )
}
