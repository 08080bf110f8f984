package com.torbevik.utils.imageloader

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.torbevik.GlideRequest

/**
 * Sealed class representing various options to modify or resize images when they are loaded.
 *
 * This class is a sealed class to enforce type safety.
 *
 * Each subclass of `ImageModifier` defines a particular way to modify or transform an image before it's loaded.
 */
sealed class ImageModifier {

    /**
     * Abstract method to apply a transformation to the image.
     *
     * This method is implemented by each subclass to modify the
     * loading image according to a specific modification strategy.
     *
     * @param requestBuilder The [GlideRequest] builder instance used to configure image loading options.
     * @return The modified [GlideRequest] with the transformation applied.
     */
    abstract fun <T> handle(requestBuilder: GlideRequest<T>): GlideRequest<T>

    /**
     * Specifies that the image should be scaled down to fit within the bounds of the target view,
     * but it will not enlarge the image beyond its original size.
     *
     * This transformation will ensure the image is centered while maintaining its aspect ratio.
     */
    object CenterInside : ImageModifier() {
        // Returns the request from Glide's call, so several modifiers can be applied one after
        // another.
        override fun <T> handle(requestBuilder: GlideRequest<T>): GlideRequest<T> {
            return requestBuilder.centerInside()
        }
    }

    /**
     * Specifies that the image should be scaled to fit within the bounds of the target view,
     * maintaining its aspect ratio. This transformation ensures the entire image is visible,
     * but it might leave empty space (letterboxing or pillarboxing).
     */
    object FitCenter : ImageModifier() {
        override fun <T> handle(requestBuilder: GlideRequest<T>): GlideRequest<T> {
            return requestBuilder.fitCenter()
        }
    }

    /**
     * Specifies that the image should be cropped to fill the target view.
     *
     * The image is scaled so that it fills the target view completely, and any excess is cropped.
     * The image is centered within the view.
     */
    object CenterCrop : ImageModifier() {
        override fun <T> handle(requestBuilder: GlideRequest<T>): GlideRequest<T> {
            return requestBuilder.centerCrop()
        }
    }

    /**
     * Changes only how Glide decodes the source and adds no bitmap transformation, unlike
     * CenterInside. A source larger than the target shrinks to fit, and a smaller one keeps its
     * original size. For example, 4000x3000 into 400x400 decodes to about 400x300.
     */
    object OnlyScaleDown : ImageModifier() {
        override fun <T> handle(requestBuilder: GlideRequest<T>): GlideRequest<T> {
            return requestBuilder.downsample(DownsampleStrategy.CENTER_INSIDE)
        }
    }
}
