/*
 * Tells RecyclerView's DiffUtil how to compare recommended-checkup rows. Rows count as the same
 * item when their ids match and as unchanged when they are equal as data. A changed row of the
 * same kind yields a payload that wraps the new item, so the bound view can update in place.
 */
package com.torbevik.ui.device.recommended_checkups.adapter

import androidx.recyclerview.widget.DiffUtil

class RecommendedExamsItemDiffUtilItemCallback : DiffUtil.ItemCallback<RecommendedCheckupItemScreen>() {

    override fun areItemsTheSame(oldItem: RecommendedCheckupItemScreen, newItem: RecommendedCheckupItemScreen): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: RecommendedCheckupItemScreen, newItem: RecommendedCheckupItemScreen): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: RecommendedCheckupItemScreen, newItem: RecommendedCheckupItemScreen): Any? {
        when {
            oldItem is RecommendedCheckupItemScreen.Exam && newItem is RecommendedCheckupItemScreen.Exam -> {
                if (oldItem != newItem) return RecommendedCheckupsItemPayload.Exam(newItem)
            }
            oldItem is RecommendedCheckupItemScreen.Header && newItem is RecommendedCheckupItemScreen.Header -> {
                if (oldItem != newItem) return RecommendedCheckupsItemPayload.Header(newItem)
            }
            oldItem is RecommendedCheckupItemScreen.OthersExams && newItem is RecommendedCheckupItemScreen.OthersExams -> {
                if (oldItem != newItem) return RecommendedCheckupsItemPayload.OtherExams(newItem)
            }
        }
        // Reached when the two rows are of different kinds, for example a Header and an Exam that
        // share an id, or when they are equal. The null payload leads the adapter to rebind the
        // row fully.
        return null
    }
}
