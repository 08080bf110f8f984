/*
 * Provides view extensions that set margins, size and a click listener built on SafeClickListener.
 * The layout helpers reassign layoutParams after editing it.
 */
package com.torbevik.utils

import android.view.View
import android.view.ViewGroup

fun View.setMargin(margin: Int) {
    setMargins(margin,margin,margin,margin)
}

fun View.setMargins(marginStart: Int, marginTop: Int, marginEnd: Int, marginBot: Int) {
    // A view whose params aren't MarginLayoutParams, or that has none, is left unchanged.
    val params = layoutParams as? ViewGroup.MarginLayoutParams
    params?.setMargins(marginStart, marginTop, marginEnd, marginBot)
    if (params != null) {
        layoutParams = params
    }
}

fun View.setSafeOnClickListener(interval: Int, onSafeClick: (View) -> Unit) {

    val safeClickListener = SafeClickListener(interval) {
        onSafeClick(it)
    }

    setOnClickListener(safeClickListener)
}

fun View.setHeight(height: Int) {
    // With no layoutParams nothing happens. Reassigning the same object makes the view request a
    // new layout.
    layoutParams?.height = height
    layoutParams?.let { layoutParams = it }
}

fun View.setWidth(width: Int) {
    layoutParams?.width = width
    layoutParams?.let { layoutParams = it }
}
