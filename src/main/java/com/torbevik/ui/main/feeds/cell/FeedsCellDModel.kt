/*
 * Wraps one CellEntry as the row model for FeedsCellD.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.models.CellEntry

data class FeedsCellDModel(
    val entry: CellEntry
) : BaseFeedsCellModel()
