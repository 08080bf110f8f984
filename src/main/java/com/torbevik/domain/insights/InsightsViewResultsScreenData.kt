/*
 * Holds a results screen's subtitle and its ordered list of insight info entries.
 */
package com.torbevik.domain.insights

data class InsightsViewResultsScreenData(
    val description: String = "",
    val insightInfoList: List<InsightInfoScreenData> = emptyList()
) :
    InsightsScreenData()
