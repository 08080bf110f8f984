/*
 * Turns raw feeds response data into domain entries, either a whole tab, which may yield null, or
 * a list of cells.
 */
package com.torbevik.ui.main.feeds.core.parser

import com.torbevik.data.api.configuration.model.FeedsResponse.FeedsTab
import com.torbevik.data.api.configuration.model.FeedsResponse.FeedsTab.FeedsCell
import com.torbevik.domain.models.CellEntry
import com.torbevik.domain.models.TabEntry

interface FeedsParser {
    fun parseTab(rawTab: FeedsTab): TabEntry?
    fun parseCells(rawCells: List<FeedsCell>): List<CellEntry>
}
