/*
 * Education feed cell whose isVisible is recomputed on every read from whether its data model
 * holds any educations.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.models.CellEntry

data class EducationsCellModel(
    val entry: CellEntry,
    val model : EducationsDataModel,
) : ContainerBaseFeedsCellModel() {
    override val isVisible: Boolean
        get() = model.isNotEmpty()
}
