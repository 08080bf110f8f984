/*
 * Wraps a single feed cell entry as the model bound by FeedsCellB.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.models.CellEntry

data class FeedsCellBModel(
        val entry: CellEntry) : BaseFeedsCellModel()
