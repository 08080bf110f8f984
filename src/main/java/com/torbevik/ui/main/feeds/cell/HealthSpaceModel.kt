/*
 * Feeds cell model carrying only its cell entry.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.models.CellEntry

class HealthSpaceModel(
    val entry: CellEntry
) : BaseFeedsCellModel()
