/*
 * Holds the Gson-parsed evaluated_conditions object of a post-survey reply; null when absent.
 */
package com.torbevik.data.repository.survey

import com.google.gson.annotations.SerializedName

data class CcmPostSurveyResponse(
    @SerializedName("evaluated_conditions")
    val evaluatedConditions: EvaluatedConditions?
)
