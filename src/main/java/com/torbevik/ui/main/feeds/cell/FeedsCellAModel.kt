/*
 * Feed cell item carrying only a cell entry, without home data.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.models.CellEntry

data class FeedsCellAModel(val entry: CellEntry) : BaseFeedsCellModel()
