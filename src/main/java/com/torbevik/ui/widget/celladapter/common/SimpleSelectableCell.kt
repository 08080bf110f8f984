/*
 * Shows any SelectableCellModel as a checkable row whose checked state comes from the selection
 * manager at the adapter position, not from the model. A click toggles that selection, then the
 * model, then notifies the listener.
 */
package com.torbevik.ui.widget.celladapter.common

import com.torbevik.R
import com.torbevik.databinding.CellSimpleSelectableBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisible
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.select.SelectableCell
import com.torbevik.utils.AccessibilityUtils

class SimpleSelectableCell<T : SelectableCellModel>(private val binding: CellSimpleSelectableBinding)
    : SelectableCell<T, CellSimpleSelectableBinding, Cell.Listener<T>>(binding) {
    override fun bindView() {
        BrandingHelper.getInstance().applyBranding(itemView)
        // Without a bound item, only branding is applied.
        val item = item ?: return
        binding.tvText.text = item.getText()
        val isSelected = selectionManager.isSelected(adapterPosition)
        binding.ivCheck.setVisible(isSelected)
        if (isSelected) {
            binding.root.contentDescription = binding.tvText.text.toString() + ", " +
                    getTytoString(R.string.VOICE_SELECTED)
            // Resetting to null drops any accessibility delegate this reused row view carried from
            // an earlier bind.
            binding.root.accessibilityDelegate = null
        } else {
            binding.root.contentDescription = binding.tvText.text.toString() + ", " +
                    getTytoString(R.string.VOICE_UNSELECTED)
            AccessibilityUtils.addClickActionLabel(binding.root, getTytoString(R.string.KEY_SELECT))
        }
        // The handler is set again on each bind, so it acts on the current item.
        binding.root.onClick {
            selectionManager?.toggleSelection(adapterPosition)
            item.toggleItem()
            listener?.onCellClicked(item)
        }
    }
}
