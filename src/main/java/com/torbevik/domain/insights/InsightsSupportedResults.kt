/*
 * Ties one insight type to a title and a description string for each InsightsStatus; the results
 * manager builds one for every configured type.
 */
package com.torbevik.domain.insights

import com.torbevik.flows.feature.wheezes.InsightsStatus

data class InsightsSupportedResults(
    val insightType: InsightType = InsightType.WHEEZE,
    val supportedResultMap: Map<InsightsStatus, String> = mapOf(),
    val supportedResultsDescriptionMap: Map<InsightsStatus, String> = mapOf()
) : InsightsScreenData()
