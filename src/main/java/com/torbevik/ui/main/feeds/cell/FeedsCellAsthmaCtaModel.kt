/*
 * Pairs a feed cell entry with asthma card data for FeedsCellAsthmaCta.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.models.CellEntry

data class FeedsCellAsthmaCtaModel(
    val entry: CellEntry,
    val model: AsthmaCardDataModel,
) : BaseFeedsCellModel()
