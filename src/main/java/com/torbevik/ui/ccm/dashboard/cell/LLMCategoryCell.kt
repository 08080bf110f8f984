/*
 * Shows one selectable category as a title above a horizontal list of FAQ question cells. The
 * nested adapter and its layout manager are created once per cell and reused across binds, and
 * each bind replaces the question list. A tapped FAQ whose text is not empty is forwarded with its
 * model to the category listener.
 */
package com.torbevik.ui.ccm.dashboard.cell

import androidx.recyclerview.widget.LinearLayoutManager
import com.torbevik.databinding.ViewLlmCategoryHolderBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.CellAdapter
import com.torbevik.ui.widget.celladapter.select.SelectableCell

class LLMCategoryCell(val binding: ViewLlmCategoryHolderBinding):
    SelectableCell<LLMCategoryCellModel, ViewLlmCategoryHolderBinding, LLMCategoryCell.LLMCategoryCellListener>(binding) {

    /**
     * Extends the base cell listener so the host receives both the question text and the FAQ model
     * it came from.
     */
    interface LLMCategoryCellListener : Cell.Listener<LLMCategoryCellModel> {
        fun onFaqSelected(ques: String, faqModel: LLMFaqCellModel)
    }

    private val adapter = CellAdapter().apply {
        registerCell(LLMFaqCellModel::class.java, LLMFaqCell::class.java, object: LLMFaqCell.LLMFaqCellListener {
            override fun onCellClicked(item: LLMFaqCellModel?) {
                // Null items and items with null or empty text produce no callback.
                if (item == null) return
                val question = item.textValue
                if (!question.isNullOrEmpty()) {
                    listener!!.onFaqSelected(question, item)
                }
            }
        })
    }

    /**
     * The recycler is wired once at construction, so bindView only swaps items.
     */
    init {
        binding.rvItems.layoutManager = LinearLayoutManager(binding.rvItems.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvItems.adapter = adapter
    }

    override fun bindView() {
        val cellItem = item ?: return
        binding.categoryTitle.text = cellItem.textValue
        updateQuestions(cellItem.questions)
    }

    private fun updateQuestions(items: List<LLMFaqCellModel>) {
        adapter.setItems(items)
        // BrandingHelper is asked to check the recycler after each item swap.
        BrandingHelper.getInstance().checkRecyclerViews(binding.rvItems)
    }
}
