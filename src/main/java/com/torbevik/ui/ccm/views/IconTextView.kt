/*
 * Compound view that shows an icon followed by text in one horizontal row. init builds both child
 * views with default sizes and margins and adds them. Only when the view is inflated from XML does
 * it then read custom attributes for the text, icon, icon size, text appearance, vertical
 * alignment and text start margin. After construction, the three setters update the child views
 * directly.
 */
package com.torbevik.ui.ccm.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torbevik.R

class IconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView = ImageView(context)

    private val textView = TextView(context)

    init {

        orientation = HORIZONTAL
        gravity = Gravity.START or Gravity.CENTER_VERTICAL

        val padding = resources.getDimensionPixelSize(R.dimen.icon_text_view_spacing_xsmall)
        setPadding(0, padding, 0, padding)

        // Default square icon size. This is a var because an XML width replaces it with new
        // params.
        var iconParams = LayoutParams(
            resources.getDimensionPixelSize(R.dimen.icon_text_view_icon_small),
            resources.getDimensionPixelSize(R.dimen.icon_text_view_icon_small)
        )
        iconView.layoutParams = iconParams
        // Default params for the text. The XML margin step later edits this same object and
        // assigns it again.
        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        val marginStart = resources.getDimensionPixelSize(R.dimen.spacing_normal)
        layoutParams.marginStart = marginStart
        layoutParams.marginEnd = resources.getDimensionPixelSize(R.dimen.spacing_less_medium)
        textView.layoutParams = layoutParams

        addView(iconView)
        addView(textView)

        // Without attrs, the text gets no text appearance here and both child views stay empty.
        attrs?.run {

            val ta = context.obtainStyledAttributes(this, R.styleable.IconTextView)
            val txt = ta.getString(R.styleable.IconTextView_android_text)
            val drawable = ta.getDrawable(R.styleable.IconTextView_iconTextIcon)
            val iconWidth = ta.getDimensionPixelSize(
                R.styleable.IconTextView_iconTextIconWidth, -1
            )
            val iconHeight = ta.getDimensionPixelSize(
                R.styleable.IconTextView_iconTextIconHeight, -1
            )
            // paddingIcon holds a style resource id. 0 means the attribute is absent, and the text
            // then falls back to TytoTextAppearance_Body1.
            val paddingIcon = ta.getResourceId(
                R.styleable.IconTextView_iconTextStyle, 0
            )

            // height holds the alignment code and defaults to 1, which centres vertically.
            val height = ta.getInteger(R.styleable.IconTextView_iconTextAlign, 1)

            val textMargin = ta.getDimensionPixelSize(
                R.styleable.IconTextView_iconTextMargin, -1
            )

            this@IconTextView.textView.text = txt
            this@IconTextView.iconView.setImageDrawable(drawable)
            if (iconWidth > 0) {
                // iconTextIconWidth sets both dimensions, so 24 px gives a 24x24 icon.
                iconParams = LayoutParams(iconWidth, iconWidth)
                this@IconTextView.iconView.layoutParams = iconParams
            }
            if (iconHeight > 0) {
                // A positive iconTextIconHeight becomes the icon's top margin. It is applied to
                // whichever params the width step left in place.
                iconParams.topMargin = iconHeight
                this@IconTextView.iconView.layoutParams = iconParams
            }
            if (paddingIcon > 0) {
                this@IconTextView.textView.setTextAppearance(paddingIcon)
            } else {
                this@IconTextView.textView.setTextAppearance(R.style.TytoTextAppearance_Body1)
            }

            // Codes 0, 1 and 2 map to top, centre and bottom. Any other value keeps the gravity
            // set at the start of init.
            when (height) {
                0 -> this@IconTextView.gravity = Gravity.START or Gravity.TOP
                1 -> this@IconTextView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                2 -> this@IconTextView.gravity = Gravity.START or Gravity.BOTTOM
            }

            // Replaces only the start margin; the default end margin stays.
            if (textMargin > 0) {
                layoutParams.marginStart = textMargin
                this@IconTextView.textView.layoutParams = layoutParams
            }

            ta.recycle()
        }
    }

    /**
     * Passing null clears the icon.
     */
    fun setIcon(drawable: Drawable?) {
        iconView.setImageDrawable(drawable)
    }

    fun setText(text: String) {
        textView.text = text
    }

    fun setTextAppearance(resId: Int) {
        textView.setTextAppearance(resId)
    }
}
