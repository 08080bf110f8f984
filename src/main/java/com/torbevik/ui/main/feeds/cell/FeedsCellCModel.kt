/*
 * Wraps one CellEntry as the row model for FeedsCellC.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.models.CellEntry

data class FeedsCellCModel(
    val entry: CellEntry
) : BaseFeedsCellModel()
