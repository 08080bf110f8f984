/*
 * Binds one question row, copying the item's title and body into two text views;
 * InsightQuestionsCell registers it for each InsightQuestionScreenData in its nested list.
 */
package com.torbevik.ui.wheezes.cells

import com.torbevik.databinding.ViewItemInsightQuestionBinding
import com.torbevik.domain.insights.InsightQuestionScreenData
import com.torbevik.ui.widget.celladapter.Cell

class InsightQuestionCell(private val binding: ViewItemInsightQuestionBinding) :
    Cell<InsightQuestionScreenData, ViewItemInsightQuestionBinding, InsightQuestionCell.Listener>(
        binding
    ) {

    override fun bindView() {
        binding.apply {
            item?.let {
                tvQuestionTitle.text = it.questionTitle
                tvQuestionBody.text = it.questionBody
            }
        }
    }

    /**
     * Adds nothing to the base listener.
     */
    interface Listener : Cell.Listener<InsightQuestionScreenData>
}
