/*
 * Feeds the list rows to RecyclerView as a ListAdapter, diffed by
 * RecommendedExamsItemDiffUtilItemCallback. Each row's viewType picks the holder to create, and
 * the constructor's lambdas go to the holders that need them. A bind with payloads applies only
 * the latest RecommendedCheckupsItemPayload; a bind without payloads runs the holder's full bind.
 */
package com.torbevik.ui.device.recommended_checkups.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.torbevik.databinding.ViewRecommendedExamsHeaderBinding
import com.torbevik.databinding.ViewRecommendedExamsItemBinding
import com.torbevik.databinding.ViewRecommendedExamsOtherExamsBinding
import com.torbevik.databinding.ViewRecommendedExamsTextItemBinding
import com.torbevik.databinding.ViewRecommendedExamsVideoLinkBinding

/**
 * The second argument of itemStartClickListener is true when Redo was tapped and false for Start,
 * as ExamViewHolder wires it. otherExamsExpandClickListener defaults to a no-op, which the nested
 * adapter in OtherExamsViewHolder gets because it passes none.
 */
class RecommendedExamsItemAdapter(
    private val itemStartClickListener: (item: RecommendedCheckupItemScreen.Exam, specialInstructionsAreNecessary: Boolean) -> Unit,
    private val readMoreClickListener: (exam: RecommendedCheckupItemScreen.Exam) -> Unit,
    private val examDescriptionArrowClickedListener: (exam: RecommendedCheckupItemScreen.Exam, direction: ExamArrowDirection) -> Unit,
    private val examTutorialClickedListener: (exam: RecommendedCheckupItemScreen.Exam) -> Unit,
    private val linkClickedClickListener: (item: RecommendedCheckupItemScreen.VideoLink) -> Unit,
    private val otherExamsExpandClickListener: (examId: Int) -> Unit = {}
) : ListAdapter<RecommendedCheckupItemScreen, RecommendedCheckupItemViewHolder>(
    RecommendedExamsItemDiffUtilItemCallback()
) {
    // The row's own viewType value drives the holder choice in onCreateViewHolder.
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecommendedCheckupItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // A view type outside the five enum values throws, since no holder exists for it.
        return when (viewType) {
            RecommendedCheckupItemViewType.HEADER.viewType -> {
                val binding = ViewRecommendedExamsHeaderBinding.inflate(inflater, parent, false)
                RecommendedCheckupItemViewHolder.HeaderViewHolder(binding)
            }
            RecommendedCheckupItemViewType.EXAM.viewType -> {
                val binding = ViewRecommendedExamsItemBinding.inflate(inflater, parent, false)
                RecommendedCheckupItemViewHolder.ExamViewHolder(
                    binding,
                    itemStartClickListener,
                    readMoreClickListener,
                    examDescriptionArrowClickedListener,
                    examTutorialClickedListener
                )
            }
            RecommendedCheckupItemViewType.OTHER_EXAMS.viewType -> {
                val binding = ViewRecommendedExamsOtherExamsBinding.inflate(inflater, parent, false)
                RecommendedCheckupItemViewHolder.OtherExamsViewHolder(
                    binding,
                    itemStartClickListener,
                    readMoreClickListener,
                    examDescriptionArrowClickedListener,
                    examTutorialClickedListener,
                    linkClickedClickListener,
                    otherExamsExpandClickListener
                )
            }
            RecommendedCheckupItemViewType.TEXT.viewType -> {
                val binding = ViewRecommendedExamsTextItemBinding.inflate(inflater, parent, false)
                RecommendedCheckupItemViewHolder.TextViewHolder(binding)
            }
            RecommendedCheckupItemViewType.VIDEO_LINK.viewType -> {
                val binding = ViewRecommendedExamsVideoLinkBinding.inflate(inflater, parent, false)
                RecommendedCheckupItemViewHolder.VideoLinkViewHolder(binding, linkClickedClickListener)
            }
            else -> throw RuntimeException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecommendedCheckupItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(
        holder: RecommendedCheckupItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads, the base class path calls the two-argument onBindViewHolder for a full
        // bind. Otherwise only the last payload is applied and earlier ones are dropped. A payload
        // of another type binds nothing, so the row keeps its old content.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            (payloads.last() as? RecommendedCheckupsItemPayload)?.let {
                holder.bind(it)
            }
        }
    }
}
