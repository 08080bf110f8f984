/*
 * Cell model that pairs an entry with opt-in list data and is visible only while that data is
 * non-empty.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.models.CellEntry
import com.torbevik.ui.main.feeds.cell.model.OptInListDataModel

data class FeedOptInListCellTypeModel(
    val entry: CellEntry,
    val model: OptInListDataModel
) : ContainerBaseFeedsCellModel() {

    override val isVisible: Boolean get() = model.isNotEmpty()
}
