/*
 * Draws a round temperature badge: a filled disc, a progress arc along its rim, a white outline
 * and centred text. Callers set state and measurements and then text, or set error instead. Both
 * setters turn their input into a display string and hand it to applyText, which builds a
 * StaticLayout and invalidates. onDraw then paints the shapes and that cached layout. Text and
 * error share the one layout, so whichever was set last is what shows.
 */
package com.torbevik.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.torbevik.R
import com.torbevik.ui.helper.getTytoString

class TemperatureView : View {

    companion object {
        private const val PROGRESS_START_ANGLE = -90f
        private const val MIN_PROGRESS = 0f
        private const val MAX_PROGRESS = 100f
        /**
         * Scale factor for the RelativeSizeSpan that applyText puts on the leading part of the
         * text.
         */
        private const val TEXT_PROPORTION = 1.6f

        /**
         * Error codes the error setter recognises; each maps to a localized string, and any other
         * value yields an empty message.
         */
        const val TEMPERATURE_ERROR_CANCELED = "CANCELLED"
        const val TEMPERATURE_ERROR_HIGH_AMBIENT_VALUE = "HIGH_AMBIENT_TEMPERATURE"
        const val TEMPERATURE_ERROR_HIGH_VALUE = "HIGH_TEMPERATURE"
        const val TEMPERATURE_ERROR_LOW_AMBIENT_VALUE = "LOW_AMBIENT_TEMPERATURE"
        const val TEMPERATURE_ERROR_LOW_VALUE = "LOW_TEMPERATURE"
        const val TEMPERATURE_ERROR_NOISY_TEMPERATURE = "NOISY_TEMPERATURE"
    }

    private val basePaint: Paint = Paint()
    private val progressPaint: Paint = Paint()
    private val progressRect = RectF()
    private val borderPaint: Paint = Paint()
    private val textPaint = TextPaint()

    /**
     * Built by applyText and read by onDraw. It stays null until text or error is first set, and
     * until then nothing is drawn in the middle.
     */
    private var textLayout: StaticLayout? = null

    var progress = 0f
        set(value) {
        }

    var measurements = Measurements.FAHRENHEIT
    var state: State = State.INIT
    /**
     * The stored value depends on state at the time of assignment, so set state and measurements
     * first; changing them later does not reformat text already set.
     */
    var text: String = ""
        set(value) {
            field = when (state) {
                State.INIT -> ""
                State.MEASURING -> value

                State.MEASURED -> {
                    try {
                        val measuredValue = value.toFloat()
                        // Example: in MEASURED with Fahrenheit, "98.64" becomes "98.6 ° F".
                        String.format("%.1f ° %s", measuredValue, measurements.value)
                    } catch (e: NumberFormatException) {
                        // A value that doesn't parse as a number, such as "--", keeps its raw
                        // form: "-- ° F".
                        String.format("%s ° %s", value, measurements.value)
                    }
                }
            }
            applyText(field)
        }

    var error: String = ""
        set(value) {
            // Any unrecognised code clears the message.
            field = when(value) {
                TEMPERATURE_ERROR_LOW_VALUE -> context.getTytoString(R.string.LOW)
                TEMPERATURE_ERROR_HIGH_VALUE -> context.getTytoString(R.string.TEMPERATURE_HIGH_)
                TEMPERATURE_ERROR_LOW_AMBIENT_VALUE -> context.getTytoString(R.string.LOW_AMBIENT)
                TEMPERATURE_ERROR_HIGH_AMBIENT_VALUE -> context.getTytoString(R.string.TEMPERATURE_HIGH_AMBIENT)
                TEMPERATURE_ERROR_CANCELED -> context.getTytoString(R.string.TEMPERATURE_CANCELLED)
                TEMPERATURE_ERROR_NOISY_TEMPERATURE -> context.getTytoString(R.string.KEY_REDO_EXAM)
                else -> ""
            }
            applyText(field)
        }

