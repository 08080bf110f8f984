/*
 * Extends TextInputEditText and, when attributes are given, applies a font, pixel size, color and
 * added line spacing read from its attributes and from a style they reference.
 */
package com.torbevik.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputEditText
import com.torbevik.R

class TytoTextInputEditText : TextInputEditText {
    constructor(context: Context) : super(context)
    /**
     * The context-only constructor skips styling, as does a null attrs.
     */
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
            R.styleable.TytoTextInputEditText,
            0, 0).apply {
            try {
                // The resource id at index 5 is reopened as a style with this same styleable; the
                // color at index 1 is read from the view itself.
                val textAppearanceId = getResourceId(5, 0)
                val defaultColor = getColor(1, 0)

                context.obtainStyledAttributes(textAppearanceId, R.styleable.TytoTextInputEditText).apply {
                    // Errors are swallowed in both blocks, and each finally recycles the array of
                    // its own apply receiver.
                    try {
                        val fontFamily = getResourceId(3, 0)
                        val textSize = getDimension(0, 0f)
                        val themeColor = getColor(1, 0)
                        val lineHeight = getDimension(2, 0f)

                        if(fontFamily != 0) typeface = ResourcesCompat.getFont(context, fontFamily)
                        // Pixels from getDimension go in as COMPLEX_UNIT_PX; any zero result is
                        // treated as absent.
                        if(textSize != 0f) setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                        // The view's own color takes precedence, so with both set the style's
                        // color is never applied.
                        if(defaultColor != 0) setTextColor(defaultColor) else if (themeColor != 0) setTextColor(themeColor)
                        // The amount is added to normal line spacing, so 4px adds 4px between
                        // lines.
                        if(lineHeight != 0f) setLineSpacing(lineHeight, 1f)
                    } catch (_: Exception) {}
                    finally { recycle() }
                }

            } catch (_: Exception) {}
            finally { recycle() }
        }
    }
}
