/*
 * Cell model that carries only its cell entry.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.models.CellEntry

data class FeedTitleCellModel(val entry: CellEntry) : BaseFeedsCellModel()
