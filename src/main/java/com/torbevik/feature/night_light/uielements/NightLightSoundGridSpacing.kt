/*
 * Reads the horizontal gap, vertical gap and tile width from dimension resources and adds a
 * NightLightSoundGridSpacingItemDecoration; each call adds one more decoration, so call it once
 * per RecyclerView.
 */
@file:JvmName("NightLightSoundGridSpacingItemDecorationKt")

package com.torbevik.feature.night_light.uielements

import androidx.recyclerview.widget.RecyclerView
import com.torbevik.R

fun RecyclerView.attachNightLightSoundGridSpacing(spanCount: Int = 3) {
    val hpx = resources.getDimensionPixelSize(R.dimen.night_light_sound_grid_spacing_h)
    val vpx = resources.getDimensionPixelSize(R.dimen.night_light_sound_grid_spacing_v)
    val cell = resources.getDimensionPixelSize(R.dimen.night_light_sound_option_width)
    addItemDecoration(
        NightLightSoundGridSpacingItemDecoration(
            spanCount,
            hpx,
            vpx,
            cellContentWidthPx = cell,
        ),
    )
}
