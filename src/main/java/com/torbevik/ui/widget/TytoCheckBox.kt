/*
 * Check box that applies the same two-step styling as the button: a style resource named on the
 * view supplies font, size, color and line height, and a color set on the view overrides the
 * style's color. Exceptions during reading are caught and discarded, and both typed arrays are
 * still recycled. The text from android:text is then set after styling.
 */
package com.torbevik.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.res.ResourcesCompat
import com.torbevik.R
import com.torbevik.ui.helper.obtainStringAttr

class TytoCheckBox : AppCompatCheckBox {
    /**
     * The context-only constructor reads no attributes, so no styling or text override happens.
     */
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

        val attrsStyle = context.theme.obtainStyledAttributes(attrs, R.styleable.TytoCheckBox, 0, 0)
        try {
            val textAppearance = attrsStyle.getResourceId(5, 0)
            val pickedTextAppearance = attrsStyle.getColor(
                1,
                0
            )

            try {
                // A failure here skips every later style value but still reaches the outer
                // finally, which recycles the first array.
                val appearanceStyle = context.obtainStyledAttributes(textAppearance, R.styleable.TytoCheckBox)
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
                        // The dimension is added as extra pixels on top of the normal line
                        // spacing, with the multiplier left at 1.
                        setLineSpacing(textAppearanceLineHeight, 1f)
                    }
                } catch (ex: Exception) {
                } finally {
                    appearanceStyle.recycle()
                }
            } catch (ex: Exception) {
            }
        } catch (ex: Exception) {
        } finally {
            attrsStyle.recycle()
        }

        // Runs outside the try blocks, so it happens even when styling failed.
        val text = this.obtainStringAttr(attrs, android.R.attr.text)
        setText(text)
    }
}
