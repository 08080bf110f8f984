/*
 * Shows an AddItemHelperObject's title in a row and passes taps on the whole row to the cell
 * listener with that item.
 */
package com.torbevik.ui.my_physicians

import com.torbevik.databinding.ViewItemAddItemBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.helper.AddItemHelperObject

class AddItemCell(private val binding: ViewItemAddItemBinding) :
    Cell<AddItemHelperObject, ViewItemAddItemBinding, Cell.Listener<AddItemHelperObject>>(binding) {

    override fun bindView() {
        item?.let { item ->
            binding.tvItemName.text = item.itemTitle

            binding.root.onClick { listener?.onCellClicked(item) }
        }

        // Branding is applied even when item is null.
        BrandingHelper.getInstance().applyBranding(binding.root)
    }

}
