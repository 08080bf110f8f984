/*
 * Picks the picture for an academy lobby or continue screen. When the assets directory is a
 * non-empty valid URL, it joins that directory with a fixed file name and passes the result to
 * loadImage. Otherwise the lobby falls back to a bundled drawable, chosen from the same checkup
 * strings, and the continue screen is left alone. Both URL builders add a slash only when the
 * directory lacks one.
 */
package com.torbevik.utils

import android.webkit.URLUtil
import android.widget.ImageView

import com.torbevik.R

object AcademyNewAbTestingUtils {
    fun loadLobbyImage(imageView: ImageView, checkup: String, academyAssetsDir: String?) {
        // A valid remote assets dir always wins, even when the checkup has no remote image
        if (!academyAssetsDir.isNullOrEmpty() && URLUtil.isValidUrl(academyAssetsDir)) {
            loadImage(
                imageView,
                makeLobbyImageUrl(
                    checkup = checkup,
                    academyAssetsDir = academyAssetsDir
                )
            )
            return
        }

        // This is reached only when the directory is null, empty or not a valid URL. An
        // unrecognised checkup gives null here, and the view keeps whatever image it already had.
        val imageRes = getLobbyImageRes(checkup)

        imageRes?.let { imageView.setImageResource(it) }
    }

    fun loadContinueImage(imageView: ImageView, academyAssetsDir: String?) {
        // The continue screen has no bundled fallback. With a null, empty or invalid directory,
        // loadImage is never called and the view is untouched.
        val targetImageUrl = academyAssetsDir?.let {
            if (it.isNotEmpty() && URLUtil.isValidUrl(academyAssetsDir)) {
                makeAcademyContinueImageUrl(academyAssetsDir =  academyAssetsDir)
            } else {
                null
            }
        }

        targetImageUrl?.let { loadImage(imageView, it) }
    }

    /**
     * Checkups outside this list give null. The four oximeter aliases share one file. Example: a
     * directory ending in "assets" with "SP_O2" gives "assets/lobby-oximeter.png", and one ending
     * in "assets/" gives the same result, not a doubled slash.
     */
    private fun makeLobbyImageUrl(checkup: String, academyAssetsDir: String): String? {
        return when (checkup) {
            "HEART_RATE" -> CHECKUP_IMAGE_NAME_HEART_RATE
            "TEMPERATURE" -> CHECKUP_IMAGE_NAME_TEMP
            "THROAT" -> CHECKUP_IMAGE_NAME_THROAT
            "SKIN" -> CHECKUP_IMAGE_NAME_SKIN
            "EAR" -> CHECKUP_IMAGE_NAME_EAR
            "HEART" -> CHECKUP_IMAGE_NAME_HEART
            "OXIMETER",
            "OXIMETER_HEART_RATE",
            "OXIMETER_SATURATION",
            "SP_O2" -> CHECKUP_IMAGE_NAME_OXIMETER
            "LUNGS" -> CHECKUP_IMAGE_NAME_LUNGS
            else -> null
        }?.let {
            // last() throws on an empty string, so this relies on both callers having already
            // rejected empty directories.
            val assetDirWithSeparator = if (academyAssetsDir.last().toString() != URL_SLASH) "$academyAssetsDir$URL_SLASH" else academyAssetsDir
            "$assetDirWithSeparator$it"
        }
    }

    private fun makeAcademyContinueImageUrl(academyAssetsDir: String): String {
        // Same join rule as the lobby URL, applied to the fixed intro file name.
        val assetDirWithSeparator = if (academyAssetsDir.last().toString() != URL_SLASH) "$academyAssetsDir$URL_SLASH" else academyAssetsDir
        return "$assetDirWithSeparator$CHECKUP_IMAGE_NAME_INTRO"
    }

    /**
     * The keys mirror makeLobbyImageUrl, so a checkup added to only one of the two lists gets a
     * remote image but no local fallback, or the reverse.
     */
    private fun getLobbyImageRes(checkup: String): Int? {
        return when (checkup) {
            "HEART_RATE" -> R.drawable.ftu_exam_lobby_heart_rate_b
            "TEMPERATURE" -> R.drawable.ftu_exam_lobby_temp_b
            "THROAT" -> R.drawable.ftu_exam_lobby_throat_b
            "SKIN" -> R.drawable.ftu_exam_lobby_skin_b
            "EAR" -> R.drawable.ftu_exam_lobby_ear_b
            "HEART" -> R.drawable.ftu_exam_lobby_heart_b
            "OXIMETER",
            "OXIMETER_HEART_RATE",
            "OXIMETER_SATURATION",
            "SP_O2" -> R.drawable.ftu_exam_lobby_spo2_b
            "LUNGS" -> R.drawable.ftu_exam_lobby_lungs_b
            else -> null
        }
    }
}
