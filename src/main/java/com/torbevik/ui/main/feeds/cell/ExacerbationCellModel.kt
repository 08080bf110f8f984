/*
 * Feed cell that pairs a cell entry with its exacerbation data.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.models.CellEntry

data class ExacerbationCellModel(val entry: CellEntry,
                                 val model : ExacerbationDataModel
): BaseFeedsCellModel()
