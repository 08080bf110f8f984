/*
 * Collects load options on one loader through its Builder, then builds a fresh Glide request from
 * them on every load. The request path is GlideRequest over the given RequestManager, then each
 * modifier in the order it was added, then the source and listener, then the size override,
 * placeholder and error drawable. loadInto and loadWithResizeInto do the same thing, and preload
 * runs the same request with no target. Builder writes straight into the loader that build()
 * returns, so Builder calls made after build() still change that loader.
 */
package com.torbevik.utils.imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.Target
import com.torbevik.GlideRequest

/**
 * Loads an image (URL, file URI, Uri, ...) with Glide. A size of 0 in [resize] leaves that
 * dimension to the source (or to the target view when nothing is resized).
 */
class TytoImageLoader private constructor(private val source: Any?) : AbstractTytoImageLoader() {

    /**
     * Applied in insertion order; each modifier gets the request returned by the previous one, and
     * all of them run again on every load.
     */
    private val modifiers = mutableListOf<ImageModifier>()
    /**
     * 0 (or any negative value) means the dimension was not given; see the check in request().
     */
    private var width = 0
    private var height = 0
    private var placeholder: Drawable? = null
    private var error: Drawable? = null

    override fun addModifier(modifier: ImageModifier) {
        modifiers.add(modifier)
    }

    override fun placeholder(drawable: Drawable) {
        placeholder = drawable
    }

    override fun error(drawable: Drawable) {
        error = drawable
    }

    override fun resize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    override fun loadWithResizeInto(imageView: ImageView, tytoImageListener: TytoImageListener) {
        // Glide.with(imageView) ties the request to the view's lifecycle.
        request(Glide.with(imageView), imageView.context, tytoImageListener).into(imageView)
    }

    override fun loadInto(imageView: ImageView, tytoImageListener: TytoImageListener) {
        loadWithResizeInto(imageView, tytoImageListener)
    }

    override fun preload(context: Context, tytoImageListener: TytoImageListener) {
        request(Glide.with(context), context, tytoImageListener).preload()
    }

    private fun request(manager: RequestManager, context: Context, listener: TytoImageListener): RequestBuilder<Drawable> {
        var request = GlideRequest(Glide.get(context), manager, Drawable::class.java, context)
        modifiers.forEach { request = it.handle(request) }
        var builder = request.load(source).listener(listener)
        // resize(300, 0) gives override(300, SIZE_ORIGINAL); resize(0, 0) sets no override, so
        // Glide sizes the image to the target view.
        if (width > 0 || height > 0) {
            builder = builder.override(
                if (width > 0) width else Target.SIZE_ORIGINAL,
                if (height > 0) height else Target.SIZE_ORIGINAL
            )
        }
        // Only set when a drawable was given; a resource that ContextCompat could not resolve in
        // the Builder leaves the earlier drawable in place.
        placeholder?.let { builder = builder.placeholder(it) }
        error?.let { builder = builder.error(it) }
        return builder
    }

    class Builder(source: Any?) : AbstractTytoImageLoader.Builder {
        /**
         * One loader per Builder; build() hands out this same instance every time.
         */
        private val loader = TytoImageLoader(source)

        override fun resize(width: Int, height: Int): AbstractTytoImageLoader.Builder = apply {
            loader.resize(width, height)
        }

        override fun addModifiers(vararg modifiers: ImageModifier): AbstractTytoImageLoader.Builder = apply {
            modifiers.forEach { loader.addModifier(it) }
        }

        override fun placeholder(context: Context, drawableRes: Int): AbstractTytoImageLoader.Builder = apply {
            ContextCompat.getDrawable(context, drawableRes)?.let { loader.placeholder(it) }
        }

        override fun error(context: Context, drawableRes: Int): AbstractTytoImageLoader.Builder = apply {
            ContextCompat.getDrawable(context, drawableRes)?.let { loader.error(it) }
        }

        override fun error(drawable: Drawable): AbstractTytoImageLoader.Builder = apply {
            loader.error(drawable)
        }

        override fun build(): TytoImageLoader = loader
    }

    class Clear : AbstractTytoImageLoader.Clear {
        override fun clear(imageView: ImageView) {
            // Cancels any pending load for the view and releases the resource Glide put into it.
            Glide.with(imageView).clear(imageView)
        }
    }
}
