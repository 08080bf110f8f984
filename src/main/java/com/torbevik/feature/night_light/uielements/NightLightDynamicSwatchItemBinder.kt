/*
 * Styles one image swatch as selected or not. It clears any tint and alpha on the image. It then
 * sets an oval ring as the root background when selected, removes the background otherwise, and
 * mirrors the flag to root.isSelected.
 */
package com.torbevik.feature.night_light.uielements

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.torbevik.databinding.ViewLightOptionItemBinding

/**
 * Applies visuals for image-based light option swatches ([bindImageSwatch]).
 */
object NightLightDynamicSwatchItemBinder {

    private val selectedRingColor = Color.rgb(195, 195, 205)

    fun bindImageSwatch(
        itemBinding: ViewLightOptionItemBinding,
        selected: Boolean,
    ) {
        itemBinding.lightImage.colorFilter = null
        itemBinding.lightImage.alpha = 1f
        // A 3 dp ring converted to pixels and truncated, with at least 1 px; at density 2.75 this
        // is 8.25, giving 8 px.
        val strokePx = (3f * itemBinding.root.resources.displayMetrics.density)
            .toInt()
            .coerceAtLeast(1)
        if (selected) {
            itemBinding.root.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.TRANSPARENT)
                setStroke(strokePx, selectedRingColor)
            }
        } else {
            itemBinding.root.background = null
        }
        itemBinding.root.isSelected = selected
    }
}
