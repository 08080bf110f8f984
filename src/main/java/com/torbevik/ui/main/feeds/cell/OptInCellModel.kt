/*
 * Pairs a cell entry with its parsed opt-in data for OptInCell.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.models.CellEntry

data class OptInCellModel(
    val entry: CellEntry,
    val model: OptInCellDataModel
): BaseFeedsCellModel()
