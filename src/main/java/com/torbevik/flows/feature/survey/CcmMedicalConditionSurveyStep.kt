/*
 * Medical condition survey step that reuses a survey code already stored in the flow model when
 * one is present, and fetches without a consultation id.
 */
package com.torbevik.flows.feature.survey

import com.torbevik.domain.models.Survey
import io.reactivex.Single

class CcmMedicalConditionSurveyStep : CcmSurveyStep() {

    override fun surveyKey(): String {
        return modelSafe?.get<String>("FlowModelConsts_RETRIEVED_SURVEY_CODE")
                ?: "CCM_MEDICAL_CONDITION_SURVEY"
    }

    override fun getSurvey(usedCachedVisit: Boolean): Single<Survey> {
        return surveyManager.fetchSurvey(surveyKey(), visitId(), encounterId(), surveyId(), usedCachedVisit)
    }
}
