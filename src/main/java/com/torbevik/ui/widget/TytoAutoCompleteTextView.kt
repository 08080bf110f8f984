/*
 * Restyles an autocomplete text field from its XML attributes. The view's own attributes name a
 * style resource, and that style's font, size, color and line height are applied over what the
 * superclass set. A color set directly on the view takes priority over the style's color. Only the
 * constructors that receive attributes do this.
 */
package com.torbevik.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.content.res.ResourcesCompat
import com.torbevik.R

class TytoAutoCompleteTextView : AppCompatAutoCompleteTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null)
            applyTytoTextAppearance(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        if (attrs != null)
            applyTytoTextAppearance(attrs)
    }

    private fun applyTytoTextAppearance(attrs: AttributeSet) {

        // Default style attribute and resource are both 0, so only the XML attributes and theme
        // supply these values; each value read as 0 counts as not set.
        val attrsStyle = context.theme.obtainStyledAttributes(attrs, R.styleable.TytoAutoCompleteTextView, 0, 0)
        try {
            val textAppearance = attrsStyle.getResourceId(5, 0)
            val pickedTextAppearance = attrsStyle.getColor(
                1,
                0
            )

            // The resource id read from index 5 is opened with the same attribute array, so the
            // referenced style supplies the remaining values.
            val appearanceStyle = context.obtainStyledAttributes(textAppearance, R.styleable.TytoAutoCompleteTextView)
            try {
                val tExtAppearanceFont = appearanceStyle.getResourceId(3, 0)
                val textAppearanceSize = appearanceStyle.getDimension(0, 0f)
                val textAppearanceColor = appearanceStyle.getColor(1, 0)
                val textAppearanceLineHeight = appearanceStyle.getDimension(2, 0f)

                if (tExtAppearanceFont != 0) {
                    typeface = ResourcesCompat.getFont(context, tExtAppearanceFont)
                }
                if (textAppearanceSize != 0f) {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textAppearanceSize)
                }
                if (pickedTextAppearance != 0) {
                    setTextColor(pickedTextAppearance)
                } else if (textAppearanceColor != 0) {
                    setTextColor(textAppearanceColor)
                }

                if (textAppearanceLineHeight != 0f) {
                    // The dimension is added as extra pixels on top of the normal line spacing,
                    // with the multiplier kept at 1.
                    setLineSpacing(textAppearanceLineHeight, 1f)
                }
            } finally {
                appearanceStyle.recycle()
            }
        } finally {
            attrsStyle.recycle()
        }
    }
}
