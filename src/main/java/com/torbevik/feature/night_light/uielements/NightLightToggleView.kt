/*
 * Draws a switch from a selector track drawable and a thumb drawable, at a fixed size taken from
 * dimension resources. The on/off state lives in CompoundButton's checked flag, and thumbPosition
 * holds the thumb's place as a 0..1 fraction of its travel, which onDraw maps to pixels.
 * setChecked snaps the thumb when the view has no window or layout, and otherwise animates it with
 * a ValueAnimator whose updates move thumbPosition and redraw. Attaching snaps the thumb to the
 * checked state again, and detaching cancels any running animation.
 */
package com.torbevik.feature.night_light.uielements

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.content.res.AppCompatResources
import com.torbevik.R
import kotlin.math.roundToInt

/**
 * Lightweight switch-style toggle drawn from track and thumb drawables, sized by dimension resources.
 */
class NightLightToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle,
) : CompoundButton(context, attrs, defStyleAttr) {

    /**
     * requireNotNull makes construction fail at once if either drawable cannot be loaded.
     */
    private val trackDrawable: Drawable =
        requireNotNull(AppCompatResources.getDrawable(context, R.drawable.night_light_switch_track_selector))
    private val thumbDrawable: Drawable =
        requireNotNull(AppCompatResources.getDrawable(context, R.drawable.night_light_switch_thumb))

    private val trackWidthPx = resources.getDimensionPixelSize(R.dimen.night_light_switch_min_width)
    private val trackHeightPx = resources.getDimensionPixelSize(R.dimen.night_light_switch_min_height)
    private val thumbSizePx = resources.getDimensionPixelSize(R.dimen.night_light_switch_thumb_size)
    private val thumbInsetPx = resources.getDimensionPixelSize(R.dimen.night_light_switch_thumb_inset)
    private val thumbAnimationDurationMs = 250L

    /**
     * 0 is the off end and 1 the on end, and values in between only occur while an animation runs.
     */
    private var thumbPosition: Float = 0f
    private var thumbAnimator: android.animation.ValueAnimator? = null
    /**
     * Holds the target of the running animator, so a repeated setChecked toward the same end does
     * not restart it. It is null when idle.
     */
    private var animTargetPosition: Float? = null

    /**
     * Clears CompoundButton's default text, minimum size, padding, button drawable and background,
     * so only onDraw's drawables show and onMeasure alone sets the size.
     */
    init {
        setText("")
        setMinimumWidth(0)
        setMinimumHeight(0)
        setPadding(0, 0, 0, 0)
        setButtonDrawable(null)
        setBackground(null)
        isClickable = true
        isFocusable = true
        if (isInEditMode) {
            thumbPosition = 0f
        }
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        val target = if (isChecked) 1f else 0f
        val targetChanged = checked != isChecked
        // An animation already running toward the same end is left alone, so the thumb does not
        // jump back and start again.
        if (!targetChanged && thumbAnimator?.isRunning == true && animTargetPosition == target) {
            return
        }
        // Without a window or a layout there is nothing to animate on screen, so the thumb jumps
        // straight to the end.
        if (windowToken == null || !isLaidOut) {
            cancelPositionAnimator()
            setThumbPosition(target)
            return
        }
        animateThumbToCheckedState(isChecked)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's measure specs, so the view always takes the track dimensions.
        setMeasuredDimension(trackWidthPx, trackHeightPx)
    }

    override fun onDraw(canvas: Canvas) {
        trackDrawable.setBounds(0, 0, width, height)
        // Passing drawableState lets the selector track show its checked or pressed variant.
        trackDrawable.state = drawableState
        trackDrawable.draw(canvas)

        // Travel is the width left after both insets and the thumb. For example, width 52, inset 2
        // and thumb 24 give 24 px, so position 0.5 puts the thumb's left edge at 14. coerceAtLeast
        // stops a too-narrow view from moving the thumb backwards.
        val availableTravel = (width - (thumbInsetPx * 2) - thumbSizePx).coerceAtLeast(0)
        val thumbLeft = thumbInsetPx + (availableTravel * thumbPosition)
        // Integer division centres the thumb vertically and drops any odd pixel.
        val thumbTop = (height - thumbSizePx) / 2
        val roundedThumbLeft = thumbLeft.roundToInt()
        thumbDrawable.setBounds(
            roundedThumbLeft,
            thumbTop,
            roundedThumbLeft + thumbSizePx,
            thumbTop + thumbSizePx,
        )
        thumbDrawable.draw(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-syncs the thumb with the checked flag in case the flag changed while the view was
        // detached.
        setThumbPosition(if (isChecked) 1f else 0f)
    }

    override fun onDetachedFromWindow() {
        cancelPositionAnimator()
        super.onDetachedFromWindow()
    }

    private fun setThumbPosition(position: Float) {
        thumbPosition = position
        invalidate()
    }

    private fun animateThumbToCheckedState(checked: Boolean) {
        val target = if (checked) 1f else 0f
        if (thumbPosition == target) {
            return
        }
        // Cancelling runs the old animator's cancel callback, which clears both fields, so the new
        // target must be stored after this call.
        cancelPositionAnimator()
        animTargetPosition = target
        // Starting from the current position lets a reversal mid-animation continue from wherever
        // the thumb is.
        val animator = android.animation.ValueAnimator.ofFloat(thumbPosition, target).apply {
            duration = thumbAnimationDurationMs
            addUpdateListener { valueAnimator ->
                setThumbPosition(valueAnimator.animatedValue as Float)
            }
            addListener(
                object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            clearAnimatorReference()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            clearAnimatorReference()
                        }
                    },
            )
        }
        animator.start()
        thumbAnimator = animator
    }

    /**
     * Reached from both the end and the cancel callbacks, so the fields are reset however the
     * animation stops.
     */
    private fun clearAnimatorReference() {
        thumbAnimator = null
        animTargetPosition = null
    }

    private fun cancelPositionAnimator() {
        thumbAnimator?.cancel()
        clearAnimatorReference()
    }
}
