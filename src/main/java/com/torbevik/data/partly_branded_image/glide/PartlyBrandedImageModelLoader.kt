/*
 * Glide model loader that claims string models beginning with the partly_colored_image prefix and
 * gives each one a fetcher that renders it.
 */
package com.torbevik.data.partly_branded_image.glide

import android.graphics.Bitmap
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import com.torbevik.data.partly_branded_image.PARTLY_COLORED_IMAGE_URI_PREFIX

class PartlyBrandedImageModelLoader : ModelLoader<String, Bitmap> {

    override fun handles(model: String): Boolean {
        return model.startsWith(PARTLY_COLORED_IMAGE_URI_PREFIX)
    }

    override fun buildLoadData(model: String, width: Int, height: Int, options: Options): ModelLoader.LoadData<Bitmap> {
        // The whole model string is the cache key, so colors that differ only in letter case get
        // separate entries.
        return ModelLoader.LoadData(ObjectKey(model), PartlyBrandedImageDataFetcher(model, width, height))
    }
}
