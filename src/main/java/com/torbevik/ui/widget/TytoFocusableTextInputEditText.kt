/*
 * Extends TextInputEditText with the same attribute styling as the other Tyto inputs and lets
 * several focus listeners coexist. Each constructor calls init, which puts one listener on the
 * superclass; that listener passes every focus change first to listeners added through
 * addOnFocusChangeListener, then to the single one given to setOnFocusChangeListener, which is
 * overridden to store the listener instead of replacing the fan-out.
 */
package com.torbevik.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputEditText
import com.torbevik.R

/**
 * Tyto text view.
 */
class TytoFocusableTextInputEditText : TextInputEditText {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
        attrs?.let { applyTytoTextAppearance(it) }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
        attrs?.let { applyTytoTextAppearance(it) }
    }

    @SuppressLint("CustomViewStyleable")
    private fun applyTytoTextAppearance(attrs: AttributeSet) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TytoFocusableTextInputEditText,
            0, 0).apply {
            try {
                val textAppearanceId = getResourceId(5, 0)
                val defaultColor = getColor(1, 0)

                context.obtainStyledAttributes(textAppearanceId, R.styleable.TytoFocusableTextInputEditText).apply {
                    try {
                        val fontFamily = getResourceId(3, 0)
                        val textSize = getDimension(0, 0f)
                        val themeColor = getColor(1, 0)
                        val lineHeight = getDimension(2, 0f)

                        if(fontFamily != 0) typeface = ResourcesCompat.getFont(context, fontFamily)
                        if(textSize != 0f) setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                        // The view's own color outranks the style's, and zero values count as
                        // unset throughout.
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
     * A hash set ignores a listener added twice and calls the added listeners in no fixed order.
     */
    private val focusListeners = hashSetOf<OnFocusChangeListener>()
    private var focusListener: OnFocusChangeListener? = null
    fun addOnFocusChangeListener(l: OnFocusChangeListener?) {
        // Null is ignored here and in removal, so neither call changes the set for it.
        l ?: return
        focusListeners += l
    }

    fun removeOnFocusChangeListener(l: OnFocusChangeListener?) {
        l ?: return
        focusListeners -= l
    }

    /**
     * Storing instead of calling super keeps the fan-out installed by init; null clears only this
     * slot, not the added listeners.
     */
    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        focusListener = l
    }

    private fun init() {
        // Property initializers run before a secondary constructor's body, so focusListeners
        // already exists when this lambda is installed.
        super.setOnFocusChangeListener { view, hasFocus ->
            focusListeners.forEach { it.onFocusChange(view, hasFocus) }
            focusListener?.onFocusChange(view, hasFocus)
        }
    }
}
