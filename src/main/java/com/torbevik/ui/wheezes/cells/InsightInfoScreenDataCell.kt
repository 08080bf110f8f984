/*
 * Binds an insight info item into a collapsible card with a title, a partly bolded description,
 * important texts, an icon and a nested list of usage strings. Each bind seeds isExpanded from the
 * item and applies it with updateUi. The dropdown then flips the flag, redraws the card and
 * reports the change to the Listener. One CellAdapter serves the nested list for the life of the
 * cell.
 */
package com.torbevik.ui.wheezes.cells

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbevik.R
import com.torbevik.databinding.ViewInsightInfoBinding
import com.torbevik.domain.insights.InsightInfoScreenData
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.CellAdapter

class InsightInfoScreenDataCell(private val binding: ViewInsightInfoBinding) : Cell<InsightInfoScreenData, ViewInsightInfoBinding, InsightInfoScreenDataCell.Listener>(binding) {

    private val adapter = CellAdapter()
    /**
     * Seeded from the item on every bind. Toggling changes only this field, so a later bind resets
     * it to the item's value.
     */
    private var isExpanded = false

    private val analyticsName = "insight_info"

    override fun bindView() {
        binding.apply {
            item?.let {
                tvTitle.text = it.title
                tvDescription.text = createDescriptionText(it.description, it.descriptionBold)
                tvImportantHeader.text = it.importantHeader
                tvImportantSubheading.text = it.importantSubheading
                // Zero is never a valid resource ID, so it stands for no icon and the generic
                // insights drawable is used instead.
                if (it.iconResId != 0) {
                    ivImage.setImageResource(it.iconResId)
                } else {
                    ivImage.setImageResource(R.drawable.ic_insights)
                }
                isExpanded = it.isExpanded
                updateUi()
                ivDropdown.setOnClickListener { _ ->
                    isExpanded = !isExpanded
                    // The view is redrawn before the listener hears of the change, and
                    // scroll-to-end is requested only when opening.
                    updateUi()
                    listener?.onExpand(analyticsName, isExpanded)
                    if (isExpanded) {
                        listener?.onScrollToEnd()
                    }
                }
                setupRecyclerView(it.usageInfoList)
            }
        }
    }

    // Bolds the range from the first to the last occurrence of descriptionBold.
    private fun createDescriptionText(description: String, descriptionBold: String): CharSequence {
        return if (!descriptionBold.isNullOrEmpty() && description.contains(descriptionBold)) {
            SpannableString(description).apply {
                val start = description.indexOf(descriptionBold)
                // Example: description "a b a" with bold "a" gives start 0 and end 4 + 1 = 5, so
                // the whole string turns bold.
                val end = description.lastIndexOf(descriptionBold) + descriptionBold.length
                if (start in 0..end) {
                    setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        } else {
            description
        }
    }

    /**
     * The four detail views are shown or hidden together, and the dropdown icon is swapped; the
     * title and image are not touched.
     */
    private fun updateUi() = binding.apply {
        if (isExpanded) {
            ivDropdown.setImageResource(R.drawable.ic_expanded_icon)
            tvDescription.setVisibleAndGone(true)
            tvImportantHeader.setVisibleAndGone(true)
            tvImportantSubheading.setVisibleAndGone(true)
            rvItems.setVisibleAndGone(true)
        } else {
            ivDropdown.setImageResource(R.drawable.ic_expand_icon)
            tvDescription.setVisibleAndGone(false)
            tvImportantHeader.setVisibleAndGone(false)
            tvImportantSubheading.setVisibleAndGone(false)
            rvItems.setVisibleAndGone(false)
        }
    }

    private fun setupRecyclerView(items: List<String>) {
        adapter.registerCell(String::class.java, UsageInfoCell::class.java)
        binding.rvItems.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@InsightInfoScreenDataCell.adapter
        }
        // The same adapter lives across binds, so clearing first drops the previous item's rows;
        // an empty list leaves the nested list empty.
        adapter.items.clear()
        adapter.items.addAll(items)
        adapter.notifyDataSetChanged()
    }

    interface Listener : Cell.Listener<InsightInfoScreenData> {
        fun onExpand(name: String, state: Boolean)
        fun onScrollToEnd()
    }

}
