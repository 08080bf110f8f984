/*
 * Pairs a cell entry with its container data, and reports the cell visible only while that data is
 * not empty.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.models.CellEntry
import com.torbevik.ui.main.feeds.cell.model.OperationalContainerDataModel

data class OperationalContainerCellModel(
    val entry: CellEntry,
    val model: OperationalContainerDataModel
): ContainerBaseFeedsCellModel() {
    override val isVisible: Boolean
        get() = model.isNotEmpty()
}
