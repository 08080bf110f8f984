/*
 * Hides the bad-network message only when its animation ends, so the animation finishes before the
 * view is hidden.
 */
package com.torbevik.ui.device

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.TextView
import com.torbevik.ui.helper.gone

class HideTdBadNetworkMessageListener(private val tdBadNetworkMessage: TextView?) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        // The view must be non-null by now, because a null view throws here.
        tdBadNetworkMessage!!.gone()
    }
}
