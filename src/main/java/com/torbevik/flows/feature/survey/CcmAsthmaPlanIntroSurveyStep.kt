/*
 * Asthma care survey step whose survey key comes from the flow model, falling back to the adult
 * onboarding intake key. It fetches without a consultation id and, before skipping, shows a yes/no
 * dialog; only yes reaches the inherited skip.
 */
package com.torbevik.flows.feature.survey

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.Survey
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import io.reactivex.Single
import javax.inject.Inject

class CcmAsthmaPlanIntroSurveyStep : CcmSurveyStep() {
    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @FlowSerialize(key = "patient_id", serialize = false)
    var patientId: Int? = null

    /**
     * A key set in the flow model wins over the default.
     */
    override fun surveyKey(): String {
        return modelSafe?.get<String>("CcmFlowModelConsts_SURVEY_KEY") ?: "ASTHMA_ADULT_ONBOARDING_INTAKE"
    }

    /**
     * Unlike the base fetch, no consultation id is passed.
     */
    override fun getSurvey(usedCachedVisit: Boolean): Single<Survey> {
        return surveyManager.fetchSurvey(surveyKey(), visitId(), encounterId(), surveyId(), usedCachedVisit)
    }

    override fun onSkip() {
        val builder = DialogUrlBuilder("tyto://general/status") {
            analyticsDialogInfo(AnalyticsScreenNames.CCM_SKIP_ASTHMA_CARE_SURVEY_DIALOG)
            analyticsPositiveButtonActionName(AnalyticsActionNames.YES)
            analyticsNegativeButtonActionName(AnalyticsActionNames.NO)
            title(R.string.TITLE_SKIP_SURVEY)
            message(R.string.MESSAGE_SKIP_SURVEY)
            parameter("positive_button_text", R.string.KEY_YES)
            parameter("negative_button_text", R.string.KEY_NO)
            priority("3")
        }
        // Any other action leaves the survey on its current screen.
        dialogRegistry.show(builder) {
            if (it == DialogStepAction.POSITIVE) {
                super.onSkip()
            }
        }
    }
}
