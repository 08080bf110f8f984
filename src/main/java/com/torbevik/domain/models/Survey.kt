/*
 * Ties a survey code to its screen models; questionnaireId is optional and defaults to null.
 */
package com.torbevik.domain.models

data class Survey(
    val code: String,
    val models: List<SurveyScreenModel>,
    val questionnaireId:Int? = null
)
