/*
 * Pairs the parsed survey screens, null when the response held no screen array, with the survey
 * code.
 */
package com.torbevik.data.repository.survey

import com.torbevik.domain.models.SurveyScreenModel

data class SurveyResponseDTO(val models: List<SurveyScreenModel>?, val code: String?)
