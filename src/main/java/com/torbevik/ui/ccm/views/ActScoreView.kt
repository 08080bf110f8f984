/*
 * Draws a circular score gauge: a full background ring, a gradient arc whose length is the score's
 * share of 25, the score number in the centre and a "/25" caption below it. The score comes from
 * the score XML attribute at inflation or from setNewScore. Each onDraw recomputes the ring
 * rectangle and gradient from the current size and score. The score picks one of three bands
 * (0–15, 16–19, 20 and up) for both the arc gradient and the number colour, and any score outside
 * 0..25 draws only the ring, "--" and the caption.
 */
package com.torbevik.ui.ccm.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.torbevik.R
import com.torbevik.utils.getColorCompat

class ActScoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * -1 marks "no score"; onDraw treats any value outside 0..maxScore the same way.
     */
    private var score = -1
    /**
     * The arc sweep is score / maxScore of a full turn, so a score of 20 gives 288 degrees.
     */
    private val maxScore = 25

    /**
     * Stroke width shared by both rings: 8dp converted to pixels for the current density.
     */
    private val strokeWidthPx =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics)

    /**
     * The text sizes and offsets start as dp defaults and may be replaced with pixel values from
     * XML in init. The offsets are added to the vertical centre to give each text's baseline.
     */
    private var scoreTextSizePx =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics)
    private var captionTextSizePx =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics)
    private var scoreYOffsetPx =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics)
    private var captionYOffsetPx =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26f, resources.displayMetrics)

    private val backgroundPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = strokeWidthPx
            color = Color.parseColor("#EBEBF5")
        }
    }

    private val arcPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = strokeWidthPx
            strokeCap = Paint.Cap.ROUND
        }
    }

    /**
     * Runs only when the view is inflated with attributes. Each dimension attribute overrides its
     * default only when it is positive, so a missing (-1) or zero value keeps the dp default.
     */
    init {
        attrs?.run {

            val ta = context.obtainStyledAttributes(this, R.styleable.ActScoreView, 0, 0)
            score = ta.getInt(R.styleable.ActScoreView_score, -1)

            val textSize = ta.getDimensionPixelSize(
                R.styleable.ActScoreView_scoreTextSize, -1
            )
            if (textSize > 0) {
                scoreTextSizePx = textSize.toFloat()
            }

            val captionSize = ta.getDimensionPixelSize(
                R.styleable.ActScoreView_captionTextSize, -1
            )
            if (captionSize > 0) {
                captionTextSizePx = captionSize.toFloat()
            }

            val scoreOffset = ta.getDimensionPixelSize(
                R.styleable.ActScoreView_scoreYOffset, -1
            )
            if (scoreOffset > 0) {
                scoreYOffsetPx = scoreOffset.toFloat()
            }

            val captionOffset = ta.getDimensionPixelSize(
                R.styleable.ActScoreView_captionYOffset, -1
            )
            if (captionOffset > 0) {
                captionYOffsetPx = captionOffset.toFloat()
            }

            ta.recycle()
        }
    }

    /**
     * A null score is stored as -1 so the view shows "--". invalidate schedules a redraw with the
     * new value.
     */
    fun setNewScore(newScore: Int?) {
        score = newScore ?: -1
        invalidate()
    }

    /**
     * Colour of the score number, using the same bands as getSweepGradient; the else branch covers
     * negative scores.
     */
    private val scoreColor
        get() = when {
            score in 0..15 -> Color.parseColor("#FF4D6D")
            score in 16..19 -> Color.parseColor("#FFCC00")
            score >= 20 -> Color.parseColor("#00C281")
            else -> Color.parseColor("#C3C3CD")
        }

    /**
     * Lazy, so the paint is built on first use in onDraw, after init has settled scoreTextSizePx.
     * Its colour is overwritten on every draw.
     */
    private val textPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = getColorCompat(R.color.primary_tyto_black)
            textAlign = Paint.Align.CENTER
            textSize = scoreTextSizePx
            letterSpacing = -0.01f
            typeface = ResourcesCompat.getFont(context, R.font.inter_extrabold)
        }
    }

    private val captionPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = getColorCompat(R.color.primary_tyto_black)
            textAlign = Paint.Align.CENTER
            textSize = captionTextSizePx
            typeface = ResourcesCompat.getFont(context, R.font.inter_semibold)
        }
    }

    /**
     * Builds a gradient centred on the ring for the current score band. SweepGradient runs
     * clockwise from the 3 o'clock direction, and onDraw rotates it to start at the top.
     */
    private fun getSweepGradient(centerX: Float, centerY: Float): Shader = when {
        score in 0..15 -> SweepGradient(
            centerX, centerY,
            intArrayOf(
                Color.parseColor("#FDA7B8"),
                Color.parseColor("#FB5373"),
                Color.parseColor("#FB5373")
            ),
            floatArrayOf(0f, 0.6f, 1f)
        )
        score in 16..19 -> SweepGradient(
            centerX, centerY,
            intArrayOf(
                Color.parseColor("#FFF3B0"),
                Color.parseColor("#FFCC00"),
                Color.parseColor("#FFCC00")
            ),
            floatArrayOf(0f, 0.76f, 1f)
        )
        score >= 20 -> SweepGradient(
            centerX, centerY,
            intArrayOf(Color.parseColor("#97F6BD"), Color.parseColor("#00CE7C")),
            floatArrayOf(0f, 1f)
        )
        else -> SweepGradient(
            centerX, centerY,
            intArrayOf(Color.parseColor("#C3C3CD"), Color.parseColor("#C3C3CD")),
            floatArrayOf(0f, 1f)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The stroke is centred on the rectangle's edge, so subtracting one stroke width keeps
        // half a stroke inside each side. For example, a 200x300 px view with a 16 px stroke gives
        // a 184 px circle from x=8 to x=192, and its stroke reaches exactly 0 and 200.
        val diameter = width.coerceAtMost(height) - strokeWidthPx
        val centerX = width / 2f
        val centerY = height / 2f
        val offSet = diameter / 2
        val rec = RectF(centerX - offSet, centerY - offSet, centerX + offSet, centerY + offSet)

        // The background track is always a full circle, drawn before the arc so the arc sits on
        // top of it.
        canvas.drawArc(rec, 0f, 360f, false, backgroundPaint)

        if (score in 0..maxScore) {

            arcPaint.shader = getSweepGradient(centerX, centerY)

            // Rotating the shader by -90 degrees about the centre moves the gradient's start to 12
            // o'clock, where the arc begins.
            val matrix = Matrix()
            matrix.postRotate(-90f, centerX, centerY)
            arcPaint.shader?.setLocalMatrix(matrix)

            textPaint.color = scoreColor

            // drawArc measures angles clockwise from 3 o'clock, so -90 is the top. Below a full
            // score the arc starts 7 degrees past the top; a score of 25 starts exactly at the
            // top.
            val startAngle = if (score == 25) {
                -90f
            } else {
                -83f
            }

            // The float division keeps fractions: a score of 10 sweeps 10 / 25 * 360 = 144
            // degrees.
            canvas.drawArc(rec, startAngle, score.toFloat() / maxScore * 360, false, arcPaint)

            //set score
            canvas.drawText(
                score.toString(),
                centerX,
                centerY + scoreYOffsetPx,
                textPaint
            )
        } else {
            // Out-of-range scores reuse textPaint with a fixed colour; the next in-range draw
            // resets it from scoreColor.
            textPaint.color = Color.parseColor("#C3C3CD")
            canvas.drawText(
                "--",
                centerX,
                centerY + scoreYOffsetPx,
                textPaint
            )
        }

        //set max score
        canvas.drawText(
            "/25",
            centerX,
            centerY + captionYOffsetPx,
            captionPaint
        )
    }
}
