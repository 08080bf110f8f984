package com.torbevik.flows.feature.survey

import com.torbevik.domain.models.Survey

import io.reactivex.Single

/**
 * Survey step whose survey code is read from the flow model's retrieved survey code,
 * falling back to the Smart Check-up exit survey.
 */
class RetrievedSurveyStep : CcmSurveyStep() {

    override fun surveyKey(): String {
        return modelSafe?.get<String>("FlowModelConsts_RETRIEVED_SURVEY_CODE")
            ?: SMART_CHECKUP_EXIT_SURVEY_CODE
    }

    override fun getSurvey(usedCachedVisit: Boolean): Single<Survey> =
        surveyManager.fetchSurvey(surveyKey(), visitId(), encounterId(), surveyId(), usedCachedVisit)

    companion object {
        const val SMART_CHECKUP_EXIT_SURVEY_CODE = "SMART_CHECKUP_EXIT_SURVEY"
    }
}
