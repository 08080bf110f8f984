/*
 * Feed cell that pairs a cell entry with the data model for its latest update.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.models.CellEntry
import com.torbevik.ui.main.feeds.cell.model.LatestUpdateDataModel

data class LatestUpdateCellModel(
    val entry: CellEntry,
    val model: LatestUpdateDataModel
) : BaseFeedsCellModel()
