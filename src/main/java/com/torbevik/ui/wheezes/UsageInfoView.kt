/*
 * Expandable card that lists strings in a RecyclerView, opened and closed with a dropdown arrow.
 * Each toggle rotates the arrow, shows or hides the list, and reports the new state to the
 * optional listener. The listener is also asked to scroll to the end when the card opens, or when
 * it gets items while open. The layout must be inflated before setupAttrs runs, because updateUi
 * looks up the inflated child views.
 */
package com.torbevik.ui.wheezes

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.torbevik.R
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.wheezes.cells.UsageInfoCell
import com.torbevik.ui.widget.celladapter.CellAdapter

class UsageInfoView : MaterialCardView {

    private val adapter = CellAdapter()

    private var isExpanded = false

    private val analyticsName = "important_usage_information"

    var listener: UsageInfoListener? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.view_usage_info, this)
        setupAttrs(context, attrs)

        // The flag is flipped and the UI updated before the listener is told, so onExpand gets the
        // new state: true after opening, false after closing.
        findViewById<ImageView>(R.id.ivDropdown).setOnClickListener{
            isExpanded = !isExpanded
            updateUi()
            listener?.onExpand(analyticsName, isExpanded)
            if (isExpanded) {
                listener?.onScrollToEnd()
            }
        }

        createAdapter()

    }

    private fun setupAttrs(context: Context, attrs: AttributeSet?) {
        // When no attributes are passed, updateUi is skipped, so the list keeps the visibility set
        // in the layout until the first toggle.
        if (attrs == null) return
        val array = context.obtainStyledAttributes(attrs, R.styleable.UsageInfoView, 0, 0)
        // Index 0 is the first attribute of the UsageInfoView styleable, and the card is collapsed
        // when it is absent. The TypedArray is recycled once it is read.
        isExpanded = array.getBoolean(0, false)
        array.recycle()
        updateUi()
    }

    private fun updateUi() {
        findViewById<ImageView>(R.id.ivDropdown).rotation = if (isExpanded) 180f else 0f
        findViewById<View>(R.id.rvItems).setVisibleAndGone(isExpanded)
    }

    private fun createAdapter() {

        // Only String items are registered, and they are shown with UsageInfoCell, which matches
        // the List<String> taken by addItems.
        adapter.registerCell(String::class.java, UsageInfoCell::class.java)

        findViewById<RecyclerView>(R.id.rvItems)?.let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            it.adapter = adapter
        }

    }

    /**
     * Appends to the items already present, so calling it twice shows both batches instead of
     * replacing the first.
     */
    fun addItems(items: List<String>) {
        adapter.items.apply {
            addAll(items)
        }
        if (isExpanded) {
            listener?.onScrollToEnd()
        }
    }

}
