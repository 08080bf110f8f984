/*
 * Extends TextInputEditText with the shared attribute styling and a way to pin IME options.
 * forceSetImeOptions stores the value and applies it through setImeOptions, and
 * onCreateInputConnection writes the stored value over whatever the superclass put into the
 * EditorInfo, so the keyboard gets it on each new connection. The class is open, so subclasses
 * inherit both.
 */
package com.torbevik.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputEditText
import com.torbevik.R

open class TytoImeSupportEditText : TextInputEditText {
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
            R.styleable.TytoImeSupportEditText,
            0, 0).apply {
            try {
                val textAppearanceId = getResourceId(5, 0)
                val defaultColor = getColor(1, 0)

                context.obtainStyledAttributes(textAppearanceId, R.styleable.TytoImeSupportEditText).apply {
                    try {
                        val fontFamily = getResourceId(3, 0)
                        val textSize = getDimension(0, 0f)
                        val themeColor = getColor(1, 0)
                        val lineHeight = getDimension(2, 0f)

                        if(fontFamily != 0) typeface = ResourcesCompat.getFont(context, fontFamily)
                        if(textSize != 0f) setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                        // A color set on the view wins over the style's, and any zero value is
                        // treated as unset and skipped.
                        if(defaultColor != 0) setTextColor(defaultColor) else if (themeColor != 0) setTextColor(themeColor)
                        if(lineHeight != 0f) setLineSpacing(lineHeight, 1f)
                    } catch (_: Exception) {}
                    finally { recycle() }
                }

            } catch (_: Exception) {}
            finally { recycle() }
        }
    }

    /**
     * Null means no override; a non-null value is written again on every call of
     * onCreateInputConnection.
     */
    private var internalImeOptions: Int? = null
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        // The superclass fills outAttrs first, including imeOptions from the view, so the override
        // must come after it to win; it is written even if the returned connection is null.
        val connection = super.onCreateInputConnection(outAttrs)
        internalImeOptions?.let { outAttrs.imeOptions = it }
        return connection
    }

    // Forced options also override what the input connection reports
    fun forceSetImeOptions(imeOptions: Int?) {
        this.internalImeOptions = imeOptions
        // Passing null clears only the stored override: the view keeps the imeOptions last set, so
        // a value forced earlier stays in effect until something sets a new one.
        if (imeOptions != null) {
            setImeOptions(imeOptions)
        }
    }
}
