/*
 * Material text input field that takes its font, text size, colour and line spacing from a style
 * referenced in its own XML attributes, and reports no autofill type. Only the constructors given
 * an AttributeSet apply that style, and a colour set directly on the view wins over the style's
 * colour.
 */
package com.torbevik.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputEditText
import com.torbevik.R

class TytoTextInputEditTextAutofillNone : TextInputEditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attrs?.let { applyTytoTextAppearance(it) }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        attrs?.let { applyTytoTextAppearance(it) }
    }

    /**
     * Reads index 5 of the view's attributes as a style resource and index 1 as a colour, then
     * reads that style through the same styleable. A zero value anywhere counts as unset and
     * leaves the inherited setting alone.
     */
    private fun applyTytoTextAppearance(attrs: AttributeSet) {
        val widgetAttrs = context.theme.obtainStyledAttributes(attrs, R.styleable.TytoTextInputEditTextAutofillNone, 0, 0)
        try {
            val styleRes = widgetAttrs.getResourceId(5, 0)
            val explicitColor = widgetAttrs.getColor(1, 0)

            // The referenced style is read with the same styleable indices
            val typedArray = context.obtainStyledAttributes(styleRes, R.styleable.TytoTextInputEditTextAutofillNone)
            try {
                val fontId = typedArray.getResourceId(3, 0)
                val textSize = typedArray.getDimension(0, 0f)
                val textColor = typedArray.getColor(1, 0)
                val lineSpacing = typedArray.getDimension(2, 0f)

                if (fontId != 0) this.typeface = ResourcesCompat.getFont(context, fontId)
                // getDimension already returns pixels, so the size is passed as pixels to avoid
                // converting it twice.
                if (textSize != 0f) setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                if (explicitColor != 0) {
                    setTextColor(explicitColor)
                } else if (textColor != 0) {
                    setTextColor(textColor)
                }
                if (lineSpacing != 0f) setLineSpacing(lineSpacing, 1f)
            } catch (_: Exception) {
            } finally {
                // Any exception above stops the remaining settings without an error, but recycling
                // still runs, inner array before outer.
                typedArray.recycle()
            }
        } catch (_: Exception) {
        } finally {
            widgetAttrs.recycle()
        }
    }

    // Keeps the autofill framework away from this field
    override fun getAutofillType(): Int = View.AUTOFILL_TYPE_NONE
}
