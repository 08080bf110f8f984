/*
 * Wraps one CellEntry so FeedsCellH can use it as a feeds cell model.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.models.CellEntry

data class FeedsCellHModel(val entry: CellEntry) : BaseFeedsCellModel()
