/*
 * Kinds of status card that the highlights cell can show.
 */
package com.torbevik.ui.main.feeds.cell

enum class HighlightsStatusType {
    ANSWER_QUESTIONNAIRE,
    GREEN_ZONE,
    YELLOW_ZONE,
    RED_ZONE,
    ADD_REMINDER,
    NEXT_VISIT_REMINDER
}
