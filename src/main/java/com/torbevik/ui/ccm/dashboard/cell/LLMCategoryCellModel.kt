/*
 * Plain data for one category: id, name, text, status, imgName and its FAQ question models.
 */
package com.torbevik.ui.ccm.dashboard.cell

data class LLMCategoryCellModel(
    var id: String,
    var name: String,
    var textValue: String,
    var status: String,
    var imgName: String,
    var questions: List<LLMFaqCellModel>
)
