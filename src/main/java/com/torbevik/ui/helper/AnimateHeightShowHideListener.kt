/*
 * Hides the target view once an animation ends, but only when it was a hide animation.
 */
package com.torbevik.ui.helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class AnimateHeightShowHideListener(
    private val show: Boolean,
    private val targetView: View
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (!show) {
            targetView.visibility = View.GONE
        }
    }
}
