/*
 * Shows the clear icon in the end compound-drawable slot only while the field holds text, and
 * refreshes it after every text change. A finger lifted inside the icon's area empties the field.
 * The icon is the platform clear-cancel drawable, mutated and wrapped so that tinting it affects
 * only this view.
 */
package com.torbevik.ui.widget.clearable_edittext

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.doAfterTextChanged

/**
 * Edit text with a clear icon at its end while it holds text; tapping the icon empties it.
 */
class ClearableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * mutate keeps the tint from reaching other users of the same drawable. The bounds are set
     * here because setCompoundDrawablesRelative, unlike its WithIntrinsicBounds form, uses the
     * drawable's existing bounds.
     */
    private val clearIcon: Drawable? = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)
        ?.mutate()?.let { DrawableCompat.wrap(it) }
        ?.also { it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }

    init {
        // Runs once at construction so that text set from the layout shows the icon straight away.
        updateClearIcon()
        doAfterTextChanged { updateClearIcon() }
    }

    /**
     * Tints the clear icon and any other compound drawables.
     */
    fun setDrawablesTint(@ColorInt color: Int) {
        clearIcon?.let { DrawableCompat.setTintList(it, ColorStateList.valueOf(color)) }
        compoundDrawablesRelative.filterNotNull().forEach { DrawableCompat.setTint(it, color) }
    }

    private fun updateClearIcon() {
        val drawables = compoundDrawablesRelative
        val end = if (text.isNullOrEmpty()) null else clearIcon
        // The start, top and bottom drawables are kept; only the end slot changes.
        setCompoundDrawablesRelative(drawables[0], drawables[1], end, drawables[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = clearIcon
        // Only the release is checked, so down and move events still get the normal handling.
        if (icon != null && !text.isNullOrEmpty() && event.action == MotionEvent.ACTION_UP) {
            // In right-to-left layouts the end is on the left, so the hit area is measured from x
            // = 0. Example in left-to-right: width 400, paddingEnd 16 and a 48-wide icon clear on
            // a release at x >= 336.
            val rtl = layoutDirection == LAYOUT_DIRECTION_RTL
            val onIcon = if (rtl) event.x <= paddingEnd + icon.intrinsicWidth
            else event.x >= width - paddingEnd - icon.intrinsicWidth
            if (onIcon) {
                // setText fires the text-change callback, which hides the icon. Returning true
                // consumes the event.
                setText("")
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
