/*
 * DiffUtil callback that uses equality for both item identity and contents, so an item no longer
 * equal to its old self is reported as removed and inserted rather than changed.
 */
package com.torbevik.ui.wizard.core.ui.screen.dynamic.list

import androidx.recyclerview.widget.DiffUtil
import com.torbevik.ui.wizard.core.model.WizardScreenData

class WizardScreenDataDiffUtil(private val oldItems: List<WizardScreenData>, private val newItems: List<WizardScreenData>) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
