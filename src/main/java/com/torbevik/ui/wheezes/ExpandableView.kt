/*
 * A collapsible title-and-description row inflated from a layout into itself, whose title,
 * description and analytics name can come from XML attributes. Tapping the image flips the
 * expanded state, redraws the description and icon, then reports the new state to expandListener.
 */
package com.torbevik.ui.wheezes

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.ui.helper.setVisibleAndGone

class ExpandableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private var isExpanded = false
    private var analyticsName: String?=null

    /**
     * Called after every toggle; it never fires unless an analytics name was set in XML, since
     * nothing else assigns it.
     */
    var expandListener: ((analyticsName:String, isExpanded:Boolean, view: View)->Unit)? = null

    init {
        init(context, attrs)
    }

    fun updateContent(title: String?, description: String?) {
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvDescription).text = description
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Inflation must come first, because setupAttrs and the click listener look up the
        // inflated children.
        View.inflate(context, R.layout.view_expandable_item, this)
        setupAttrs(context, attrs)

        findViewById<ImageView>(R.id.ivImage).setOnClickListener {
            isExpanded = !isExpanded
            updateUi()
            trackExpandedClick(isExpanded)
        }
    }

    private fun trackExpandedClick(state: Boolean) {
        analyticsName?.run {
            // Inside run, this is the analytics name, so the view itself is passed as
            // this@ExpandableView.
            expandListener?.invoke(this, state, this@ExpandableView)
        }
    }

    private fun setupAttrs(context: Context, attrs: AttributeSet?) {
        // Views built from code have no attributes, so they keep the layout's text and get no
        // analytics name.
        if (attrs == null) return
        context.obtainStyledAttributes(attrs, R.styleable.ExpandableView).run {
            // Styleable indices: 0 = analytics name, 1 = description, 2 = title
            val title = getString(2)
            val description = getString(1)
            analyticsName = getString(0)
            recycle()
            findViewById<TextView>(R.id.tvTitle).text = title
            findViewById<TextView>(R.id.tvDescription).text = description
        }
    }

    private fun updateUi() {
        // updateUi runs only on clicks, so before the first tap the description shows as the
        // layout declares it.
        findViewById<View>(R.id.tvDescription).setVisibleAndGone(isExpanded)
        val icon = if (isExpanded) R.drawable.ic_expanded_icon
        else R.drawable.ic_expand_icon
        findViewById<ImageView>(R.id.ivImage).setImageDrawable(ContextCompat.getDrawable(context, icon))
    }
}
