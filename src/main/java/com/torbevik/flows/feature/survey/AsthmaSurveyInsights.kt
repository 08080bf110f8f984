/*
 * Four insight categories, one for each mix of symptoms and adherence.
 */
package com.torbevik.flows.feature.survey

enum class AsthmaSurveyInsights {
    ASYMPTOMATIC_ADHERENT,
    ASYMPTOMATIC_NOT_ADHERENT,
    SYMPTOMATIC_ADHERENT,
    SYMPTOMATIC_NOT_ADHERENT,
}
