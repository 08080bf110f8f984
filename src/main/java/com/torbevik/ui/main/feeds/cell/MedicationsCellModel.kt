/*
 * Pairs a CellEntry with a MedicationsDataModel as one feed cell.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.models.CellEntry

data class MedicationsCellModel(val entry: CellEntry, val model: MedicationsDataModel): BaseFeedsCellModel()
