/*
 * Binds one frequency option row: applies the item's top margin, shows or hides the two dividers
 * and the selection mark, and sets the label from the frequency.
 */
package com.torbevik.ui.ccm.reminders.cell

import android.view.ViewGroup
import com.torbevik.databinding.CellCcmSelectFrequencyBinding
import com.torbevik.ui.ccm.reminders.toStringLabel
import com.torbevik.ui.helper.brandImage
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.invisible
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.Cell

class CcmSelectFrequencyCell(
    val binding: CellCcmSelectFrequencyBinding
) : Cell<CcmSelectFrequencyCellModel, CellCcmSelectFrequencyBinding, Cell.Listener<CcmSelectFrequencyCellModel>>(
    binding
) {
    override fun bindView() {
        val params = binding.root.layoutParams as? ViewGroup.MarginLayoutParams
        // A null item resets the top margin to 0, so a reused view does not keep an earlier
        // offset; the margin is set only when the layout params support margins.
        params?.setMargins(0, item?.marginTopPx ?: 0, 0, 0)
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
        if (item?.isSelected == true) {
            binding.ivSelected.brandImage()
            binding.ivSelected.visible()
        } else {
            // An unselected row hides the mark with gone(), while the dividers use invisible().
            binding.ivSelected.gone()
        }
        // A null item leaves the label text null.
        binding.tvValue.text = item?.frequency?.toStringLabel()
    }
}
