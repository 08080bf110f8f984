/*
 * Enumerates the survey kinds none, cancel-visit and post-visit, in that ordinal order.
 */
package com.torbevik.domain.models

enum class SurveyType {
    SURVEY_NONE,
    SURVEY_CANCEL_VISIT,
    SURVEY_POST_VISIT
}
