/*
 * Draws, before the circular image, an upper half-arc and two horizontal lines from the side edges
 * to the arc at mid-height, optionally filling the lower half of the view and the area under the
 * arc. init reads the fill color, line color and line width from attributes; offset equals the
 * stroke width and shrinks the arc radius.
 */
package com.torbevik.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import com.torbevik.R
import de.hdodenhof.circleimageview.CircleImageView

class LineWithRoundCircleImageView : CircleImageView {
    private val paint = Paint()
    private val rectF = RectF()
    private var offset = 0f
    private var newCanvasRect = Rect()
    private var fillPaint: Paint? = null

    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.LineWithRoundCircleImageView)
        typedArray?.apply {
            // attribute indices: 0 = fill color, 1 = line color, 2 = line width
            paint.color =
                typedArray.getColor(1, Color.TRANSPARENT)
            paint.strokeWidth =
                typedArray.getDimension(2, 5f)
            val fillColor = typedArray.getColor(
                0,
                Color.TRANSPARENT
            )
            if (fillColor != Color.TRANSPARENT) {
                fillPaint = Paint()
                fillPaint?.color = fillColor
                fillPaint?.isAntiAlias = true
                fillPaint?.style = Paint.Style.FILL
            }
            typedArray.recycle()
        }

        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        offset = paint.strokeWidth
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // The clip grows by paddingTop above and below. REPLACE is tried first; on API levels that
        // reject it with IllegalArgumentException, the INTERSECT fallback keeps the clip inside
        // the current bounds.
        newCanvasRect = canvas.clipBounds
        newCanvasRect.inset(0, -paddingTop)
        try {
            canvas.clipRect(newCanvasRect, Region.Op.REPLACE)
        } catch (e: IllegalArgumentException) {
            canvas.clipRect(newCanvasRect, Region.Op.INTERSECT)
        }
        val width = this.width
        val height = this.height
        val cx = width / 2f
        val cy = height / 2f
        // Example: a 100 x 60 view with a 5 px stroke gives radius (60 - 10) / 2 = 25, so the
        // arc's oval spans x 25..75 and the full height 0..60, and the lines run from 0 to 25 and
        // from 75 to 100 at y 30.
        val radius = (Math.min(this.width, this.height) - 2 * offset) / 2f
        rectF.left = cx - radius
        rectF.top = 0f
        rectF.right = cx + radius
        rectF.bottom = height.toFloat()
        if (fillPaint != null) {
            // The fill covers the lower half as a rectangle and, with useCenter false, the segment
            // under the upper arc.
            canvas.drawRect(0f, cy, this.width.toFloat(), this.height.toFloat(), fillPaint!!)
            canvas.drawArc(rectF, 180f, 180f, false, fillPaint!!)
        }
        canvas.drawArc(rectF, 180f, 180f, false, paint)
        canvas.drawLine(0f, cy, rectF.left, cy, paint)
        canvas.drawLine(rectF.right, cy, width.toFloat(), cy, paint)
        canvas.restore()

        // The image is drawn after the canvas is restored, on top of the lines and fill.
        super.onDraw(canvas)
    }
}
