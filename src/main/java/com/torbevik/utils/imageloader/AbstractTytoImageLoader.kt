package com.torbevik.utils.imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * Abstract base class for image loading operations.
 *
 * This class defines the interface and common behavior for image loading operations,
 * such as resizing and applying modifiers to images.
 */
abstract class AbstractTytoImageLoader {

    /**
     * Builder interface for configuring and constructing ImageLoader instances.
     *
     * This builder allows for chaining multiple configuration methods
     * before building a TytoImageLoader with the desired settings.
     */
    interface Builder {
        /**
         * Resizes the image to the specified dimensions.
         * @param width Target width in pixels.
         * @param height Target height in pixels.
         * @return The builder instance for method chaining.
         */
        fun resize(width: Int, height: Int): Builder

        /**
         * Adds one or more image modifiers to be applied to the loaded image.
         * @param modifiers Vararg list of ImageModifier instances to apply.
         * @return The builder instance for method chaining.
         */
        fun addModifiers(vararg modifiers: ImageModifier): Builder

        /**
         * Sets the placeholder drawable to display while the image is loading.
         * @param context The context used to resolve the drawable.
         * @param drawableRes The resource ID of the placeholder drawable.
         * @return The builder instance for method chaining.
         */
        fun placeholder(context: Context, drawableRes: Int): Builder

        /**
         * Sets the error drawable to display if image loading fails.
         * @param context The context used to resolve the drawable.
         * @param drawableRes The resource ID of the error drawable.
         * @return The builder instance for method chaining.
         */
        fun error(context: Context, drawableRes: Int): Builder

        /**
         * Overload that takes an already resolved drawable, so no Context is needed.
         */
        fun error(drawable: Drawable): Builder

        /**
         * Builds and returns a configured TytoImageLoader instance
         * based on the builder's settings.
         * @return TytoImageLoader instance.
         */
        fun build(): TytoImageLoader
    }

    /**
     * Kept apart from Builder: clearing a view needs only the ImageView, not a configured loader.
     */
    interface Clear {
        fun clear(imageView: ImageView)
    }

    /**
     * Adds a modifier to transform or adjust the loaded image.
     * @param modifier An ImageModifier to apply to the image.
     */
    protected abstract fun addModifier(modifier: ImageModifier)

    /**
     * Sets the placeholder drawable to display while the image is loading.
     * @param drawable The drawable to use as the placeholder.
     */
    protected abstract fun placeholder(drawable: Drawable)

    /**
     * Sets the error drawable to display if image loading fails.
     * @param drawable The drawable to use in case of failure.
     */
    protected abstract fun error(drawable: Drawable)

    /**
     * Unlike loadInto, the listener has no default here, so subclass callers must always pass one.
     */
    protected abstract fun loadWithResizeInto(imageView: ImageView, tytoImageListener: TytoImageListener)

    /**
     * Resizes the image to the specified dimensions.
     * @param width Target width in pixels.
     * @param height Target height in pixels.
     */
    abstract fun resize(width: Int, height: Int)

    /**
     * The Empty listener default lets callers ignore the outcome. Kotlin evaluates it on each
     * call, and overrides inherit it because they cannot declare their own defaults.
     */
    abstract fun loadInto(imageView: ImageView, tytoImageListener: TytoImageListener = TytoImageListener.Empty())
    /**
     * Takes a Context instead of an ImageView because there is no target view to load into.
     */
    abstract fun preload(context: Context, tytoImageListener: TytoImageListener = TytoImageListener.Empty())
}
