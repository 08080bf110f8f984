/*
 * Feeds cell data class pairing its entry with highlights data.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.models.CellEntry

data class HighlightsCellModel(
    val entry: CellEntry,
    val model: HighlightsDataModel
) : BaseFeedsCellModel()
