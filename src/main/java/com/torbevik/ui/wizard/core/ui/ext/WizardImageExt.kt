/*
 * Binds wizard Image data onto three kinds of target: a universal visual widget, a plain
 * ImageView, or the start compound-drawable slot of a TextView. applyImage and applyImageStart
 * both try a named local drawable resource first. If none resolves, applyImage loads the remote
 * URL through TytoImageLoader, and applyImageStart clears the start slot. Brand tint, scale type
 * and size all come from the same Image fields, and a missing side defaults to 100dp or 32dp. The
 * typed extension functions pick the matching Image field from their data class and delegate, then
 * start frame animation when it is requested.
 */
package com.torbevik.ui.wizard.core.ui.ext

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import android.widget.TextView
import com.torbevik.TorbeVikApplication
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.branding.applyTint
import com.torbevik.ui.base.branding.clearTint
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.getDrawableByResourceNameSafe
import com.torbevik.ui.helper.isLTR
import com.torbevik.ui.widget.PaddingDrawable
import com.torbevik.ui.widget.TytoUniversalVisual
import com.torbevik.ui.wizard.core.model.dimension
import com.torbevik.ui.wizard.core.model.Image
import com.torbevik.ui.wizard.core.model.Size
import com.torbevik.ui.wizard.core.model.WizardBigButtonData
import com.torbevik.ui.wizard.core.model.WizardButtonData
import com.torbevik.ui.wizard.core.model.WizardImageData
import com.torbevik.ui.wizard.core.model.WizardTitleData
import com.torbevik.utils.imageloader.ImageModifier
import com.torbevik.utils.imageloader.TytoImageLoader

/**
 * A null image leaves the widget untouched. Size is applied only when size.fix() is non-null, and
 * a missing side then falls back to 100dp in pixels. So a size with only a width keeps a 100dp
 * height.
 */
fun applyUniversalVisual(universalVisual: TytoUniversalVisual, image: Image?) {
    if (image == null) return
    image.size?.fix()?.let {
        val defaultSize = dpToPx(universalVisual.context, 100)
        universalVisual.layoutParams.height = it.height?.toPx() ?: defaultSize
        universalVisual.layoutParams.width = it.width?.toPx() ?: defaultSize
    }
    if (image.repeatAnimation == true) {
        // The repeat count is set only when repeatAnimation is true; a false or null flag leaves
        // the widget's current count unchanged.
        universalVisual.animationRepeatCount = -1
    }
    // valueOf needs an exact enum constant name. A null or unmatched scaleType throws
    // IllegalArgumentException, which is caught here and becomes FIT_CENTER.
    val type: ImageView.ScaleType = try {
        ImageView.ScaleType.valueOf((image.scaleType  ?: ""))
    } catch (e: IllegalArgumentException) {
        ImageView.ScaleType.FIT_CENTER
    }
    universalVisual.setScaleType(type)
    universalVisual.setAdjustViewBounds(true)
    universalVisual.setAsset(image)
}

fun applyImage(imageView: ImageView, image: Image?) {
    val context = imageView.context ?: TorbeVikApplication.instance
    // Clearing runs before any branch, so it happens on every call whether the image turns out
    // local, remote or absent.
    TytoImageLoader.Clear().clear(imageView)

    applyScaleType(imageView, image)

    // Set Brand Color
    if (image?.brandImageColor == true) imageView.applyTint(BrandingHelper.getInstance().getBrandingOrPrimaryColor()) else clearTint(imageView)


    // A local resource wins over imageUrl. If the name does not resolve to a drawable, control
    // falls through to the remote branch.
    val localImageName = image?.localImage
    if (localImageName != null) {
        val drawable = getDrawableByResourceNameSafe(context, localImageName)
        if (drawable != null) {
            val defaultSize = dpToPx(context, 100)
            // Bounds here use toPx(false), unlike the remote branch. A missing width or height
            // defaults to 100dp.
            image.size?.fix()?.let { drawable.setBounds(0, 0, it.width?.toPx(false) ?: defaultSize, it.height?.toPx(false) ?: defaultSize) }
            imageView.setImageDrawable(drawable)
            // Returning here means imageUrl is ignored whenever the local drawable resolves.
            return
        }
    }
    val url = image?.imageUrl
    val size = image?.size
    // Remote image
    if (url.isNullOrEmpty()) {
        // A null or empty URL clears the view instead of leaving the earlier picture in place.
        imageView.setImageDrawable(null)
    } else {
        // Without a size, the resize target is the screen width and a height of 0.
        TytoImageLoader.Builder(url)
            .addModifiers(ImageModifier.OnlyScaleDown)
            .resize(
                size?.width?.toPx() ?: context.resources.displayMetrics.widthPixels,
                size?.height?.toPx() ?: 0
            )
            .build()
            .loadInto(imageView)
    }
}

