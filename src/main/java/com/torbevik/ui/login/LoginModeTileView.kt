/*
 * A clickable, focusable tile made of an icon and a label. The layout is inflated when the view is
 * built, and a selector background with equal medium padding on all sides is applied. The icon and
 * label come from XML attributes when they are given, or later from the setters.
 */
package com.torbevik.ui.login

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.torbevik.R
import com.torbevik.ui.widget.TytoTextView

class LoginModeTileView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Inflating happens inside this initializer, so labelView below can only be found because it
    // is declared after this property.
    private val iconView: ImageView = LayoutInflater
        .from(context)
        .inflate(R.layout.view_login_mode_tile, this, true)
        .findViewById(R.id.iv_tile_icon)

    private val labelView: TytoTextView = findViewById(R.id.tv_tile_label)

    init {
        setBackgroundResource(R.drawable.bg_login_mode_tile_selector)
        setPadding(
            resources.getDimensionPixelSize(R.dimen.spacing_medium),
            resources.getDimensionPixelSize(R.dimen.spacing_medium),
            resources.getDimensionPixelSize(R.dimen.spacing_medium),
            resources.getDimensionPixelSize(R.dimen.spacing_medium),
        )
        isClickable = true
        isFocusable = true

        // attrs is null when the view is made in code. In that case only the setters change the
        // icon and label.
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.LoginModeTileView)
            // Styleable indices: 1 = icon, 0 = label
            val iconRes = attributes.getResourceId(1, 0)
            val labelText = attributes.getText(0)

            // Both values are already read, so the typed array can be recycled before they are
            // used.
            attributes.recycle()

            // A resource id of 0 means no icon attribute was given, and the layout's own image is
            // kept.
            if (iconRes != 0) {
                iconView.setImageResource(iconRes)
            }
            // A missing or empty label leaves the layout's text unchanged.
            if (labelText.isNullOrEmpty().not()) {
                labelView.text = labelText
            }
        }
    }

    fun setIcon(resId: Int) {
        iconView.setImageResource(resId)
    }

    fun setLabel(text: CharSequence) {
        labelView.text = text
    }
}
