/*
 * Declares two view animations and a Default implementation built on ViewPropertyAnimator; callers
 * use Default or supply their own implementation.
 */
package com.torbevik.utils.animation

import android.view.View
import android.view.animation.OvershootInterpolator

/**
 * Small view animations shared by several screens.
 */
interface TytoAnimation {

    /**
     * The circle grows in, then the check mark inside it pops in.
     */
    fun showCheckmarkAnimation(circleView: View, markView: View)

    /**
     * Moves [view] down by [distancePx] over [durationMs].
     */
    fun translateDown(view: View, distancePx: Int, durationMs: Long)

    object Default : TytoAnimation {
        private const val CIRCLE_DURATION_MS = 300L
        private const val MARK_DURATION_MS = 250L

        override fun showCheckmarkAnimation(circleView: View, markView: View) {
            // Both views start visible but scaled to 0, the mark also transparent, so nothing
            // shows until the animations run.
            circleView.visibility = View.VISIBLE
            circleView.scaleX = 0f
            circleView.scaleY = 0f
            markView.visibility = View.VISIBLE
            markView.scaleX = 0f
            markView.scaleY = 0f
            markView.alpha = 0f
            circleView.animate().scaleX(1f).scaleY(1f).setDuration(CIRCLE_DURATION_MS)
                .withEndAction {
                    markView.animate().scaleX(1f).scaleY(1f).alpha(1f)
                        .setInterpolator(OvershootInterpolator())
                        .setDuration(MARK_DURATION_MS).start()
                }.start()
        }

        override fun translateDown(view: View, distancePx: Int, durationMs: Long) {
            // translationYBy adds to the current translation, so two calls with 50 px leave the
            // view 100 px lower.
            view.animate().translationYBy(distancePx.toFloat()).setDuration(durationMs).start()
        }
    }
}
