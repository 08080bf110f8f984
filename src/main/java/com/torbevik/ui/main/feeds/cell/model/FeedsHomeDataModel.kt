/*
 * Plain data for the feeds home cell: user name, banner and label flags.
 */
package com.torbevik.ui.main.feeds.cell.model

data class FeedsHomeDataModel(
    val userName: String,
    val canShowExamsWaitingBanner: Boolean,
    val canShowNoAdditionalCostLabel: Boolean,
    val additionalInfo: String
)
