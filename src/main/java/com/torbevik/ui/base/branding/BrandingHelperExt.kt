/*
 * Tints widgets with a single color and removes those tints again. applyTint checks the view
 * against every widget type in turn instead of stopping at the first match, so a subclass gets
 * every tint that fits. A SeekBar is also a ProgressBar and gets thumb and progress tints, and a
 * Switch is also a Button and gets its text color changed. clearTint resets the ImageView,
 * SeekBar, ProgressBar and Switch tints to null.
 */
package com.torbevik.ui.base.branding

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.Switch
import androidx.appcompat.widget.SwitchCompat
import com.torbevik.utils.getColorCompat

/**
 * SRC_IN is used for every tint mode applied to the widgets
 */
fun View.applyTint(color: Int) {
    val view = this
    if (view is ImageView) {
        view.imageTintList = ColorStateList.valueOf(color)
        view.imageTintMode = PorterDuff.Mode.SRC_IN
    }

    if (view is SeekBar) {
        view.thumbTintList = ColorStateList.valueOf(color)
        view.thumbTintMode = PorterDuff.Mode.SRC_IN
    }

    if (view is ProgressBar) {
        view.progressTintList = ColorStateList.valueOf(color)
        view.progressTintMode = PorterDuff.Mode.SRC_IN
        view.indeterminateTintList = ColorStateList.valueOf(color)
        view.indeterminateTintMode = PorterDuff.Mode.SRC_IN
    }

    // Switches get a two-state list: the -state_checked entry matches unchecked and draws
    // darker_gray, and the checked entry draws the color. ColorStateList uses the first entry that
    // matches.
    if (view is Switch) {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val tintColors = intArrayOf(
            getColorCompat(android.R.color.darker_gray),
            color
        )
        view.thumbTintList = ColorStateList(states, tintColors)
        view.trackTintList = ColorStateList(states, tintColors)
    }

    if (view is SwitchCompat) {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val tintColors = intArrayOf(
            getColorCompat(android.R.color.darker_gray),
            color
        )
        view.thumbTintList = ColorStateList(states, tintColors)
        view.trackTintList = ColorStateList(states, tintColors)
    }

    // Buttons get the color as their text color, not as a tint.
    if (view is Button) {
        view.setTextColor(color)
    }
}

fun clearTint(view: View) {
    if (view is ImageView) {
        view.imageTintList = null
        view.imageTintMode = null
    }

    if (view is SeekBar) {
        view.thumbTintList = null
        view.thumbTintMode = null
    }

    if (view is ProgressBar) {
        view.progressTintList = null
        view.progressTintMode = null
        view.indeterminateTintList = null
        view.indeterminateTintMode = null
    }

    if (view is Switch) {
        view.thumbTintList = null
        view.trackTintList = null
    }
}
