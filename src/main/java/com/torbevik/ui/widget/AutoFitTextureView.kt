/*
 * setAspectRatio stores a ratio and requests a new layout. onMeasure then shrinks one side of the
 * offered space so the view keeps that ratio.
 */
package com.torbevik.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/**
 * TextureView that measures itself to the aspect ratio given by [setAspectRatio] (e.g. the camera
 * preview size), fitting inside the space it is offered.
 */
open class AutoFitTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr) {

    private var ratioWidth = 0
    private var ratioHeight = 0

    fun setAspectRatio(width: Int, height: Int) {
        require(width >= 0 && height >= 0) { "Size cannot be negative." }
        ratioWidth = width
        ratioHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // A zero in either part of the ratio, which is the starting state, takes the full offered
        // size.
        if (ratioWidth == 0 || ratioHeight == 0) {
            setMeasuredDimension(width, height)
        } else if (width < height * ratioWidth / ratioHeight) {
            setMeasuredDimension(width, width * ratioHeight / ratioWidth)
        } else {
            // Otherwise the full height is kept and the width narrows to match.
            setMeasuredDimension(height * ratioWidth / ratioHeight, height)
        }
    }
}
