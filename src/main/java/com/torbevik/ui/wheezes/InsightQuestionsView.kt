/*
 * A card with a title, an image and a collapsible vertical list of insight questions, inflated
 * through view binding. Each constructor runs the same setup: inflate, apply the optional initial
 * expanded state from XML, wire the dropdown toggle and register the question cell with the list
 * adapter. setContent fills title, image and questions together, while setExpanded changes the
 * state from code.
 */
package com.torbevik.ui.wheezes

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.torbevik.R
import com.torbevik.databinding.ViewInsightQuestionsBinding
import com.torbevik.domain.insights.InsightQuestionScreenData
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.wheezes.cells.InsightQuestionCell
import com.torbevik.ui.widget.celladapter.CellAdapter
import androidx.recyclerview.widget.LinearLayoutManager

class InsightQuestionsView : MaterialCardView {

    private val adapter = CellAdapter()
    private lateinit var binding: ViewInsightQuestionsBinding
    private var isExpanded = false
    private val analyticsName = "insight_questions"

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        // The binding must exist before setupAttrs, because setupAttrs calls updateUi, which
        // touches the bound views.
        binding = ViewInsightQuestionsBinding.inflate(inflater, this, true)
        setupAttrs(context, attrs)

        // Unlike ExpandableView, toggling here reports nothing; it only redraws.
        binding.ivDropdown.setOnClickListener {
            isExpanded = !isExpanded
            updateUi()
        }
        createAdapter()
    }

    private fun setupAttrs(context: Context, attrs: AttributeSet?) {
        // Without attributes updateUi is not called, so the list keeps the layout's visibility
        // while isExpanded stays false.
        if (attrs == null) return
        context.obtainStyledAttributes(attrs, R.styleable.InsightQuestionsView).run {
            // Styleable index 0: initial expanded state
            isExpanded = getBoolean(0, false)
            recycle()
            updateUi()
        }
    }

    private fun updateUi() {
        if (isExpanded) {
            binding.ivDropdown.setImageResource(R.drawable.ic_expanded_icon)
            binding.rvQuestions.setVisibleAndGone(true)
        } else {
            binding.ivDropdown.setImageResource(R.drawable.ic_expand_icon)
            binding.rvQuestions.setVisibleAndGone(false)
        }
    }

    private fun createAdapter() {
        // Each InsightQuestionScreenData item in the adapter is drawn by an InsightQuestionCell;
        // no other item type is registered.
        adapter.registerCell(
            InsightQuestionScreenData::class.java,
            InsightQuestionCell::class.java
        )
        binding.rvQuestions.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.rvQuestions.adapter = adapter
    }

    fun setExpanded(expanded:Boolean){
        isExpanded = expanded
        updateUi()
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setImage(imageName: String) {
        if (imageName.isNotEmpty()) {
            // getIdentifier returns 0 when no drawable has that name, so a name such as ic_missing
            // falls back to ic_insights.
            val resId = context.resources.getIdentifier(imageName, "drawable", context.packageName)
            if (resId != 0) {
                binding.ivImage.setImageResource(resId)
            } else {
                // Use a default image when resource is not found
                binding.ivImage.setImageResource(R.drawable.ic_insights)
            }
        } else {
            binding.ivImage.setImageResource(R.drawable.ic_insights)
        }
    }

    fun addQuestions(questions: List<InsightQuestionScreenData>) {
        // The list is replaced rather than appended to, and notifyDataSetChanged redraws every
        // row.
        adapter.items.clear()
        adapter.items.addAll(questions)
        adapter.notifyDataSetChanged()
    }

    fun setContent(
        title: String,
        imageName: String = "",
        questions: List<InsightQuestionScreenData>
    ) {
        setTitle(title)
        setImage(imageName)
        addQuestions(questions)
    }
}
