/*
 * Binds a legend row: the item's description text and an icon drawable looked up from its iconId
 * through the getDrawable helper. Nothing is bound when the item is null.
 */
package com.torbevik.ui.wheezes.cells

import com.torbevik.databinding.ViewInsightsLegendItemBinding
import com.torbevik.domain.insights.InsightLegendItemData
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.getDrawable

class InsightLegendCell(private val binding: ViewInsightsLegendItemBinding) : Cell<InsightLegendItemData, ViewInsightsLegendItemBinding, Cell.Listener<InsightLegendItemData>>(binding) {

    override fun bindView() {
        binding.apply {
            item?.let {
                tvDescription.text = it.description
                ivIcon.setImageDrawable(getDrawable(it.iconId))
            }
        }
    }

}
