/*
 * Pairs a required list of survey screen results with an optional name.
 */
package com.torbevik.data.api.tasks.model

import com.torbevik.data.repository.survey.SurveyScreenModelResult

data class CcmSurveyResponse(
	val content: List<SurveyScreenModelResult>,
	val name: String? = null

	)
