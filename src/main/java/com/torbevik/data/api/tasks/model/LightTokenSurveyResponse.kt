/*
 * Wraps a CcmSurveyResponse under a required data field.
 */
package com.torbevik.data.api.tasks.model

data class LightTokenSurveyResponse(
    val data: CcmSurveyResponse
)
