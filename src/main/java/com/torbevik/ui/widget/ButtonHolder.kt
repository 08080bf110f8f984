package com.torbevik.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.obtainStringAttr

/**
 * The button bar at the bottom of a screen: a primary (filled) button above a secondary
 * (borderless) one. Screens set text, click handling, enabled state and visibility on each button;
 * the layout's android:text is the primary button's text and its app:secondaryText the secondary
 * button's, until a screen sets its own.
 */
class ButtonHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val primary = TytoMaterialButton(context)
    private val secondary = TytoMaterialButton(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val spacing = context.dpToPx(8)
        setPadding(spacing * 2, spacing, spacing * 2, spacing)
        secondary.setBackgroundColor(Color.TRANSPARENT)
        secondary.setTextColor(ContextCompat.getColor(context, R.color.primary_tyto_purple))
        addView(primary, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(secondary, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = spacing
        })
        primary.text = obtainStringAttr(attrs, android.R.attr.text)
        secondary.text = obtainStringAttr(attrs, R.attr.secondaryText)
    }

    fun primaryButton(): TytoMaterialButton = primary

    fun secondaryButton(): TytoMaterialButton = secondary
}
