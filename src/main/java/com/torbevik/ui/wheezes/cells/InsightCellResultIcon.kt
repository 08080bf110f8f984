/*
 * Row for one InsightResultIcon: it sets the image from its drawable resource id through
 * getDrawable. With a null item, the view keeps the image from its last bind.
 */
package com.torbevik.ui.wheezes.cells

import com.torbevik.databinding.ViewInsightsResultIconBinding
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.getDrawable

class InsightCellResultIcon(private val binding: ViewInsightsResultIconBinding) :
    Cell<InsightResultIcon, ViewInsightsResultIconBinding, Cell.Listener<InsightResultIcon>>(binding) {

    override fun bindView() {
        with(binding) {
            item?.let {
                ivIcon.setImageDrawable(getDrawable(it.iconResId))
            }
        }
    }
}
