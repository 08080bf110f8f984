/*
 * Draws a targeting cursor: dashed crosshair lines run from the view edges to a ring, the ring is
 * filled in the branding color, and an optional number label sits on top. Callers place the cursor
 * with setPosition using fractions of the view. onDraw maps those fractions to pixels on every
 * frame, so the picture follows size changes. A ValueAnimator moves the fractions from the shown
 * point toward the new target and invalidates the view on each tick. The two paints are set up
 * once in init and reused, so onDraw puts back every setting it changes.
 */
package com.torbevik.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.dimensToPx

class CursorDotView : View {
    /**
     * Length of each move in milliseconds. A new value applies to animators started afterwards,
     * but a running animator's remaining-time check reads this field live.
     */
    private var animationDotDuration = ANIMATION_DOT_DURATION

    private var targetRadius: Float = 0.toFloat()
    private var targetRect = RectF()
    private val targetPaint = Paint()
    private val targetShadowPaint = Paint()
    /**
     * Each constructor assigns this before init because it is a val: 10 px of dash, then a 10 px
     * gap.
     */
    private val pathEffect: DashPathEffect

    /**
     * Pixel centre of the ring, recomputed from the relative fields in every onDraw.
     */
    private var xPos: Float = 0.toFloat()
    private var xPosRelative: Float = 0.toFloat()
    private var yPos: Float = 0.toFloat()
    private var yPosRelative: Float = 0.toFloat()

    /**
     * Start of the current move, in relative units. While either value is 0, as before the first
     * setPosition, the next call jumps instead of animating.
     */
    private var xPosRelativeOld: Float = 0.toFloat()
    private var yPosRelativeOld: Float = 0.toFloat()

    private var currentIndex: Int? = null

    private var dotAnimator: ValueAnimator? = null

    /**
     * Shift that places the label's glyphs near the ring centre. init sets it from the text size,
     * and callers may change it afterwards.
     */
    var xDrawTextOffset: Int = 0
    var yDrawTextOffset: Int = 0

    constructor(context: Context) : super(context) {
        pathEffect = DashPathEffect(floatArrayOf(10F, 10F), 0F)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        pathEffect = DashPathEffect(floatArrayOf(10F, 10F), 0F)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        pathEffect = DashPathEffect(floatArrayOf(10F, 10F), 0F)
        init()
    }

