/*
 * A feed cell model that holds a cell entry plus external instructions, which may be null.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.external_instructions.TytoExternalInstructions
import com.torbevik.domain.models.CellEntry

internal data class FeedsExternalInstructionsCellModel(
    val entry: CellEntry,
    val externalInstructions: TytoExternalInstructions?
) : BaseFeedsCellModel()
