/*
 * Groups question screens under one insight type, WHEEZES by default.
 */
package com.torbevik.domain.insights

data class InsightQuestions(
    val insightType: InsightTypeConfiguration = InsightTypeConfiguration.WHEEZES,
    val questions: List<InsightQuestionScreenData> = listOf()
) : InsightsScreenData()
