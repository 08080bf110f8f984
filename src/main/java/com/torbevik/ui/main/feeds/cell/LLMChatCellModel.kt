/*
 * Feed cell for an LLM chat entry, carrying only its cell entry.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.models.CellEntry

data class LLMChatCellModel(val entry: CellEntry) : BaseFeedsCellModel()
