/*
 * Title and body text of one insight question.
 */
package com.torbevik.domain.insights

data class InsightQuestionScreenData(
    val questionTitle: String = "",
    val questionBody: String = ""
) : InsightsScreenData()
