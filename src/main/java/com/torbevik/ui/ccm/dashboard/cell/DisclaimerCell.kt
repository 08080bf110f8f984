/*
 * Sets the disclaimer icon's scale type from layout direction; no model data is read.
 */
package com.torbevik.ui.ccm.dashboard.cell

import android.view.View
import android.widget.ImageView
import com.torbevik.databinding.CellDisclaimerBinding
import com.torbevik.ui.helper.layoutDirection
import com.torbevik.ui.main.feeds.cell.DashboardCellListener
import com.torbevik.ui.main.feeds.cell.DisclaimerModel
import com.torbevik.ui.widget.celladapter.Cell

class DisclaimerCell(val binding: CellDisclaimerBinding) :
    Cell<DisclaimerModel, CellDisclaimerBinding, DashboardCellListener<DisclaimerModel>>(binding) {
    override fun bindView() = binding.run {
        // FIT_START places the image at the left edge and FIT_END at the right edge, so the icon
        // sits at the end side in both directions.
        ivCellIcon.scaleType = if (itemView.context.layoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            ImageView.ScaleType.FIT_START
        } else {
            ImageView.ScaleType.FIT_END
        }
    }

}
