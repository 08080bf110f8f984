/*
 * Shows an envelope icon with a notification dot and can animate the dot in when notifications
 * arrive. Construction inflates the layout and draws the no-notification state without animation.
 * Later calls to updateHasNotifications ignore unchanged values and otherwise redraw, cancelling
 * any sequence still running. The animated path waits one second, lifts the envelope 5 dp, drops
 * it back, then fades the dot in.
 */
package com.torbevik.ui.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbevik.R
import com.torbevik.ui.helper.dpToPx

class MessagesMenuView : ConstraintLayout {
    private var hasNotifications = false
    private var animatorSet: AnimatorSet? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    fun updateHasNotifications(hasNotifications: Boolean, animate: Boolean = true) {
        // Returning on an unchanged value keeps repeated calls from restarting the animation.
        if (this.hasNotifications == hasNotifications)
            return

        this.hasNotifications = hasNotifications
        renderHasNotifications(hasNotifications, animate)
    }

    private fun init() {
        inflate(context, R.layout.view_messages_menu, this)
        renderHasNotifications(hasNotifications, animate = false)
    }

    private fun renderHasNotifications(hasNotifications: Boolean, animate: Boolean) {
        val hasNotificationsIcon = findViewById<ImageView>(R.id.iv_has_notifications)!!
        val envelopeIcon = findViewById<ImageView>(R.id.iv_envelop)

        // Cancelling first stops an earlier sequence from fading the dot back in after it has been
        // hidden.
        animatorSet?.cancel()
        // When the dot will be animated, it starts hidden so that it appears only at the end of
        // the sequence.
        hasNotificationsIcon.alpha = if (hasNotifications && !animate) 1f else 0f

        if (animate && hasNotifications) {
            val envelopeOpenAnim =
                ObjectAnimator.ofFloat(envelopeIcon, View.TRANSLATION_Y, -context.dpToPx(5f))
            val envelopeCloseAnim =
                ObjectAnimator.ofFloat(envelopeIcon, View.TRANSLATION_Y, 0f)
            val showDotAnim =
                ObjectAnimator.ofFloat(hasNotificationsIcon, View.ALPHA, 1f)

            animatorSet = AnimatorSet().apply {
                startDelay = 1000
                playSequentially(envelopeOpenAnim, envelopeCloseAnim, showDotAnim)
                // AnimatorSet applies this duration to each child, so the three steps take 900 ms
                // after the 1000 ms delay.
                duration = 300L
                start()
            }
        }
    }


}
