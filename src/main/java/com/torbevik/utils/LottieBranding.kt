/*
 * Tints Lottie animation layers by attaching COLOR_FILTER value callbacks to key paths. Each
 * filter uses SRC_ATOP, which paints the color only where the layer already has pixels, so shapes
 * keep their alpha. brandAll tints every element named "Stroke 1" or "Fill 1", and partiallyBrand
 * tints only those under layers named "brand color" or "brand color 2". brandRemoveFinger tints
 * four named layers inside "finger_clasp".
 */
package com.torbevik.utils

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.annotation.ColorInt
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.SimpleLottieValueCallback
import com.torbevik.ui.base.branding.BrandingHelper

fun LottieAnimationView.brandRemoveFinger(@ColorInt brandingColor: Int) =
        listOf(
                KeyPath("finger_clasp","brand hand", "**"),
                KeyPath("finger_clasp","brand bottom clasp Outlines 2", "**"),
                KeyPath("finger_clasp","brand bottom clasp Outlines", "**"),
                KeyPath("finger_clasp","brand top clasp Outlines 2", "**"))
                .forEach {
                    // The trailing "**" in each path applies the filter to every element beneath
                    // the named layer.
                    addValueCallback(it, LottieProperty.COLOR_FILTER,
                            SimpleLottieValueCallback<ColorFilter> { PorterDuffColorFilter(brandingColor, PorterDuff.Mode.SRC_ATOP) })
                }

fun LottieAnimationView.partiallyBrand(){
    // The color is read once per call, so a later branding change needs another call.
    BrandingHelper.getInstance().getBrandingOrPrimaryColor().let { brandingOrPrimaryColor ->
        listOf("**" to "Stroke 1",
                "**" to "Fill 1").forEach{ (first, second) ->
            addValueCallback(KeyPath(first, "brand color", "**", second),
                    LottieProperty.COLOR_FILTER,
                    SimpleLottieValueCallback<ColorFilter> { PorterDuffColorFilter(brandingOrPrimaryColor, PorterDuff.Mode.SRC_ATOP) })
            addValueCallback(KeyPath(first, "brand color 2", "**", second),
                    LottieProperty.COLOR_FILTER,
                    SimpleLottieValueCallback<ColorFilter> { PorterDuffColorFilter(brandingOrPrimaryColor, PorterDuff.Mode.SRC_ATOP) })
        }
    }

}

fun LottieAnimationView.brandAll(@ColorInt brandingColor: Int) {
    listOf("**" to "Stroke 1",
            "**" to "Fill 1").forEach { (first, second) ->
        addValueCallback(KeyPath(first, second),
                LottieProperty.COLOR_FILTER,
                SimpleLottieValueCallback<ColorFilter> { PorterDuffColorFilter(brandingColor, PorterDuff.Mode.SRC_ATOP) })
    }

}
