/*
 * Draws a horizontal row of step circles joined by lines, with a title under each circle, and
 * paints every step up to the last marked one in the active color. setProgress stores the titles
 * and the marked index, creates empty center points and requests layout. onMeasure then picks the
 * size, splits the width into equal slots and fills in the centers. onDraw reads those centers,
 * drawing all connecting lines first and then circles and text over them. Centers and text slots
 * are mirrored when the layout is right-to-left.
 */
package com.torbevik.ui.wizard.core.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.torbevik.R
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.isLTR
import com.torbevik.ui.helper.spToPx
import com.torbevik.ui.wizard.core.model.ProgressItem
import com.torbevik.ui.wizard.core.ui.ext.strWithFlowModel
import kotlin.math.min

class ProgressIndicationView : View {

    /**
     * Width of one step's slot (view width divided by step count), set in onMeasure and used both
     * for center spacing and for each title's horizontal column.
     */
    private var pathWidth = 0F
    private val strokePaint = Paint().apply {
        color = Color.GRAY
        style = Paint.Style.STROKE
        strokeWidth = context.dpToPx(2).toFloat()
        isAntiAlias = true
    }

    private val strokeMarkedPaint = Paint().apply {
        color = Color.BLUE
        style = Paint.Style.STROKE
        strokeWidth = context.dpToPx(2).toFloat()
        isAntiAlias = true
    }

