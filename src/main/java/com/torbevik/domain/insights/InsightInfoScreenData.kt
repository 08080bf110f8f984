/*
 * Immutable model holding the title, icon, description texts, usage list and expanded state of an
 * insight's information panel.
 */
package com.torbevik.domain.insights

data class InsightInfoScreenData(
    val title: String = "",
    val iconResId: Int = 0,
    val description: String = "",
    val descriptionBold: String = "",
    val importantHeader: String = "",
    val importantSubheading: String = "",
    val usageInfoList: List<String> = listOf(),
    val isExpanded: Boolean = false
) : InsightsScreenData()