/**
 * Only FIT_CENTER and CENTER_INSIDE are honoured. Any other value, including null, gives
 * CENTER_CROP, which differs from the FIT_CENTER fallback in applyUniversalVisual.
 */
fun applyScaleType(imageView: ImageView, image: Image?) {
    when (image?.scaleType) {
        ImageView.ScaleType.FIT_CENTER.toString() -> imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        ImageView.ScaleType.CENTER_INSIDE.toString() -> imageView.scaleType =
            ImageView.ScaleType.CENTER_INSIDE
        else -> imageView.scaleType = ImageView.ScaleType.CENTER_CROP
    }
}

fun WizardImageData.applyImage(imageView: ImageView) {
    applyImage(imageView, image)
    // The animation starts only if the drawable that applyImage left on the view is an
    // AnimationDrawable.
    if (image?.animate == true) (imageView.drawable as? AnimationDrawable)?.start()
}
fun WizardBigButtonData.applyImage(imageView: ImageView) {
    applyImage(imageView, image)
    // Same as the WizardImageData version, reading the big button's image.
    if (image?.animate == true) (imageView.drawable as? AnimationDrawable)?.start()
}

fun applyImageStart(textView: TextView, image: Image?) {
    // The current four drawables are captured first, so the slots other than the start slot can be
    // passed back unchanged.
    val drawables = textView.compoundDrawables
    val context = textView.context ?: TorbeVikApplication.instance
    val localImageName = image?.localImage
    if (localImageName != null) {
        val drawable = getDrawableByResourceNameSafe(context, localImageName)
        if (drawable != null) {
            // Tint is set only when brandImageColor is true; unlike applyImage, an existing tint
            // is never cleared here.
            if (image?.brandImageColor == true) {
                drawable.setTint(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
            }
            // Wrap the drawable so padding can be applied around it
            val wrappedDrawable = PaddingDrawable(drawable)
            // A null or unfixable size becomes 32 by 32 dimension units, and any side still
            // missing after fix defaults to 32dp.
            val size = image?.size?.fix() ?: Size(
                dimension(32),
                dimension(32)
            )
            val defaultSize = dpToPx(context, 32)
            wrappedDrawable.setBounds(
                0,
                0,
                size.width?.toPx(false) ?: defaultSize,
                size.height?.toPx(false) ?: defaultSize
            )
            wrappedDrawable.setPadding(
                0,
                dpToPx(context, 12),
                dpToPx(context, 5),
                dpToPx(context, 5)
            )
            // setCompoundDrawables takes left, top, right and bottom, so the start slot is index 0
            // in left-to-right layouts and index 2 in right-to-left ones.
            if (context.isLTR()) {
                textView.setCompoundDrawables(
                    wrappedDrawable,
                    drawables.getOrNull(1),
                    drawables.getOrNull(2),
                    drawables.getOrNull(3)
                )
            } else {
                textView.setCompoundDrawables(
                    drawables.getOrNull(0),
                    drawables.getOrNull(1),
                    wrappedDrawable,
                    drawables.getOrNull(3)
                )
            }
            // The cast is applied to the original drawable, not to the PaddingDrawable wrapper.
            if (image?.animate == true) (drawable as? AnimationDrawable)?.start()
            return
        }
    }
    // If no local image resolves, only the start slot is cleared.
    val ltr = context.isLTR()
    // The cleared side follows layout direction. In right-to-left, the right slot becomes null and
    // the left drawable is kept.
    textView.setCompoundDrawables(
        if (ltr) null else drawables.getOrNull(0),
        drawables.getOrNull(1),
        if (ltr) drawables.getOrNull(2) else null,
        drawables.getOrNull(3)
    )
}

fun WizardTitleData.applyImageStart(textView: TextView) {
    // A null imageStart clears the start slot through the fallback path.
    applyImageStart(textView, imageStart)
}

fun WizardButtonData.applyImageStart(textView: TextView) {
    // Same delegation as the title version, using the button's imageStart.
    applyImageStart(textView, imageStart)
}
