/*
 * Glide DataFetcher that parses a partly_colored_image model string, renders the bitmap off the
 * main thread and reports the result through Glide's callback. loadData starts one coroutine on
 * the IO dispatcher in a scope tied to job. Both cancel and cleanup cancel that job, after which
 * the scope no longer runs new launches.
 */
package com.torbevik.data.partly_branded_image.glide

import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.torbevik.TorbeVikApplication
import com.torbevik.data.partly_branded_image.PartlyBrandedImageLoader
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PartlyBrandedImageDataFetcher(
    private val model: String,
    private val width: Int,
    private val height: Int
) : DataFetcher<Bitmap> {

    private val job = Job()
    private val ioScope = CoroutineScope(Dispatchers.IO + job)

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
        ioScope.launch {
            try {
                val params = getParamsFromUrl()
                // Glide's width and height are always passed as non-null values, so the loader's
                // fallback to the SVG's own size never applies here.
                val bitmapResult = PartlyBrandedImageLoader.generatePartlyBrandedImageBitmap(TorbeVikApplication.instance, params.svg, params.startColorHex, params.endColorHex, width, height)
                if (bitmapResult == null) {
                    callback.onLoadFailed(RuntimeException("loadSvgBitmap returned null"))
                } else {
                    callback.onDataReady(bitmapResult)
                }
            } catch (ex: Exception) {
                // Any exception, including a parse error from a malformed model, is reported to
                // Glide as a failure before it is logged.
                callback.onLoadFailed(ex)
                TytoLogger.e(TytoModule.PartlyBrandedImage, "glide load data failed", ex)
            }
        }
    }

    override fun getDataClass(): Class<Bitmap> {
        return Bitmap::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }

    override fun cleanup() {
        TytoLogger.i(TytoModule.PartlyBrandedImage, "glide cleanup")
        job.cancel()
    }

    override fun cancel() {
        TytoLogger.i(TytoModule.PartlyBrandedImage, "glide cancel")
        job.cancel()
    }

    // Model format: partly_colored_image://<svg>/<startColorHex>/<endColorHex>
    private fun getParamsFromUrl(): UrlParams {
        val svg = Uri.parse(model).host.orEmpty()
        val colors = model.split("/").subList(model.split("/").size - 2, model.split("/").size)
        val fromColorHex = colors[0]
        val toColorHex = colors[1]
        return UrlParams(svg, fromColorHex, toColorHex)
    }

    private data class UrlParams(
        val svg: String,
        val startColorHex: String,
        val endColorHex: String
    )
}