    private fun init() {
        // Software rendering lets the shadow layer show on lines and arcs. Hardware rendering on
        // older Android versions draws shadow layers only for text.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        val strokeWidth = context.resources
                .getDimensionPixelSize(R.dimen.checkup_target_stroke_width).toFloat()
        val textSize = dimensToPx(context, R.dimen.font_medium).toFloat()

        targetPaint.strokeWidth = strokeWidth
        targetPaint.color = ContextCompat.getColor(context, R.color.checkup_target_stroke_color)
        targetPaint.isAntiAlias = true
        targetPaint.textSize = textSize
        targetPaint.style = Paint.Style.STROKE
        targetPaint.strokeCap = Paint.Cap.ROUND
        targetPaint.typeface = Typeface.create(
                ResourcesCompat.getFont(TorbeVikApplication.instance, R.font.inter_regular), Typeface.NORMAL)

        targetShadowPaint.strokeWidth = strokeWidth
        targetShadowPaint.color = ContextCompat.getColor(context, R.color.checkup_target_stroke_color)
        targetShadowPaint.isAntiAlias = true
        targetShadowPaint.style = Paint.Style.STROKE
        targetShadowPaint.strokeCap = Paint.Cap.ROUND
        // The shadow blur equals the stroke width and is shifted right and down by a third of it;
        // for example, a 6 px stroke gives 2 px offsets.
        targetShadowPaint.setShadowLayer(strokeWidth, strokeWidth / 3, strokeWidth / 3,
                ContextCompat.getColor(context, R.color.checkup_target_shadow_color))

        targetRadius = context.resources.getDimensionPixelSize(R.dimen.checkup_target_radius).toFloat()

        // With a 16 px text size this gives 4 px to the left and 5 px down (16 * 0.33 = 5.28,
        // truncated).
        xDrawTextOffset = textSize.toInt() / 4
        yDrawTextOffset = (textSize * 0.33f).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Maps the fraction into [radius, size - radius] so the ring stays inside the view: width
        // 200, radius 20 and 0.5 give 20 + 160 * 0.5 = 100.
        xPos = targetRadius + (width.toFloat() - 2 * targetRadius) * xPosRelative
        yPos = targetRadius + (height.toFloat() - 2 * targetRadius) * yPosRelative
        targetRect.left = xPos - targetRadius
        targetRect.top = yPos - targetRadius
        targetRect.right = xPos + targetRadius
        targetRect.bottom = yPos + targetRadius

        // Dashes apply only to the crosshair. They are cleared again below, before the ring is
        // drawn, so the ring is solid.
        targetPaint.pathEffect = pathEffect
        targetShadowPaint.pathEffect = pathEffect

        // Drawing crossing lines
        canvas.drawLine(0f, yPos, xPos - RADIUS_MULTIPLIER * targetRadius, yPos, targetShadowPaint)
        canvas.drawLine(xPos + RADIUS_MULTIPLIER * targetRadius, yPos, width.toFloat(), yPos, targetShadowPaint)
        canvas.drawLine(xPos, 0f, xPos, yPos - RADIUS_MULTIPLIER * targetRadius, targetShadowPaint)
        canvas.drawLine(xPos, yPos + RADIUS_MULTIPLIER * targetRadius, xPos, height.toFloat(), targetShadowPaint)

        // Draws the same four segments again with the main paint so the stroke lies on top of its
        // shadow. Each segment stops RADIUS_MULTIPLIER radii from the centre, which at 1.0 is the
        // ring's edge.
        canvas.drawLine(0f, yPos, xPos - RADIUS_MULTIPLIER * targetRadius, yPos, targetPaint)
        canvas.drawLine(xPos + RADIUS_MULTIPLIER * targetRadius, yPos, width.toFloat(), yPos, targetPaint)
        canvas.drawLine(xPos, 0f, xPos, yPos - RADIUS_MULTIPLIER * targetRadius, targetPaint)
        canvas.drawLine(xPos, yPos + RADIUS_MULTIPLIER * targetRadius, xPos, height.toFloat(), targetPaint)

        targetShadowPaint.pathEffect = null
        targetPaint.pathEffect = null

        // Drawing circle
        canvas.drawArc(targetRect, 0f, 360f, false, targetShadowPaint)
        canvas.drawArc(targetRect, 0f, 360f, false, targetPaint)
        // targetPaint is borrowed for the fill and then restored to stroke style and stroke color,
        // because the label below and the next frame depend on those settings.
        targetPaint.color = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
        targetPaint.style = Paint.Style.FILL
        canvas.drawCircle(targetRect.left + targetRadius, targetRect.top + targetRadius, targetRadius, targetPaint)
        targetPaint.style = Paint.Style.STROKE
        targetPaint.color = ContextCompat.getColor(context, R.color.checkup_target_stroke_color)

        // Drawing text
        if (currentIndex != null) {
            canvas.drawText(currentIndex!!.toString(), xPos - xDrawTextOffset,
                    yPos + yDrawTextOffset, targetPaint)
        }
    }

    fun setAnimationDotDuration(duration: Long) {
        animationDotDuration = duration
    }

    // Sets a dot position in relative view coordinates ([0; 1]x[0; 1])
    fun setPosition(x: Float, y: Float, index: Int?) {
        currentIndex = index

        // Jump path: the point is stored directly and no animator runs. This path does not call
        // invalidate, so the point appears on the next redraw.
        if (xPosRelativeOld == 0f || yPosRelativeOld == 0f) {
            xPosRelative = x
            yPosRelative = y
            xPosRelativeOld = x
            yPosRelativeOld = y
        } else {
            // Cancelling stops the old listener from writing positions. The new move then starts
            // from the point currently shown, not from the old target.
            dotAnimator?.cancel()
            xPosRelativeOld = xPosRelative
            yPosRelativeOld = yPosRelative
            val animator = ValueAnimator.ofFloat(0f, 1f)
            dotAnimator = animator
            animator.duration = animationDotDuration
            animator.addUpdateListener {
                // Blends linearly between start and target: with animatedValue 0.25, moving from
                // 0.2 to 0.6 gives 0.2 + 0.4 * 0.25 = 0.3.
                xPosRelative = xPosRelativeOld + (x - xPosRelativeOld) * it.animatedValue as Float
                yPosRelative = yPosRelativeOld + (y - yPosRelativeOld) * it.animatedValue as Float

                // This holds the remaining milliseconds, not a percentage. With 1 to 32 ms left,
                // the current point becomes the start for the remaining frames. Each setPosition
                // call also starts from the currently shown point.
                val percentage = animationDotDuration - it.currentPlayTime
                if (percentage in 1..32) {
                    xPosRelativeOld = xPosRelative
                    yPosRelativeOld = yPosRelative
                }

                invalidate()
            }
            animator.start()
        }
    }

    companion object {
        const val ANIMATION_DOT_DURATION = 1500L

        private const val RADIUS_MULTIPLIER = 1.0f
    }
}