    /**
     * All three constructors set up the paints the same way; stroke widths and text size come from
     * dimension resources in pixels.
     */
    constructor(context: Context) : super(context) {
        basePaint.color = ContextCompat.getColor(context, R.color.primary_tyto_purple)
        basePaint.isAntiAlias = true
        basePaint.style = Paint.Style.FILL

        progressPaint.color = ContextCompat.getColor(context, R.color.tyto_teal)
        progressPaint.isAntiAlias = true
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth =
                context.resources.getDimensionPixelSize(R.dimen.progress_arc_width).toFloat()

        borderPaint.color = Color.WHITE
        borderPaint.isAntiAlias = true
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth =
                context.resources.getDimensionPixelSize(R.dimen.outline_border_width).toFloat()

        textPaint.color = Color.WHITE
        textPaint.isAntiAlias = true
        textPaint.textSize = context.resources.getDimensionPixelSize(R.dimen.font_extra_large).toFloat()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        basePaint.color = ContextCompat.getColor(context, R.color.primary_tyto_purple)
        basePaint.isAntiAlias = true
        basePaint.style = Paint.Style.FILL

        progressPaint.color = ContextCompat.getColor(context, R.color.tyto_teal)
        progressPaint.isAntiAlias = true
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth =
                context.resources.getDimensionPixelSize(R.dimen.progress_arc_width).toFloat()

        borderPaint.color = Color.WHITE
        borderPaint.isAntiAlias = true
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth =
                context.resources.getDimensionPixelSize(R.dimen.outline_border_width).toFloat()

        textPaint.color = Color.WHITE
        textPaint.isAntiAlias = true
        textPaint.textSize = context.resources.getDimensionPixelSize(R.dimen.font_extra_large).toFloat()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        basePaint.color = ContextCompat.getColor(context, R.color.primary_tyto_purple)
        basePaint.isAntiAlias = true
        basePaint.style = Paint.Style.FILL

        progressPaint.color = ContextCompat.getColor(context, R.color.tyto_teal)
        progressPaint.isAntiAlias = true
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth =
                context.resources.getDimensionPixelSize(R.dimen.progress_arc_width).toFloat()

        borderPaint.color = Color.WHITE
        borderPaint.isAntiAlias = true
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth =
                context.resources.getDimensionPixelSize(R.dimen.outline_border_width).toFloat()

        textPaint.color = Color.WHITE
        textPaint.isAntiAlias = true
        textPaint.textSize = context.resources.getDimensionPixelSize(R.dimen.font_extra_large).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = width / 2f
        val centerY = height / 2f
        val rad = width / 2f
        // Insetting the arc radius by half the stroke keeps the stroke inside the disc; the border
        // is inset the same way for its own width.
        val progressArcRad = rad - progressPaint.strokeWidth / 2
        val borderRad = rad - borderPaint.strokeWidth / 2

        progressRect.set(
                centerX - progressArcRad,
                centerY - progressArcRad,
                centerX + progressArcRad,
                centerY + progressArcRad
        )

        // Order matters: disc first, then the arc on it, then the outline over both.
        canvas.drawCircle(centerX, centerY, rad, basePaint)
        // The sweep is in degrees, running clockwise from the top because of the -90 start angle.
        canvas.drawArc(
                progressRect,
                PROGRESS_START_ANGLE,
                getProgressInRadians(),
                false,
                progressPaint
        )
        canvas.drawCircle(centerX, centerY, borderRad, borderPaint)

        textLayout?.let { layout ->
            val yOffset = (height - layout.height) / 2f
            canvas.translate(0f, yOffset)
            layout.draw(canvas)
        }
    }

    private fun applyText(text: String) {
        val spannableText = SpannableString(text)
        // In MEASURED the span covers the characters before the first ".", so "98.6 ° F" enlarges
        // "98". With no "." the whole string is enlarged, as it is in the other states.
        val sizeChangeEnd = if (state == State.MEASURED) {
            text.split(".")[0].length
        } else {
            text.length
        }
        spannableText.setSpan(
                RelativeSizeSpan(TEXT_PROPORTION),
                0,
                sizeChangeEnd,
                0
        )
        // Wraps to the view's width at the moment of the call.
        textLayout = StaticLayout(
                spannableText,
                textPaint,
                width,
                Layout.Alignment.ALIGN_CENTER,
                1.0f,
                0.0f,
                false
        )
        // Requests a redraw so onDraw paints the new layout.
        invalidate()
    }

    private fun getProgressInRadians(): Float {
        // Maps a 0–100 progress onto 0–360 degrees of sweep; 25 gives 90, a quarter circle.
        return 3.6f * progress
    }

    /**
     * INIT hides any text, MEASURING shows it unchanged, and MEASURED formats it as a number with
     * a unit.
     */
    enum class State {
        INIT,
        MEASURING,
        MEASURED,
    }

    /**
     * value is the unit letter appended after the degree sign.
     */
    enum class Measurements(val value: String) {
        CELSIUS("C"),
        FAHRENHEIT("F"),
    }
}
