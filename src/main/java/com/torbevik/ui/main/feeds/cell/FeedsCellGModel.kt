/*
 * Wraps one CellEntry so FeedsCellG can use it as a feeds cell model.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.models.CellEntry

data class FeedsCellGModel(val entry: CellEntry) : BaseFeedsCellModel()
