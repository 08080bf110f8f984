/*
 * Shows a wizard screen's items in a RecyclerView and hides those whose logic dependencies the
 * current values do not meet. Set the callbacks before calling setWizardItems, because filtering
 * reads onGetValue. Every bound cell gets one shared delegate. When a cell changes an item that
 * others depend on, the list is re-filtered and diffed into place, and cells tied to that key are
 * refreshed.
 */
package com.torbevik.ui.wizard.core.ui.screen.dynamic.list

import android.app.Activity
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.CellAdapter
import com.torbevik.ui.wizard.core.model.WizardScreenData
import com.torbevik.ui.wizard.core.ui.screen.dynamic.list.cell.WizardCellDelegate
import com.torbevik.ui.wizard.core.ui.screen.dynamic.list.cell.WizardDynamicCell

class WizardDynamicCellAdapter : CellAdapter() {
    var executeActions: ((List<String>) -> Unit)? = null
    var valueChangedListener: ((key: String, value: Any?) -> Unit)? = null
    var post: ((callback: () -> Unit) -> Unit)? = null
    var onGetValue: ((key: String) -> Any?)? = null
    var activity: (() -> Activity?)? = null

    /**
     * wizardItems holds every item; filteredItems holds the visible ones and matches the adapter's
     * items after each update.
     */
    private var wizardItems = listOf<WizardScreenData>()
    private var filteredItems = listOf<WizardScreenData>()

    /**
     * Reports a change outward before re-filtering, so a listener that stores the value lets the
     * filter read the new value.
     */
    private val wizardCellDelegate: WizardCellDelegate = object : WizardCellDelegate {
        override fun updateValue(item: WizardScreenData?, key: String, value: Any?) {
            this@WizardDynamicCellAdapter.valueChangedListener?.invoke(key, value)
            if (item?.logicDependencies?.dependsOnMe == true) {
                handleValueUpdated(key, value)
            }
        }

        override fun getValue(key: String) = onGetValue?.invoke(key)

        override fun execute(actions: List<String>) {
            executeActions?.invoke(actions)
        }

        override fun getActivity(): Activity? = this@WizardDynamicCellAdapter.activity?.invoke()
    }

    fun setWizardItems(items: List<WizardScreenData>) {
        wizardItems = items
        filteredItems = filterItems()
        super.setItems(filteredItems)
    }

    // Items are only set through setWizardItems.
    override fun setItems(items: List<Any>) {}

    /**
     * Changes from outside the cells always re-filter, unlike the delegate, which first checks
     * dependsOnMe.
     */
    fun updateValue(key: String, value: Any?) {
        handleValueUpdated(key, value)
    }

    override fun onBindViewHolder(holder: Cell<*, out ViewBinding, out Cell.Listener<*>>, position: Int) {
        (holder as? WizardDynamicCell<*, *, *>)?.run { bindWizardCell(this) }
        super.onBindViewHolder(holder, position)
    }

    private fun bindWizardCell(wizardCell: WizardDynamicCell<*, *, *>) {
        wizardCell.wizardCellDelegate = wizardCellDelegate
    }

    private fun filterItems() = wizardItems.filterDependents(onGetValue)

    /**
     * Indexes are looked up after dispatchUpdates replaces filteredItems. For example, if [A, B]
     * becomes [A, B, C], C is inserted, and if C's shouldUpdate accepts the key,
     * notifyItemChanged(2) is posted.
     */
    private fun handleValueUpdated(key: String, value: Any?) {
        val updated = filterItems()

        dispatchUpdates(filteredItems, updated)

        findDependentItems(key, filteredItems).forEach {
            postInternal {
                notifyItemChanged(it)
            }
        }
    }

    /**
     * The diff is computed against the old list before the lists are replaced, then dispatched as
     * item-level changes rather than a full refresh.
     */
    private fun dispatchUpdates(items: List<WizardScreenData>, updated: List<WizardScreenData>) {
        val diffResult = DiffUtil.calculateDiff(WizardScreenDataDiffUtil(items, updated))
        filteredItems = updated
        this.items.clear()
        this.items.addAll(updated)
        diffResult.dispatchUpdatesTo(this)
    }

    // Runs the action through the post callback if one is set, otherwise immediately.
    private fun postInternal(action: () -> Unit) {
        // Copied into a local so the null check and the call see the same value.
        val post = post
        if (post != null) {
            post(action)
            return
        }
        action()
    }
}
