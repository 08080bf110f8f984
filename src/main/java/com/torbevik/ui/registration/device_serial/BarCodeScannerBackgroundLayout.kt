/*
 * Draws a full-size overlay for a barcode scanner: a tinted layer with a rounded transparent
 * window in the middle. The window is the view's width minus 16 dp on each side, and 0.65 times as
 * tall as it is wide. The overlay is rendered into an offscreen bitmap only when the view's size
 * changes. That bitmap is then drawn over the children on every draw.
 */
package com.torbevik.ui.registration.device_serial

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.ui.helper.dpToPx

private const val BARCODE_AREA_HEIGHT_TO_WIDTH = 0.65f

class BarCodeScannerBackgroundLayout : View {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    private var bitmap: Bitmap? = null
    /**
     * Both start at the size at construction, which is zero before layout, so the first layout
     * with a real size triggers setupLayout.
     */
    private var lastWidth = width
    private var lastHeight = height

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        bitmap?.let {
            canvas.drawBitmap(it, 0f, 0f, null)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (lastWidth != width || lastHeight != height) {
            lastWidth = width
            lastHeight = height
            setupLayout()
        }
    }

    private fun setupLayout() {
        // Skips zero-sized layouts, where Bitmap.createBitmap would throw.
        if (width == 0 || height == 0) {
            return
        }
        // Deferred to a later message, so width and height are read when it runs; until then any
        // previous bitmap stays on screen.
        post {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap!!)

            // fill background
            val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            // XOR over the blank, fully transparent bitmap leaves just the background color,
            // giving a solid tinted layer.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
            paint.color = ContextCompat.getColor(context, R.color.scan_data_matrix_bg)
            canvas.drawRect(rect, paint)

            // cut barcode area
            drawBarcodeArea(canvas)

            // Requests a redraw so dispatchDraw paints the new bitmap.
            invalidate()
        }
    }

    private fun drawBarcodeArea(canvas: Canvas) {
        val radius = resources.getDimension(R.dimen.scan_data_matrix_barcode_area_radius)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.TRANSPARENT
        // CLEAR zeroes the pixels under the rounded rect, punching a see-through window in the
        // tint.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        canvas.drawRoundRect(barcodeAreaRect, radius, radius, paint)
    }

    private val barcodeAreaRect: RectF
        get() {
            val left = dpToPx(context, 16)
            val right = width - left
            // Shadows the view's width; right has already used the real view width. Example: a
            // 1080 px view with a 48 px margin gives right 1032, area width 984 and height 639.6.
            // In a 1920 px tall view, top is 960 - 319.8 = 640.2.
            val width = (right - left).toFloat()
            val height = (BARCODE_AREA_HEIGHT_TO_WIDTH * width)
            val top = (this.height / 2 - height / 2).toFloat()
            return RectF(
                left.toFloat(),
                top,
                (left + width),
                (top + height)
            )
        }
}
