/*
 * Sets the target view to GONE every time an animation ends, then calls the optional end handler
 * if one was given.
 */
package com.torbevik.ui.helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ShowForSecondsListener(
    private val targetView: View,
    private val animationEndHandler: (() -> Unit)?
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        targetView.visibility = View.GONE
        animationEndHandler?.invoke()
    }
}
