/*
 * Extends MaterialButton with the same attribute styling as the other Tyto views, then sets the
 * button text from the android:text attribute read through obtainStringAttr.
 */
package com.torbevik.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.button.MaterialButton
import com.torbevik.R
import com.torbevik.ui.helper.obtainStringAttr

class TytoMaterialButton : MaterialButton {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attrs?.let { applyTytoTextAppearance(it) }
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        attrs?.let { applyTytoTextAppearance(it) }
    }

    @SuppressLint("CustomViewStyleable")
    private fun applyTytoTextAppearance(attrs: AttributeSet) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TytoMaterialButton,
            0, 0).apply {
            // Failures in either array are swallowed, and each finally recycles the array of its
            // own apply block, the inner one first.
            try {
                // The resource id at index 5 is opened as a style read with this same styleable;
                // the color at index 1 comes from the button's own attributes.
                val textAppearanceId = getResourceId(5, 0)
                val defaultColor = getColor(1, 0)

                context.obtainStyledAttributes(textAppearanceId, R.styleable.TytoMaterialButton).apply {
                    try {
                        val fontFamily = getResourceId(3, 0)
                        val textSize = getDimension(0, 0f)
                        val themeColor = getColor(1, 0)
                        val lineHeight = getDimension(2, 0f)

                        if(fontFamily != 0) typeface = ResourcesCompat.getFont(context, fontFamily)
                        // getDimension already yields pixels, hence COMPLEX_UNIT_PX; a zero for
                        // font, size, color or spacing counts as unset and is skipped.
                        if(textSize != 0f) setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                        // The button's own color wins over the style's color, e.g. both set gives
                        // the button's.
                        if(defaultColor != 0) setTextColor(defaultColor) else if (themeColor != 0) setTextColor(themeColor)
                        if(lineHeight != 0f) setLineSpacing(lineHeight, 1f)
                    } catch (_: Exception) {}
                    finally { recycle() }
                }

            } catch (_: Exception) {}
            finally { recycle() }
        }

        // Runs after styling and outside both try blocks, so an exception from obtainStringAttr
        // propagates instead of being dropped.
        text = obtainStringAttr(attrs, android.R.attr.text)
    }
}
