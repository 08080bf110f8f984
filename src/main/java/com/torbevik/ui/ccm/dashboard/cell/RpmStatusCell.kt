/*
 * Declares a dashboard cell for RpmStatusModel whose own bindView sets no views.
 */
package com.torbevik.ui.ccm.dashboard.cell

import com.torbevik.databinding.CellRpmStatusBinding
import com.torbevik.ui.main.feeds.cell.DashboardCellListener
import com.torbevik.ui.main.feeds.cell.RpmStatusModel
import com.torbevik.ui.widget.celladapter.Cell

class RpmStatusCell(val binding: CellRpmStatusBinding) :
    Cell<RpmStatusModel, CellRpmStatusBinding, DashboardCellListener<RpmStatusModel>>(binding) {
    override fun bindView() {

    }
}
