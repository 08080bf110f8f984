/*
 * Analyzing-screen data holding per-insight info entries, empty by default.
 */
package com.torbevik.domain.insights

data class InsightsAnalyzingScreenData(
    val insightInfoList: List<InsightInfoScreenData> = emptyList()
) : InsightsScreenData()
