/*
 * Screen data holding the ordered legend entries for an insights chart.
 */
package com.torbevik.domain.insights

data class InsightsLegendData(val legendItems: List<InsightLegendItemData>): InsightsScreenData()
