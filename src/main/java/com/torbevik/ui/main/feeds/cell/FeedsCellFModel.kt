/*
 * Wraps one CellEntry as the row model for FeedsCellF.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.models.CellEntry

data class FeedsCellFModel(
    val entry: CellEntry
) : BaseFeedsCellModel()
