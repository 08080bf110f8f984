/*
 * Hosts a player that shows a fixed remote instruction video and animates the leftEar and rightEar
 * labels over it. After the first layout pass, initLabels places the two labels at mirrored
 * positions and stores their base margins. Whenever the player reaches the ready state or reports
 * an automatic period transition, startForwardAnimation runs a one-second arc that swaps the
 * labels, then chains one backward run that swaps them back. rotateAnimator holds only the current
 * run, and the lifecycle methods forward to the player while pausing, resuming or ending that run.
 */
package com.torbevik.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbevik.R
import com.torbevik.ui.helper.onAnimationEnd
import com.torbevik.ui.helper.visible
import kotlin.math.abs
import kotlin.math.cos

class EarSelectionView : ConstraintPlayerLayout {
    override fun getStaticResourceName(): String = "instruction_ear_selection.mp4"

    override fun getRes(): Int? = -1
    /**
     * Base margins in pixels, written once by initLabels and read by every animation frame; a
     * frame that runs before the first size pass offsets from 0.
     */
    private var rightMarginStart = 0
    private var rightMarginTop = 0
    private var leftMarginStart = 0
    private var leftMarginTop = 0
    /**
     * Holds only the latest run; each start method cancels the previous run before replacing it,
     * so two runs never move the labels at once.
     */
    private var rotateAnimator: ValueAnimator? = null

    /**
     * Reports playing without consulting the player.
     */
    override fun isPlaying(): Boolean {
        return true
    }

    override fun isPausedUsingButton(): Boolean {
        return findViewById<ExoPlayerView>(R.id.exoPlayerView)!!.isPausedUsingButton
    }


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

    /**
     * Setting the static resource name makes the player build and prepare its media right away, so
     * the listeners set next apply to a player that is already loading; both callbacks restart the
     * same forward run.
     */
    private fun init() {
        inflate(context, R.layout.view_ear_selection, this)
        findViewById<ExoPlayerView>(R.id.exoPlayerView)!!.apply {
            setStaticResourceName("instruction_ear_selection.mp4")

            setStartListener {
                startForwardAnimation()
            }
            setPeriodTransitionListener {
                startForwardAnimation()
            }

            hidePauseButton()
        }
    }

    /**
     * The forward run starts after 500 ms and lasts 1000 ms; its end listener hands over to the
     * backward run.
     */
    private fun startForwardAnimation() {
        rotateAnimator?.cancel()
        rotateAnimator = createRotateAnimator(false)
        rotateAnimator?.startDelay = 500
        rotateAnimator?.onAnimationEnd {
            startBackwardAnimation()
        }
        rotateAnimator?.start()
    }

    /**
     * The backward run has no end listener, so the cycle stops here until the player fires another
     * start or period transition.
     */
    private fun startBackwardAnimation() {
        rotateAnimator?.cancel()
        rotateAnimator = createRotateAnimator(true)
        rotateAnimator?.startDelay = 1000
        rotateAnimator?.start()
    }

    override fun onStart() {
        findViewById<ExoPlayerView>(R.id.exoPlayerView)!!.onStart()
    }

    override fun onResume() {
        findViewById<ExoPlayerView>(R.id.exoPlayerView)!!.onResume()
        // pause() and resume() only affect a started animator; before the first run the null check
        // makes both calls do nothing.
        rotateAnimator?.resume()
    }

    override fun onPause() {
        findViewById<ExoPlayerView>(R.id.exoPlayerView)!!.onPause()

        rotateAnimator?.pause()
    }

    override fun onStop() {
        findViewById<ExoPlayerView>(R.id.exoPlayerView)!!.onStop()
        // removeAllListeners drops the animator's lifecycle listeners but not its update listener,
        // so end() still applies the run's final value to the labels.
        rotateAnimator?.removeAllListeners()
        rotateAnimator?.end()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only the first size (old size 0x0) places the labels; later size changes keep the
        // margins computed then.
        if (oldh == 0 && oldw == 0) {
            initLabels(w, h)
        }
    }

    /**
     * Integer example for a 600 x 400 view: both top margins are 400/2 - 12 = 188, the leftEar
     * start is 600*4/6 + 20 = 420 and the rightEar start is 600/6 - 20 = 80. So leftEar sits on
     * the right-hand side and rightEar on the left before both are made visible.
     */
    private fun initLabels(w: Int, h: Int) {
        leftMarginTop = h / 2 - 12
        rightMarginTop = leftMarginTop
        leftMarginStart = w * 4 / 6 + 20
        rightMarginStart = w / 6 - 20
        findViewById<TextView>(R.id.leftEar)!!.setMargins(
            leftMarginStart,
            leftMarginTop
        )
        findViewById<TextView>(R.id.rightEar)!!.setMargins(
            rightMarginStart,
            rightMarginTop
        )
        findViewById<TextView>(R.id.leftEar)!!.visible()
        findViewById<TextView>(R.id.rightEar)!!.visible()
    }

    /**
     * Changes nothing when the label's params are not ConstraintLayout.LayoutParams; assigning
     * them back triggers a new layout pass.
     */
    private fun TextView.setMargins(left: Int, top: Int) {
        (this.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.leftMargin = left
            it.topMargin = top
            this.layoutParams = it
        }
    }

    /**
     * Animates an int from 0 to 100 (or back) linearly over 1000 ms. For a value p, percent = (p -
     * 50) / 100 runs from -0.5 to 0.5, so 40 * cos(PI * percent) is 0 at both ends and 40 at p =
     * 50. leftEar rises and rightEar drops by up to 40 px along an arc. With the initLabels
     * example, the side shift (420 - 80) * p / 100 reaches 340 at p = 100, moving leftEar to 80
     * and rightEar to 420, which swaps them.
     */
    private fun createRotateAnimator(backMotion: Boolean): ValueAnimator {
        return (if (backMotion) ValueAnimator.ofInt(100, 0) else ValueAnimator.ofInt(0, 100)).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            addUpdateListener {
                (it.animatedValue as? Int)?.let { p ->
                    val percent = (p - 50).toFloat() / 100
                    val additionalTopMargin = (40 * cos(Math.PI * percent)).toInt()
                    val additionalSideMargins = (leftMarginStart - rightMarginStart) * p / 100
                    findViewById<TextView>(R.id.leftEar)!!.setMargins(
                        leftMarginStart - additionalSideMargins,
                        leftMarginTop - additionalTopMargin
                    )

                    findViewById<TextView>(R.id.rightEar)!!.setMargins(
                        rightMarginStart + additionalSideMargins,
                        rightMarginTop + additionalTopMargin
                    )
                    findViewById<TextView>(R.id.rightEar)!!.setMargins(
                        rightMarginStart + additionalSideMargins,
                        rightMarginTop + additionalTopMargin
                    )
                    // leftEar alpha is |percent| * 1.6 + 0.2: 1.0 at both ends and 0.2 at
                    // mid-swing; rightEar alpha is left unchanged.
                    val leftEarAlpha = abs(percent) * 1.6f + 0.2f
                    findViewById<TextView>(R.id.leftEar)!!.alpha = leftEarAlpha
                }
            }
        }

    }

}
