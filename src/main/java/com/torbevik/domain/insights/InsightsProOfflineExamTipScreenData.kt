/*
 * Screen data for the offline exam tip: a title, a subtitle and an asset name.
 */
package com.torbevik.domain.insights

data class InsightsProOfflineExamTipScreenData(
    val title: String = "",
    val subtitle: String = "",
    val assetName: String = ""
): InsightsScreenData()
