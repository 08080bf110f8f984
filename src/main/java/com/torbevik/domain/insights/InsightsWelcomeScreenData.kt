/*
 * Holds a welcome screen's title, subtitle and the question groups, one per insight type.
 */
package com.torbevik.domain.insights

data class InsightsWelcomeScreenData(
    val title: String = "",
    val subtitle: String = "",
    val insightQuestions: List<InsightQuestions> = emptyList()
) :
    InsightsScreenData()
