/*
 * Turns the two Gson-read flags, Adherent and Symptomatic, into one of four AsthmaSurveyInsights
 * values, or into null when either flag is missing.
 */
package com.torbevik.data.repository.survey

import com.google.gson.annotations.SerializedName
import com.torbevik.flows.feature.survey.AsthmaSurveyInsights

data class EvaluatedConditions(
    @SerializedName("Adherent")
    val adherent: Boolean?,
    @SerializedName("Symptomatic")
    val symptomatic: Boolean?
) {
    fun toAsthmaSurveyInsights(): AsthmaSurveyInsights? {
        // A missing flag yields null rather than a guessed insight.
        if (adherent == null || symptomatic == null) {
            return null
        }
        return if (!symptomatic && adherent) {
            AsthmaSurveyInsights.ASYMPTOMATIC_ADHERENT
        } else if (!symptomatic && !adherent) {
            AsthmaSurveyInsights.ASYMPTOMATIC_NOT_ADHERENT
        } else if (symptomatic && adherent) {
            AsthmaSurveyInsights.SYMPTOMATIC_ADHERENT
        } else {
            // Only the case symptomatic true and adherent false reaches here.
            AsthmaSurveyInsights.SYMPTOMATIC_NOT_ADHERENT
        }
    }
}
