/*
 * Binds a delete-account row: applies branding to the row's root view and forwards taps on its
 * delete button to the cell listener with the bound model.
 */
package com.torbevik.ui.registration.preview.cell

import com.torbevik.databinding.ViewItemDeleteAccountBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.celladapter.Cell

class DeleteAccountCell(private val binding: ViewItemDeleteAccountBinding) :
    Cell<DeleteAccountModel, ViewItemDeleteAccountBinding, DeleteAccountCell.DeleteAccountCellListener>(binding) {

    override fun bindView() {
        // Update branding
        BrandingHelper.getInstance().applyBranding(binding.root)

        // Set up listener
        binding.deleteButton.onClick {
            // A tap is ignored while no model is bound, so the listener only ever receives a
            // non-null item.
            item?.let {
                listener.onDeleteClick(it)
            }
        }
    }

    interface DeleteAccountCellListener : Listener<DeleteAccountModel> {
        fun onDeleteClick(item: DeleteAccountModel)
    }
}
