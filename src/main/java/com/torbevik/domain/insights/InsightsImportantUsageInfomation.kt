/*
 * Screen data carrying usage warning texts, with no entries by default.
 */
package com.torbevik.domain.insights

data class InsightsImportantUsageInfomation(val importantUsageInfo: List<String> = listOf(

)): InsightsScreenData()
