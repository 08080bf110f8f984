/*
 * Converts a category response to a cell model, with nulls becoming empty strings.
 */
package com.torbevik.ui.llm_chat.models

import com.torbevik.ui.ccm.dashboard.cell.LLMCategoryCellModel

fun LLMCategoryResponse.toCategoryCellModel(): LLMCategoryCellModel {
    // Each FAQ is given this category's id and name.
    return LLMCategoryCellModel(
        id.orEmpty(),
        name.orEmpty(),
        textValue.orEmpty(),
        status.orEmpty(),
        imgName.orEmpty(),
        questions.orEmpty().map { it.toFaqCellModel(id.orEmpty(), name.orEmpty()) },
    )
}
