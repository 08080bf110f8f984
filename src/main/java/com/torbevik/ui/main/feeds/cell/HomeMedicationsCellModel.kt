/*
 * Feed cell wrapping a medications data model, visible only while that model is non-empty.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.models.CellEntry

data class HomeMedicationsCellModel(val entry: CellEntry,
                                    val model: MedicationsDataModel
) : ContainerBaseFeedsCellModel(){
    override val isVisible: Boolean get() {
        return model.isNotEmpty()
    }
}
