/*
 * A feed cell model that pairs a cell entry with its get-started medical condition data.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.models.CellEntry

data class GetStartedMedicalConditionCellModel(
    val entry: CellEntry,
    val model: GetStartedMedicalConditionDataModel
) : BaseFeedsCellModel()
