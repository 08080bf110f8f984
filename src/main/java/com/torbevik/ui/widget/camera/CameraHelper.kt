/*
 * Holds rotation-to-degree tables and size pickers for camera video and preview. Both pickers use
 * integer arithmetic and accept only widths up to 1080.
 */
package com.torbevik.ui.widget.camera

import android.util.Size
import android.util.SparseIntArray
import android.view.Surface
import java.util.Collections

object CameraHelper {

    const val SENSOR_ORIENTATION_DEFAULT_DEGREES = 90
    const val SENSOR_ORIENTATION_INVERSE_DEGREES = 270

    /**
     * Maps each Surface rotation constant to degrees; each INVERSE_ORIENTATIONS value is the
     * matching value here plus 180, modulo 360.
     */
    val DEFAULT_ORIENTATIONS = SparseIntArray().apply {
        append(Surface.ROTATION_0, 90)
        append(Surface.ROTATION_90, 0)
        append(Surface.ROTATION_180, 270)
        append(Surface.ROTATION_270, 180)
    }
    val INVERSE_ORIENTATIONS = SparseIntArray().apply {
        append(Surface.ROTATION_0, 270)
        append(Surface.ROTATION_90, 180)
        append(Surface.ROTATION_180, 90)
        append(Surface.ROTATION_270, 0)
    }

    /**
     * Takes the first 4:3 size no wider than 1080, e.g. 1024x768, since 768*4/3 is 1024. Otherwise
     * it takes the last choice, so an empty array throws.
     */
    fun chooseVideoSize(choices: Array<Size>) = choices.firstOrNull {
        it.width == it.height * 4 / 3 && it.width <= 1080
    } ?: choices[choices.size - 1]

    fun chooseOptimalSize(
        choices: Array<Size>,
        width: Int,
        height: Int,
        aspectRatio: Size
    ): Size {
        // Keep the supported resolutions matching the aspect ratio, then those at least as big as the preview Surface
        val w = aspectRatio.width
        val h = aspectRatio.height
        // Example with ratio 4x3: 800x600 matches because 800*3/4 is 600, while 1280x960 has the
        // ratio but is dropped for its width.
        val matchingAspectRatio = choices.filter {
            it.height == it.width * h / w && it.width <= 1080
        }
        val bigEnough = matchingAspectRatio.filter { it.width >= width && it.height >= height }
        return when {
            // Picks the smallest area that still covers the surface, with areas computed as Long
            // so they cannot overflow Int. If none covers it, the largest matching size is used.
            // With no match at all the first choice is returned, which throws on an empty array.
            bigEnough.isNotEmpty() -> Collections.min(bigEnough) { lhs, rhs ->
                java.lang.Long.signum(lhs.width.toLong() * lhs.height - rhs.width.toLong() * rhs.height)
            }

            matchingAspectRatio.isNotEmpty() -> Collections.max(matchingAspectRatio) { l, r ->
                java.lang.Long.signum(l.width.toLong() * l.height - r.width.toLong() * r.height)
            }

            else -> choices[0]
        }
    }
}
