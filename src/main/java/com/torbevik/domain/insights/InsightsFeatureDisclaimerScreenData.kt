/*
 * Feature-disclaimer screen data: text, asset name and per-insight info, all empty by default.
 */
package com.torbevik.domain.insights

data class InsightsFeatureDisclaimerScreenData(
    val title: String = "",
    val subtitle: String = "",
    val subtitleBold: String = "",
    val assetName: String = "",
    val insightInfoList: List<InsightInfoScreenData> = emptyList()
) : InsightsScreenData()
