/*
 * Shows one usage-info string in tvTitle; InsightInfoScreenDataCell registers it for the String
 * rows of its nested list.
 */
package com.torbevik.ui.wheezes.cells

import com.torbevik.databinding.ViewItemUsageInfoBinding
import com.torbevik.ui.widget.celladapter.Cell

class UsageInfoCell(private val binding: ViewItemUsageInfoBinding) : Cell<String, ViewItemUsageInfoBinding, Cell.Listener<String>>(binding) {

    override fun bindView() {
        binding.tvTitle.text = item
    }

}
