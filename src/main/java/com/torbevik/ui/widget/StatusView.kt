/*
 * Shows an icon and a text from the view_status layout inside a frame; the setters look up their
 * child views by id on each call.
 */
package com.torbevik.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.torbevik.R

class StatusView : FrameLayout {
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * attrs is not read; inflate with this as root adds the layout's views as children.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        //getting the content from XML
        inflate(context, R.layout.view_status, this)
    }

    fun setText(text: String) {
        // The !! throws if the inflated layout has no view with this id.
        findViewById<TextView>(R.id.tvText)!!.text = text
    }

    fun setIcon(@DrawableRes resId: Int) {
        findViewById<ImageView>(R.id.ivIcon)!!.setImageResource(resId)
    }
}
