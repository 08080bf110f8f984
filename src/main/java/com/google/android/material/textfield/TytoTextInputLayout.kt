package com.google.android.material.textfield

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.TextView

import com.torbevik.ui.helper.getTytoString

/**
 * Wraps [TextInputLayout] to resolve its hint through [getTytoString].
 */
class TytoTextInputLayout : TextInputLayout {
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Swallows exceptions thrown while applying the error text appearance.
     */
    override fun setTextAppearanceCompatWithErrorFallback(
        textView: TextView,
        textAppearance: Int,
    ) {
        try {
            super.setTextAppearanceCompatWithErrorFallback(textView, textAppearance)
        } catch (_: Exception) {
            // ignore
        }
    }

    private fun init(
        context: Context,
        attrs: AttributeSet?,
    ) {
        // With no attrs, the hint set by the parent constructor is left unchanged.
        attrs?.let { safeAttrs ->

            var array: TypedArray? = null

            try {
                val hintStringId = intArrayOf(android.R.attr.hint)
                array = context.obtainStyledAttributes(safeAttrs, hintStringId)
                // -1 means no hint resource. A literal android:hint string also yields -1, and that
                // literal text is then used as the hint.
                val resid = array.getResourceId(0, -1)

                val hint =
                    if (resid >= 0) {
                        // There is no context.getString fallback here, and an Error thrown by
                        // getTytoString escapes the Exception handler.
                        getTytoString(resid)
                    } else {
                        array.getText(0)
                    }
                setHint(hint)
            } catch (e: Exception) {
            } finally {
                // Recycling happens in finally, so the TypedArray is released even when resolving
                // the hint throws.
                array?.recycle()
            }
        }
    }
}
