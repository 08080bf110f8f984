/*
 * Holds one string field, codes, as a survey payload value.
 */
package com.torbevik.data.api.survey.model

data class GetSurveyPayload(val codes: String)
