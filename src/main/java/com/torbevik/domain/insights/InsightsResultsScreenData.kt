/*
 * Result-screen variant of InsightsScreenData; every field defaults to empty, so callers set only
 * the fields that apply.
 */
package com.torbevik.domain.insights

data class InsightsResultsScreenData(
    val noInsightTitle: String = "",
    val noInsightDescription: String = "",
    val insightsSupportedResults: List<InsightsSupportedResults> = emptyList(),
    val insightInfoList: List<InsightInfoScreenData> = emptyList()
) : InsightsScreenData()
