/*
 * Row for one InsightResultIndication: it shows the item's text in the status view and colours it
 * by resolving insightColor through getColorCompat. With a null item, the view keeps the text and
 * colour from its last bind.
 */
package com.torbevik.ui.wheezes.cells

import com.torbevik.databinding.ViewItemInsightResultIndicationBinding
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.getColorCompat

class InsightCellResultIndicationCell(private val binding: ViewItemInsightResultIndicationBinding) :
    Cell<InsightResultIndication, ViewItemInsightResultIndicationBinding, Cell.Listener<InsightResultIndication>>(binding) {

    override fun bindView() {
        with(binding) {
            item?.let { item ->
                tvResultStatus.text = item.insightText
                tvResultStatus.setTextColor(getColorCompat(item.insightColor))
            }
        }
    }

}
