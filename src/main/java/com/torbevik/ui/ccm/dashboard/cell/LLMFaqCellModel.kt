/*
 * Plain data for one FAQ question, carrying its category's id and name.
 */
package com.torbevik.ui.ccm.dashboard.cell

data class LLMFaqCellModel(
    var id: String,
    var textValue: String,
    var status: String,
    var categoryId: String,
    var categoryName: String
)
