/*
 * Text view that applies font, size, colour and line spacing from a style referenced in its XML
 * attributes, can undo the user's font scale on size and spacing, and then sets its text from
 * android:text. The context-only constructor applies none of this, and a colour set on the view
 * wins over the style's.
 */
package com.torbevik.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.torbevik.R
import com.torbevik.ui.helper.obtainStringAttr

open class TytoTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attrs?.let { applyTytoTextAppearance(it) }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        attrs?.let { applyTytoTextAppearance(it) }
    }

    private fun applyTytoTextAppearance(attrs: AttributeSet) {
        val widgetAttrs = context.theme.obtainStyledAttributes(attrs, R.styleable.TytoTextView, 0, 0)
        try {
            val styleRes = widgetAttrs.getResourceId(6, 0)
            // Index 5, read as a boolean, decides whether size and spacing are divided back by the
            // system font scale.
            val ignoreFontScale = widgetAttrs.getBoolean(5, false)
            val explicitColor = widgetAttrs.getColor(1, 0)

            // The referenced style is read with the same styleable indices
            val typedArray = context.obtainStyledAttributes(styleRes, R.styleable.TytoTextView)
            try {
                val fontId = typedArray.getResourceId(3, 0)
                val textSize = typedArray.getDimension(0, 0f)
                val textColor = typedArray.getColor(1, 0)
                val lineSpacing = typedArray.getDimension(2, 0f)

                if (fontId != 0) this.typeface = ResourcesCompat.getFont(context, fontId)
                if (textSize != 0f) {
                    // With the flag set, a 16sp size at density 2 and font scale 1.5 comes back
                    // from getDimension as 48px and is set as 32px, its size at scale 1.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTextDimension(textSize, ignoreFontScale))
                }
                if (explicitColor != 0) {
                    setTextColor(explicitColor)
                } else if (textColor != 0) {
                    setTextColor(textColor)
                }
                if (lineSpacing != 0f) {
                    setLineSpacing(scaledTextDimension(lineSpacing, ignoreFontScale), 1f)
                }
            } catch (_: Exception) {
            } finally {
                typedArray.recycle()
            }
        } catch (_: Exception) {
        } finally {
            widgetAttrs.recycle()
        }
        // This runs outside both try blocks, so it happens even when the style fails, and any
        // exception it throws is not swallowed.
        text = obtainStringAttr(attrs, android.R.attr.text)
    }

    private fun scaledTextDimension(value: Float, ignoreFontScale: Boolean): Float {
        if (!ignoreFontScale) {
            return value
        }
        // A non-positive scale falls back to 1, so the division never divides by zero or flips the
        // sign.
        val fontScale = resources.configuration.fontScale.takeIf { it > 0f } ?: 1f
        return value / fontScale
    }
}
