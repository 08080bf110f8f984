/*
 * Button that applies the same two-step styling as the autocomplete field: a style resource named
 * on the view supplies font, size, color and line height, and a color set on the view wins over
 * the style's color. Any exception while reading attributes is caught and discarded, so
 * construction continues with whatever was applied so far. The text from android:text is then set
 * after styling. Callers can also register callbacks that run on each setVisibility call.
 */
package com.torbevik.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import com.torbevik.R
import com.torbevik.ui.helper.obtainStringAttr

class TytoButton : AppCompatButton {
    /**
     * Callbacks run in registration order; none are ever removed, and a listener added twice runs
     * twice.
     */
    private val visibilityListeners: MutableList<(Int) -> Unit> = ArrayList()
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

        val attrsStyle = context.theme.obtainStyledAttributes(attrs, R.styleable.TytoButton, 0, 0)
        try {
            val textAppearance = attrsStyle.getResourceId(5, 0)
            val pickedTextAppearance = attrsStyle.getColor(
                1,
                0
            )

            try {
                val appearanceStyle = context.obtainStyledAttributes(textAppearance, R.styleable.TytoButton)
                try {
                    val tExtAppearanceFont = appearanceStyle.getResourceId(3, 0)
                    val textAppearanceSize = appearanceStyle.getDimension(0, 0f)
                    val textAppearanceColor = appearanceStyle.getColor(1, 0)
                    val textAppearanceLineHeight = appearanceStyle.getDimension(2, 0f)

                    if (tExtAppearanceFont != 0) {
                        typeface = ResourcesCompat.getFont(context, tExtAppearanceFont)
                    }
                    if (textAppearanceSize != 0f) {
                        // Size is a pixel dimension already resolved by getDimension, so
                        // COMPLEX_UNIT_PX avoids scaling it a second time.
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, textAppearanceSize)
                    }
                    if (pickedTextAppearance != 0) {
                        setTextColor(pickedTextAppearance)
                    } else if (textAppearanceColor != 0) {
                        setTextColor(textAppearanceColor)
                    }

                    if (textAppearanceLineHeight != 0f) {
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
        // Runs after both typed arrays are recycled and regardless of any caught exception.
        val text = this.obtainStringAttr(attrs, android.R.attr.text)
        setText(text)
    }

    override fun setVisibility(visibility: Int) {
        // Listeners are called after the superclass applies the value, and on every call even when
        // visibility did not change.
        super.setVisibility(visibility)
        visibilityListeners.forEach {
            it(visibility)
        }
    }

    fun addOnVisibilityChangedListener(listener: (Int) -> Unit) {
        visibilityListeners.add(listener)
    }

}
