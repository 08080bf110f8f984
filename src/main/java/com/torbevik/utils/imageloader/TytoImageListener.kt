package com.torbevik.utils.imageloader

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Outcome of a [TytoImageLoader] load. Returning false from a callback lets Glide go on to put the
 * result (or the error drawable) into the target.
 */
interface TytoImageListener : RequestListener<Drawable> {

    /**
     * Runs [onSuccess] when the image is ready and [onError] when it fails.
     */
    class Base(
        private val onSuccess: () -> Unit = {},
        private val onError: (GlideException?) -> Unit
    ) : TytoImageListener {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            onSuccess()
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            onError(e)
            return false
        }
    }

    /**
     * Ignores the outcome.
     */
    class Empty : TytoImageListener {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean = false

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean = false
    }
}
