/*
 * A feed cell model that pairs a cell entry with smart-checkup data. The cell counts as visible
 * only while that data is non-empty.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.models.CellEntry
import com.torbevik.ui.main.feeds.cell.model.SmartCheckupDataModel

internal data class FeedsCellSmartCheckupModel(
    val entry: CellEntry,
    val model: SmartCheckupDataModel
) : ContainerBaseFeedsCellModel() {

    override val isVisible: Boolean
        get() = model.isNotEmpty()
}
