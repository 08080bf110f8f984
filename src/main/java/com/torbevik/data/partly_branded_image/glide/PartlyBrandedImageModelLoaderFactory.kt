/*
 * Factory that Glide calls to obtain the partly branded image loader; build returns a fresh
 * stateless loader each time.
 */
package com.torbevik.data.partly_branded_image.glide

import android.graphics.Bitmap
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

class PartlyBrandedImageModelLoaderFactory : ModelLoaderFactory<String, Bitmap> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, Bitmap> {
        return PartlyBrandedImageModelLoader()
    }

    /**
     * Nothing to release here, since build keeps no resources.
     */
    override fun teardown() {
    }

}
