/*
 * Binds a CcmReminderTextInputCellModel to an editable text row and reports user edits to the
 * listener under the item's key. Separators, text and hint are reapplied from the current item on
 * each bindView call. Branding is applied once, when the cell is constructed.
 */
package com.torbevik.ui.ccm.reminders.cell

import com.torbevik.databinding.CellCcmReminderTextInputBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.afterTextChanged
import com.torbevik.ui.helper.invisible
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.Cell

class CcmReminderTextInputCell(
    val binding: CellCcmReminderTextInputBinding,
) : Cell<CcmReminderTextInputCellModel, CellCcmReminderTextInputBinding, CcmReminderTextInputCellListener>(
    binding,
) {

    init {
        binding.edtText.afterTextChanged { text ->
            if (item?.text != text) {
                listener.onTextChange(item?.key, text)
            }
        }

        BrandingHelper.getInstance().applyBranding(binding.root)
    }

    override fun bindView() {
        if (item?.topSeparator == true) {
            binding.topDivider.visible()
        } else {
            binding.topDivider.invisible()
        }

        if (item?.bottomSeparator == true) {
            binding.bottomDivider.visible()
        } else {
            binding.bottomDivider.invisible()
        }

        binding.edtText.setText(item?.text ?: "")
        binding.tilText.setHint(item?.hint)
    }
}
