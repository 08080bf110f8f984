/*
 * Binds a questions card for one insight type: a type-specific title and icon, plus a collapsible
 * nested list of question items. The expanded state lives only in the list's visibility, which
 * each bind resets to collapsed. The dropdown reads that visibility, flips it through
 * updateExpandedState and reports the change to the Listener.
 */
package com.torbevik.ui.wheezes.cells

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbevik.R
import com.torbevik.databinding.ViewInsightQuestionsBinding
import com.torbevik.domain.insights.InsightQuestionScreenData
import com.torbevik.domain.insights.InsightQuestions
import com.torbevik.domain.insights.InsightTypeConfiguration
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.CellAdapter

class InsightQuestionsCell(private val binding: ViewInsightQuestionsBinding) :
    Cell<InsightQuestions, ViewInsightQuestionsBinding, InsightQuestionsCell.Listener>(binding) {

    override fun bindView() {
        binding.apply {
            item?.let {
                tvTitle.text = it.insightType.getTitle()
                ivImage.setImageResource(it.insightType.getIconResId())
                setupRecyclerView(it.questions)
                updateExpandedState(false)
                ivDropdown.setOnClickListener { _ ->
                    val isExpanded = rvQuestions.visibility == View.GONE
                    updateExpandedState(isExpanded)
                    // The analytics name appends the type of the item captured by the surrounding
                    // let when this listener was set.
                    listener?.onExpand("insight_questions_${it.insightType}", isExpanded)
                    if (isExpanded) {
                        listener?.onScrollToEnd()
                    }
                }
            }
        }
    }

    private fun InsightTypeConfiguration.getTitle(): String {
        // Being a when expression without else, it must cover every constant, so a new type fails
        // to compile until a title is added here and an icon in getIconResId.
        return when (this) {
            InsightTypeConfiguration.WHEEZES -> getTytoString(R.string.INSIGHTS_WHEEZE_DISCLAIMER_TITLE)
            InsightTypeConfiguration.CRACKLES -> getTytoString(R.string.INSIGHTS_CRACKLES_DISCLAIMER_TITLE)
            InsightTypeConfiguration.RHONCHI -> getTytoString(R.string.INSIGHTS_RHONCHI_DISCLAIMER_TITLE)
        }
    }

    private fun InsightTypeConfiguration.getIconResId(): Int {
        return when (this) {
            InsightTypeConfiguration.WHEEZES -> R.drawable.legend_wheeze_detected
            InsightTypeConfiguration.CRACKLES -> R.drawable.legend_crackles_detected
            InsightTypeConfiguration.RHONCHI -> R.drawable.legend_rhonchi_detected
        }
    }

    private fun updateExpandedState(isExpanded: Boolean) = binding.apply {
        if (isExpanded) {
            ivDropdown.setImageResource(R.drawable.ic_expanded_icon)
            rvQuestions.visibility = View.VISIBLE
        } else {
            ivDropdown.setImageResource(R.drawable.ic_expand_icon)
            rvQuestions.visibility = View.GONE
        }
    }

    private fun setupRecyclerView(questions: List<InsightQuestionScreenData>) {
        // A new adapter is built on every bind, so rows from the previous item never carry over.
        val adapter = CellAdapter().apply {
            registerCell(InsightQuestionScreenData::class.java, InsightQuestionCell::class.java)
        }
        binding.rvQuestions.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            this.adapter = adapter
        }
        adapter.items.clear()
        adapter.items.addAll(questions)
        adapter.notifyDataSetChanged()
    }

    /**
     * onExpand gets the type-specific name and the new state; onScrollToEnd only follows an
     * expansion.
     */
    interface Listener : Cell.Listener<InsightQuestions> {
        fun onExpand(name: String, state: Boolean)
        fun onScrollToEnd()
    }

}
