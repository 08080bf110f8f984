/*
 * Runs the internal symptoms survey, or bypasses it when the survey is not needed. The step is
 * bypassed when the selected patient-history visit already has symptoms, which are copied into the
 * model, or when the original exam type is OFFLINE. For backward navigation, canUse applies the
 * same two conditions. saveModel turns the survey answers into symptom and recommended-checkup
 * entries in the shared FlowModel and removes each key when nothing is produced. releaseModel
 * clears both keys. A skip the user asks for must first pass a yes/no confirmation dialog.
 */
package com.torbevik.flows.feature.survey.symptoms

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.ExamType
import com.torbevik.domain.models.Visit
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.isForward
import com.torbevik.flows.feature.survey.BaseSurveyStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import javax.inject.Inject

class SymptomsSurveyStep :
    BaseSurveyStep() {

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var stateHolder: StateHolder

    override fun onEnter(flowDirection: FlowDirection) {
        val selectedVisit = model["FlowModelConsts_PATIENT_HISTORY_SELECTED_VISIT"] as Visit?

        if (selectedVisit?.symptoms.isNullOrEmpty().not()) {
            model.add("FlowModelConsts_SYMPTOMS", selectedVisit?.symptoms)
            // Calls super.onSkip directly, so this automatic skip bypasses the confirmation dialog
            // in the overridden onSkip.
            super.onSkip()
            return
        }

        val originalExamType = model["FlowModelConsts_SYMPTOMS_ORIGINAL_EXAM_TYPE"] as ExamType?

        if (originalExamType == ExamType.OFFLINE) {
            // Unlike the visit case above, nothing is written to the model before skipping.
            super.onSkip()
            return
        }

        super.onEnter(flowDirection)
    }

    override fun refreshUI() {
        // getOrNull covers both null models and an out-of-range position; either falls back to the
        // survey screen.
        val screenModel = models?.getOrNull(position)
        if (screenModel?.screenType == "messageScreenView") {
            dispatchScreen("tyto://exam?extra_screen=exam_internal_symptoms_message")
        } else {
            dispatchScreen("tyto://exam?extra_screen=exam_internal_symptoms_survey")
        }
    }

    override fun surveyKey(): String {
        // Example: training flow with patient search gives TRAINING_PRO; non-training with search
        // gives ONLINE_V2_PRO; without search gives TRAINING or ONLINE_V2.
        return when {
            isTrainingFlow() -> {
                when (settingsController.canUsePatientSearch()) {
                    true -> "INTERNAL_SYMPTOMS_QUESTIONNAIRE_TRAINING_PRO"
                    else -> "INTERNAL_SYMPTOMS_QUESTIONNAIRE_TRAINING"
                }
            }
            settingsController.canUsePatientSearch() -> "INTERNAL_SYMPTOMS_QUESTIONNAIRE_ONLINE_V2_PRO"

            else -> "INTERNAL_SYMPTOMS_QUESTIONNAIRE_ONLINE_V2"
        }
    }

    override fun visitId(): Int {
        // Falls back to -1 when the model has no visit id.
        return model["visit_id"] as Int? ?: -1
    }

    override fun encounterId(): String {
        // Falls back to an empty string when the model has no encounter id.
        return model["encounter_id"] as String? ?: ""
    }

    override fun shouldUseCachedVisit(): Boolean {
        return false
    }

    override fun onSkip() {
        // Only a POSITIVE result reaches the base skip; any other dialog result leaves the user on
        // this step.
        dialogRegistry.show(
            DialogUrlBuilder("tyto://internal_symptoms/skip_dialog") {
                analyticsDialogInfo(AnalyticsScreenNames.SYMPTOMS_SURVEY_SKIP)
                analyticsPositiveButtonActionName(AnalyticsActionNames.SKIP)
                analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)

                message(R.string.ARE_YOU_SURE_WANT_TO_SKIP)
                parameter("positive_button_text", R.string.KEY_YES)
                parameter("negative_button_text", R.string.KEY_NO)
            },
            dialogStepListener = { result ->
                if (result == DialogStepAction.POSITIVE) {
                    super.onSkip()
                }
            },
        )
    }

    override fun saveModel(model: FlowModel) {
        // The base save runs first; the symptom keys are derived afterwards from the current
        // survey models.
        super.saveModel(model)

        // With no survey models, both derived keys are removed so values from an earlier pass do
        // not remain.
        val surveyModels = models ?: kotlin.run {
            model.remove("FlowModelConsts_SYMPTOMS_INFO_FOR_RECOMMENDED_CHECKUPS")
            model.remove("FlowModelConsts_SYMPTOMS")
            return
        }

        val generatedSymptoms =
            surveyManager.generateSymptoms(
                "USER_CREATED_SYMPTOMS",
                surveyModels,
                internal = true,
            )

        when {
            // A null or empty result removes the key rather than storing an empty list.
            !generatedSymptoms.isNullOrEmpty() -> model.add(
                "FlowModelConsts_SYMPTOMS",
                generatedSymptoms,
            )

            else -> model.remove("FlowModelConsts_SYMPTOMS")
        }

        // Built from the same survey models as the symptoms above.
        val symptomsInfoForRecommendedCheckups =
            surveyManager.generateSymptomsForRecommendedCheckups(surveyModels, true)

        when {
            symptomsInfoForRecommendedCheckups.isNotEmpty() -> model.add(
                "FlowModelConsts_SYMPTOMS_INFO_FOR_RECOMMENDED_CHECKUPS",
                symptomsInfoForRecommendedCheckups,
            )

            else -> model.remove("FlowModelConsts_SYMPTOMS_INFO_FOR_RECOMMENDED_CHECKUPS")
        }
    }

    override fun releaseModel(model: FlowModel) {
        super.releaseModel(model)
        // Both derived keys are dropped whenever the step releases the model.
        model.remove("FlowModelConsts_SYMPTOMS")
        model.remove("FlowModelConsts_SYMPTOMS_INFO_FOR_RECOMMENDED_CHECKUPS")
    }

    override fun shouldEnableBackButton(): Boolean {
        // Example: with a selected visit at position 0 this returns false; without a visit, or on
        // any later page, it returns true.
        val selectedVisit =
            model["FlowModelConsts_PATIENT_HISTORY_SELECTED_VISIT"] as Visit?

        return selectedVisit == null || position != 0
    }

    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        // Entering forward is always allowed; only backward entry is filtered.
        if (flowDirection.isForward()) {
            return true
        }

        val selectedVisit = model["FlowModelConsts_PATIENT_HISTORY_SELECTED_VISIT"] as Visit?

        if (selectedVisit?.symptoms.isNullOrEmpty().not()) {
            // Matches the onEnter skip conditions, so going back does not stop on a step that
            // would skip itself.
            return false
        }

        val originalExamType = model["FlowModelConsts_SYMPTOMS_ORIGINAL_EXAM_TYPE"] as ExamType?

        return originalExamType != ExamType.OFFLINE
    }

    // region PRIVATE
    private fun isTrainingFlow(): Boolean {
        // This flag picks the training variants in surveyKey.
        return stateHolder.getState(StateKey.IsTrainingFlow)
    }
    // endregion
}
