/*
 * Image view that scales its drawable to cover the whole padded area while keeping the aspect
 * ratio, cropping whatever overflows. Callers pick which part stays visible with two fractions
 * from 0 to 1. The matrix scale type set in the constructor makes the view draw with the matrix
 * computed in applyCropOffset. That matrix is recomputed on every size change and every
 * setCropOffset call.
 */
package com.torbevik.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Adds ability to show certain offset of original image and fill whole view from it
 */
public class CropImageView extends AppCompatImageView {

    private static final float DEFAULT_HORIZONTAL_OFFSET = 0.5f;
    private static final float DEFAULT_VERTICAL_OFFSET = 0.5f;

    /**
     * 0 keeps the left (or top) edge of the drawable visible, 1 the right (or bottom) edge, and
     * 0.5 the centre.
     */
    private float mHorizontalOffsetPercent = DEFAULT_HORIZONTAL_OFFSET;
    private float mVerticalOffsetPercent = DEFAULT_VERTICAL_OFFSET;

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyCropOffset();
    }

    /**
     * Values outside 0 to 1 throw before anything is stored, so a rejected call keeps the previous
     * offsets.
     */
    public void setCropOffset(float horizontalOffsetPercent, float verticalOffsetPercent) {
        if (horizontalOffsetPercent < 0 || verticalOffsetPercent < 0
                || horizontalOffsetPercent > 1 || verticalOffsetPercent > 1) {
            throw new IllegalArgumentException("Offset values must be a float between 0.0 and 1.0");
        }
        mHorizontalOffsetPercent = horizontalOffsetPercent;
        mVerticalOffsetPercent = verticalOffsetPercent;
        applyCropOffset();
    }

    private void applyCropOffset() {
        Matrix matrix = getImageMatrix();
        final int viewWidth = getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        final int viewHeight = getHeight() - this.getPaddingTop() - this.getPaddingBottom();
        final int drawableWidth = getDrawable() != null ? getDrawable().getIntrinsicWidth() : 0;
        final int drawableHeight = getDrawable() != null ? getDrawable().getIntrinsicHeight() : 0;

        float scaleFactor;
        // Compares aspect ratios by cross-multiplying; a relatively wider drawable is scaled to
        // the view's height so its width overflows. Example: a 200x100 drawable in a 100x100 view
        // gives 20000 > 10000, so scale is 1 and the visible area is 100x100. Then left is
        // (200-100)*0.5 = 50 and top is 0.
        if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            scaleFactor = (float) viewHeight / (float) drawableHeight;
        } else {
            scaleFactor = (float) viewWidth / (float) drawableWidth;
        }
        float visibleWidth = viewWidth / scaleFactor;
        float visibleHeight = viewHeight / scaleFactor;

        // Along the axis that fits exactly the excess is zero, so that axis's offset has no
        // effect.
        float left = (drawableWidth - visibleWidth) * mHorizontalOffsetPercent;
        float top = (drawableHeight - visibleHeight) * mVerticalOffsetPercent;

        RectF sourceRect = new RectF(left, top, left + visibleWidth, top + visibleHeight);
        RectF destRect = new RectF(0f, 0f, viewWidth, viewHeight);
        // Source and destination share an aspect ratio, so FILL stretches nothing.
        matrix.setRectToRect(sourceRect, destRect, Matrix.ScaleToFit.FILL);
        setImageMatrix(matrix);
    }

}
