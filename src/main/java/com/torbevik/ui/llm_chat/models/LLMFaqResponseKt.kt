/*
 * Converts an FAQ response to a cell model, using the category id and name passed in by the caller
 * instead of its own fields.
 */
package com.torbevik.ui.llm_chat.models

import com.torbevik.ui.ccm.dashboard.cell.LLMFaqCellModel

fun LLMFaqResponse.toFaqCellModel(categoryId: String, categoryName: String): LLMFaqCellModel {
    return LLMFaqCellModel(
        this.id.orEmpty(),
        this.textValue.orEmpty(),
        this.status.orEmpty(),
        categoryId,
        categoryName,
    )
}
