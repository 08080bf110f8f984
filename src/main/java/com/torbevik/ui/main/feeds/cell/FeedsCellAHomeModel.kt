/*
 * Home cell item combining the cell entry with home data for info text, the banner and label
 * flags.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.models.CellEntry
import com.torbevik.ui.main.feeds.cell.model.FeedsHomeDataModel

data class FeedsCellAHomeModel(val entry: CellEntry, val model: FeedsHomeDataModel) : BaseFeedsCellModel()
