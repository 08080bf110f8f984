/*
 * Shared base for wizard list cells. Each bind applies the item's margins, sets the enabled state
 * from its logic dependencies, and then sends any render action URLs to the delegate.
 */
package com.torbevik.ui.wizard.core.ui.screen.dynamic.list.cell

import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.wizard.core.ext.applyEnabled
import com.torbevik.ui.wizard.core.model.WizardScreenData
import com.torbevik.ui.wizard.core.ui.ext.apply
import androidx.viewbinding.ViewBinding

abstract class WizardDynamicCell<T: WizardScreenData, VB: ViewBinding, R: Cell.Listener<T>>(binding: VB) : Cell<T, VB, R>(binding) {

    /**
     * While this is null, render actions are skipped and the enable logic gets no delegate.
     */
    var wizardCellDelegate: WizardCellDelegate? = null

    override fun bindView() {
        item?.apply {
            //cell margins
            uiProperties?.margins?.apply(itemView)
        }

        //cell enable / disable
        item?.logicDependencies?.applyEnabled(itemView, wizardCellDelegate) ?: itemView.setEnabled(true)

        // This runs on every bind, so rebinding or recycling the cell fires these actions again.
        item?.apply {
            //action on render
            renderActionUrls?.let {
                wizardCellDelegate?.execute(it)

            }
        }
    }

    protected fun visible() {
         itemView.visible()
    }

    protected fun gone() {
        itemView.gone()
    }

}
