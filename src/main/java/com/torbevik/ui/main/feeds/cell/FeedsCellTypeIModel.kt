/*
 * A feed cell model that carries only its cell entry.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.models.CellEntry

data class FeedsCellTypeIModel(
    val entry: CellEntry
) : BaseFeedsCellModel()
