/*
 * Extends AppCompatRadioButton with the attribute styling shared by the Tyto views and then sets
 * its label from the android:text attribute through obtainStringAttr.
 */
package com.torbevik.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.res.ResourcesCompat
import com.torbevik.R
import com.torbevik.ui.helper.obtainStringAttr

class TytoRadioButton : AppCompatRadioButton {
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
            R.styleable.TytoRadioButton,
            0, 0).apply {
            // Exceptions from either attribute array are dropped; the finally blocks recycle each
            // array, the nested one first.
            try {
                // Index 5 gives a style resource that is read again with the same styleable, and
                // index 1 gives a color from the radio button's own attributes.
                val textAppearanceId = getResourceId(5, 0)
                val defaultColor = getColor(1, 0)

                context.obtainStyledAttributes(textAppearanceId, R.styleable.TytoRadioButton).apply {
                    try {
                        val fontFamily = getResourceId(3, 0)
                        val textSize = getDimension(0, 0f)
                        val themeColor = getColor(1, 0)
                        val lineHeight = getDimension(2, 0f)

                        if(fontFamily != 0) typeface = ResourcesCompat.getFont(context, fontFamily)
                        // Dimensions arrive in pixels from getDimension, so COMPLEX_UNIT_PX avoids
                        // a second conversion; zero means not set.
                        if(textSize != 0f) setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                        // A color on the radio button beats the style's color, and a value of 0 is
                        // ignored.
                        if(defaultColor != 0) setTextColor(defaultColor) else if (themeColor != 0) setTextColor(themeColor)
                        if(lineHeight != 0f) setLineSpacing(lineHeight, 1f)
                    } catch (_: Exception) {}
                    finally { recycle() }
                }

            } catch (_: Exception) {}
            finally { recycle() }
        }

        // Sits outside both try blocks and after styling, so an exception from obtainStringAttr is
        // not swallowed.
        text = obtainStringAttr(attrs, android.R.attr.text)
    }
}
