/*
 * Extends AppCompatEditText so that, when built with XML attributes, it applies a font, pixel text
 * size, text color and extra line spacing read from its attributes and from a style they
 * reference.
 */
package com.torbevik.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import com.torbevik.R

class TytoEditText : AppCompatEditText {
    constructor(context: Context) : super(context)
    /**
     * Only the constructors that receive attributes apply this styling; the context-only
     * constructor and a null attrs keep the superclass defaults.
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
            R.styleable.TytoEditText,
            0, 0).apply {
            // Any exception is dropped, and properties already applied stay in place; each finally
            // recycles the array its own apply block received, inner before outer.
            try {
                // The resource id at index 5 is opened as a style and read with the same
                // styleable, while the color at index 1 comes from the view's own attributes.
                val textAppearanceId = getResourceId(5, 0)
                val defaultColor = getColor(1, 0)

                context.obtainStyledAttributes(textAppearanceId, R.styleable.TytoEditText).apply {
                    try {
                        val fontFamily = getResourceId(3, 0)
                        val textSize = getDimension(0, 0f)
                        val themeColor = getColor(1, 0)
                        val lineHeight = getDimension(2, 0f)

                        if(fontFamily != 0) typeface = ResourcesCompat.getFont(context, fontFamily)
                        // getDimension already returns pixels, so the size goes in as
                        // COMPLEX_UNIT_PX to avoid scaling it twice; each zero result counts as
                        // unset and is skipped.
                        if(textSize != 0f) setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                        // A color set on the view outranks the style's color, and a color value of
                        // 0 is ignored like an unset one.
                        if(defaultColor != 0) setTextColor(defaultColor) else if (themeColor != 0) setTextColor(themeColor)
                        // setLineSpacing adds this amount with multiplier 1, so a 4px value puts
                        // 4px more between lines than the font's default.
                        if(lineHeight != 0f) setLineSpacing(lineHeight, 1f)
                    } catch (_: Exception) {}
                    finally { recycle() }
                }

            } catch (_: Exception) {}
            finally { recycle() }
        }
    }
}
