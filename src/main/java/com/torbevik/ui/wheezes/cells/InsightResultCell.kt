/*
 * Binds a result row: the result and description text, falling back to empty strings when the item
 * is null, and the description colour resolved from its colour resource ID.
 */
package com.torbevik.ui.wheezes.cells

import com.torbevik.databinding.ViewInsightsResultItemBinding
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.getColorCompat

class InsightResultCell(private val binding: ViewInsightsResultItemBinding) : Cell<InsightResult, ViewInsightsResultItemBinding, Cell.Listener<InsightResult>>(binding) {

    override fun bindView() {
        binding.apply {
            tvResult.text = item?.result ?: ""
            tvDescription.text = item?.description ?: ""
            item?.descriptionColorId?.let {
                tvDescription.setTextColor(getColorCompat(it))
            }
        }
    }

}
