package com.torbevik.ui.widget

import android.graphics.Color
import kotlin.math.abs

/**
 * Picks a colour from a palette by key, so the same key (e.g. avatar initials) always gets the
 * same colour.
 */
class ColorGenerator(private val colors: List<Int>) {

    fun getColor(key: Any?): Int = colors[abs(key.hashCode() % colors.size)]

    companion object {
        val TYTO_COLORS = ColorGenerator(
            listOf(
                Color.parseColor("#6C5CE7"),
                Color.parseColor("#00A8A8"),
                Color.parseColor("#E17055"),
                Color.parseColor("#0984E3"),
                Color.parseColor("#D63384"),
                Color.parseColor("#2E9E5B"),
                Color.parseColor("#F39C12"),
                Color.parseColor("#5D6D7E")
            )
        )
    }
}