    private val circleRadius = context.dpToPx(8).toFloat()
    private val circlePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val circleMarkedPaint = Paint().apply {
        color = Color.BLUE
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val textTopOffset = context.dpToPx(30)
    private val textPaint = TextPaint().apply {
        textSize = context.spToPx(14).toFloat()
        color = Color.GRAY
    }

    private val rect = Rect()
    private var texts = listOf<String>()
    private var centers = listOf<PointF>()
    /**
     * -1 means nothing is marked; every index less than or equal to this is drawn in the active
     * color.
     */
    private var markedPosition = -1
    /**
     * Only read when setProgress builds the titles, so it must be set before that call; changing
     * it later does not rebuild the existing texts.
     */
    var flowModel: FlowModel? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    /**
     * Changes both active paints but does not invalidate, so the new color shows on the next
     * redraw.
     */
    fun setColorMarked(color: Int) {
        strokeMarkedPaint.color = color
        circleMarkedPaint.color = color
    }

    fun setProgress(progress: List<ProgressItem>) {
        texts = progress.map {
            it.title.strWithFlowModel(flowModel)
        }

        // The marked flags [true, false, true, false] give 2, so steps 0 to 2 are all drawn marked
        // even though step 1 is not. An empty list, or one with no marks, gives -1.
        markedPosition = progress.indexOfLast { it.isMarked }

        // Placeholder points whose coordinates are only filled in by onMeasure, which the
        // following requestLayout triggers.
        centers = texts.map {
            PointF()
        }

        requestLayout()

        // getOrElse supplies an empty current-step name when nothing is marked.
        contentDescription = getTytoString(
            R.string.ACCESSIBILITY_CONNECTION_PROCESS_DESCRIPTION,
            texts.joinToString(","),
            texts.getOrElse(markedPosition) { "" }
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        var width = 0
        var height = 0

        val textsCount = texts.count()
        // Preferred width is 200dp per step, so with no steps it is 0.
        val singleRoomWidth = context.dpToPx(200) * textsCount
        when (widthMode) {
            MeasureSpec.EXACTLY -> {
                width = widthSize
            }

            MeasureSpec.AT_MOST -> {
                width = min(singleRoomWidth, widthSize)
            }

            MeasureSpec.UNSPECIFIED -> {
                width =
                    singleRoomWidth
            }
        }

        // Height wanted is the circle diameter plus the gap to the text plus one line of text.
        val textHeight =
            (circleRadius * 2 + textTopOffset + (textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent)).toInt()

        when (heightMode) {
            MeasureSpec.EXACTLY -> {
                height = heightSize
            }

            MeasureSpec.AT_MOST -> {
                height = min(textHeight, heightSize)
            }

            MeasureSpec.UNSPECIFIED -> {
                height = textHeight
            }
        }

        // The count check avoids division by zero when there are no titles.
        val timesSize = if (textsCount > 0) width / textsCount else 0

        pathWidth = timesSize.toFloat()

        // Centers sit one slot apart, and the first one is placed so the row is centered. For
        // example, width 600 with 3 steps gives pathWidth 200 and startPos (600 - 400) / 2 = 100,
        // so the centers are 100, 300 and 500. In right-to-left layouts they become 500, 300 and
        // 100.
        var startPos = width - pathWidth * (texts.count() - 1)
        startPos /= 2
        var shiftR = 0F
        for (i in texts.indices) {
            centers[i].x = startPos + shiftR

            centers[i].y = (height / 2).toFloat()

            if (!isLTR()) {
                centers[i].x = width - centers[i].x
            }

            shiftR += pathWidth
        }

        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Lines are drawn in their own pass before any circle, so the circles cover the line ends.
        // Segment i joins step i-1 to step i and is active when i <= markedPosition, which
        // includes the segment leading into the last marked step.
        centers.forEachIndexed { i, _ ->
            val marked = i <= markedPosition
            // draw path
            if (i != 0) {
                drawStroke(canvas, centers[i - 1], centers[i], circleRadius, marked)
            }
        }

        centers.forEachIndexed { i, pointF ->
            val marked = i <= markedPosition
            // draw circle
            drawCircle(canvas, pointF.x, pointF.y, marked)

            // Slot i spans pathWidth*i to pathWidth*(i+1), mirrored in right-to-left layouts to
            // match the mirrored centers. For example, width 600 and i = 0 gives 0..200, which
            // becomes 400..600 and holds center 500.
            var fromX = pathWidth * i
            var toX = pathWidth * (i + 1)
            if (!isLTR()) {
                val oldX = fromX
                fromX = width - toX
                toX = width - oldX
            }

            // draw text
            drawText(
                canvas,
                texts[i],
                fromX,
                toX,
                pointF.y + textTopOffset
            )
        }
    }

    private fun drawText(
        canvas: Canvas,
        text: String,
        fromX: Float,
        toX: Float,
        y: Float
    ) {
        // The title is ellipsized to fit its slot and then centered inside it using its measured
        // bounds; y is the text baseline.
        val pathWidth = toX - fromX
        val elString = TextUtils.ellipsize(text, textPaint, pathWidth, TextUtils.TruncateAt.END)
            .toString()
        textPaint.getTextBounds(elString, 0, elString.length, rect)
        val shift = (pathWidth - rect.width()) / 2
        canvas.drawText(
            elString,
            fromX + shift,
            y,
            textPaint
        )
    }

    private fun drawStroke(
        canvas: Canvas,
        from: PointF,
        to: PointF,
        xOffset: Float,
        marked: Boolean
    ) {
        // In left-to-right layouts this trims the line by the radius at each end. In right-to-left
        // layouts the ends reach into the circles instead, which are then painted over them.
        val xFrom = from.x + xOffset
        val yFrom = from.y
        val xTo = to.x - xOffset
        val yTo = to.y
        canvas.drawLine(xFrom, yFrom, xTo, yTo, if (marked) strokeMarkedPaint else strokePaint)
    }

    /**
     * Unmarked steps get a filled circle plus a ring in the default stroke color, while marked
     * steps get a solid active-color fill.
     */
    private fun drawCircle(canvas: Canvas, x: Float, y: Float, marked: Boolean) {
        if (marked) {
            canvas.drawCircle(x, y, circleRadius, circleMarkedPaint)
        } else {
            canvas.drawCircle(x, y, circleRadius, circlePaint)
            canvas.drawCircle(x, y, circleRadius, strokePaint)
        }
    }

    /**
     * Runs after the property initializers, so the XML values replace the defaults set above. The
     * typed array must be recycled once it has been read.
     */
    private fun init(context: Context, attrs: AttributeSet?) {

        val customAttrTypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ProgressIndicationView)
        textPaint.color = customAttrTypedArray.getColor(
            R.styleable.ProgressIndicationView_pi_text_color,
            Color.GRAY
        )
        circlePaint.color = customAttrTypedArray.getColor(
            0,
            Color.WHITE
        )
        circleMarkedPaint.color = customAttrTypedArray.getColor(
            R.styleable.ProgressIndicationView_pi_active_color,
            Color.BLUE
        )
        strokeMarkedPaint.color = customAttrTypedArray.getColor(
            R.styleable.ProgressIndicationView_pi_active_color,
            Color.BLUE
        )
        strokePaint.color = customAttrTypedArray.getColor(
            R.styleable.ProgressIndicationView_pi_default_color,
            Color.GRAY
        )
        textPaint.textSize = customAttrTypedArray.getDimension(
            R.styleable.ProgressIndicationView_pi_text_size,
            context.spToPx(14).toFloat()
        )
        customAttrTypedArray.recycle()
    }
}
