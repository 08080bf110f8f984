/*
 * Pairs a feed cell entry with asthma hub data for a feed cell.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.models.CellEntry

data class FeedsCellAsthmaHubModel(
    val entry: CellEntry,
    val model: AsthmaHubDataModel,
) : BaseFeedsCellModel()
