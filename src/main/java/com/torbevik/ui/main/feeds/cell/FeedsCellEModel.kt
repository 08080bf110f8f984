/*
 * Wraps one CellEntry as the row model for FeedsCellE.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.models.CellEntry

data class FeedsCellEModel(
    val entry: CellEntry
) : BaseFeedsCellModel()
