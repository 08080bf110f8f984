package com.torbevik.ui.helper

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable

/**
 * Convert dp to pixels; without a context the system display metrics are used.
 */
fun dpToPx(context: Context?, dp: Int): Int {
    return (dp * (context?.resources ?: Resources.getSystem()).displayMetrics.density).toInt()
}

/**
 * Convert dp to pixels; without a context the system display metrics are used.
 */
fun dpToPx(context: Context?, dp: Float): Float {
    return dp * (context?.resources ?: Resources.getSystem()).displayMetrics.density
}

fun getDrawableByResourceNameSafe(context: Context, name: String): Drawable? =
    context.getDrawableByResourceNameSafe(name)

/** The string resource with this id, resolved through the current strategy. */
val Int.tytoString: String
    get() = getTytoString(this)

/** The string resource with this name, resolved through the current strategy; empty if none. */
val String.tytoString: String
    get() = getTytoString(this)
