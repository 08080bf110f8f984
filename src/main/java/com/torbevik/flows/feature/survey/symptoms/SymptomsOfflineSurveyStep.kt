/*
 * Runs the offline symptoms survey as a flow step and stores the resulting symptoms in the shared
 * flow model. onEnter and canUse check the same three skip conditions: the selected history visit
 * already has symptoms, the original exam type is OFFLINE, or a history exam is marked to go
 * forward online or to a clinician. saveModel turns the survey answers into symptom data in the
 * model, and releaseModel removes those keys again. A skip chosen by the user goes through a
 * confirmation dialog. An automatic skip calls the base onSkip directly, so no dialog appears.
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

class SymptomsOfflineSurveyStep : BaseSurveyStep() {
    @Inject
    lateinit var dialogRegistry: DialogStepRegistry
    @Inject
    lateinit var settingsController: SettingsController
    @Inject
    lateinit var stateHolder: StateHolder

    override fun onEnter(flowDirection: FlowDirection) {
        val model = model

        // Symptoms from the visit are copied into the model before skipping, so later steps read
        // them without asking again. super.onSkip is called so that this class's confirmation
        // dialog is not shown.
        val selectedVisit = model["FlowModelConsts_PATIENT_HISTORY_SELECTED_VISIT"] as Visit?
        if (selectedVisit?.symptoms != null && selectedVisit.symptoms!!.isNotEmpty()) {
            model.add("FlowModelConsts_SYMPTOMS", selectedVisit.symptoms!!)
            super.onSkip()
            return
        }

        val origExamType = model["FlowModelConsts_SYMPTOMS_ORIGINAL_EXAM_TYPE"] as ExamType?
        if (origExamType == ExamType.OFFLINE) {
            super.onSkip()
            return
        }

        if (shouldSkipForOfflineFromHistory(model)) {
            super.onSkip()
            return
        }

        super.onEnter(flowDirection)
    }

    override fun refreshUI() {
        // If models is null or position is out of range, this gives null and the survey screen is
        // shown.
        val screenModel = models?.getOrNull(position)

        if (screenModel?.screenType == "messageScreenView") {
            dispatchScreen("tyto://exam?extra_screen=exam_internal_offline_symptoms_message")
            return
        }

        dispatchScreen("tyto://exam?extra_screen=exam_internal_offline_symptoms_survey")
    }

    override fun surveyKey(): String {
        // The key depends on two things, the training state and patient search. For example,
        // training with patient search gives TRAINING_PRO, and a normal flow without patient
        // search gives OFFLINE_V2.
        return if (isTrainingFlow()) {
            if (settingsController.canUsePatientSearch()) {
                "INTERNAL_SYMPTOMS_QUESTIONNAIRE_TRAINING_PRO"
            } else {
                "INTERNAL_SYMPTOMS_QUESTIONNAIRE_TRAINING"
            }
        } else if (settingsController.canUsePatientSearch()) {
            "INTERNAL_SYMPTOMS_QUESTIONNAIRE_OFFLINE_V2_PRO"
        } else {
            "INTERNAL_SYMPTOMS_QUESTIONNAIRE_OFFLINE_V2"
        }
    }

    override fun shouldUseCachedVisit(): Boolean = false

    override fun visitId(): Int {
        // A missing visit_id gives -1, and a missing encounter_id gives an empty string.
        return model["visit_id"] as Int? ?: -1
    }

    override fun encounterId(): String {
        return model["encounter_id"] as String? ?: ""
    }

    override fun saveModel(model: FlowModel) {
        super.saveModel(model)

        // When models is null, nothing is generated and any symptom entries already in the model
        // stay as they are.
        val models = models ?: return
        val symptoms = surveyManager.generateSymptoms("USER_CREATED_SYMPTOMS", models, true)
        // Each result is added when non-empty and removed otherwise, so data from an earlier save
        // does not remain after the answers change.
        if (!symptoms.isNullOrEmpty()) {
            model.add("FlowModelConsts_SYMPTOMS", symptoms)
        } else {
            model.remove("FlowModelConsts_SYMPTOMS")
        }

        val symptomData = surveyManager.generateSymptomsForRecommendedCheckups(models, true)
        if (symptomData.isNotEmpty()) {
            model.add("FlowModelConsts_SYMPTOMS_INFO_FOR_RECOMMENDED_CHECKUPS", symptomData)
        } else {
            model.remove("FlowModelConsts_SYMPTOMS_INFO_FOR_RECOMMENDED_CHECKUPS")
        }
    }

    override fun releaseModel(model: FlowModel) {
        super.releaseModel(model)

        model.remove("FlowModelConsts_SYMPTOMS")
        model.remove("FlowModelConsts_SYMPTOMS_INFO_FOR_RECOMMENDED_CHECKUPS")
    }

    override fun shouldEnableBackButton(): Boolean {
        // Without a model, Back is disabled. When a history visit is selected, Back is disabled
        // only on the first page of the survey.
        val model = modelSafe ?: return false
        val selectedVisit = model["FlowModelConsts_PATIENT_HISTORY_SELECTED_VISIT"] as Visit?
        return selectedVisit == null || position != 0
    }

    override fun onSkip() {
        val url = "tyto://internal_offline_symptoms/skip_dialog"
        val builder = DialogUrlBuilder(url) {
            analyticsDialogInfo(AnalyticsScreenNames.SYMPTOMS_OFFLINE_SURVEY_SKIP)
            analyticsPositiveButtonActionName(AnalyticsActionNames.YES)
            analyticsNegativeButtonActionName(AnalyticsActionNames.NO)

            message(R.string.ARE_YOU_SURE_WANT_TO_SKIP)
            parameter("positive_button_text", R.string.KEY_YES)
            parameter("negative_button_text", R.string.KEY_NO)
        }

        // Only POSITIVE runs the real skip. Any other action keeps the user on the survey.
        dialogRegistry.show(builder) { action ->
            when (action) {
                DialogStepAction.POSITIVE -> {
                    super.onSkip()
                }
                else -> {}
            }
        }
    }

    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        // Moving forward is always allowed. Moving backward repeats the skip checks from onEnter,
        // so going back never lands on a step that would skip itself right away.
        val isForward = flowDirection.isForward()
        if (isForward) {
            return true
        }

        val selectedVisit = model["FlowModelConsts_PATIENT_HISTORY_SELECTED_VISIT"] as Visit?
        if (selectedVisit?.symptoms != null && selectedVisit.symptoms!!.isNotEmpty()) {
            return false
        }

        val origType = model["FlowModelConsts_SYMPTOMS_ORIGINAL_EXAM_TYPE"] as ExamType?
        if (origType == ExamType.OFFLINE) {
            return false
        }

        val shouldGoToHistory = shouldSkipForOfflineFromHistory(model)
        return !shouldGoToHistory
    }

    private fun shouldSkipForOfflineFromHistory(model: FlowModel): Boolean {
        // Missing values default to ONLINE and an empty marker, so this is true only when both
        // keys are set explicitly to the history type and the forward marker.
        val examType = model["exam_type"] as ExamType? ?: ExamType.ONLINE
        val exam = model["FlowModelConsts_FORWARD_EXAM_GO_ONLINE_OR_SEND_TO_CLINICIAN"] as String? ?: ""
        return exam == "ForwardExamGoOnlineOrSendToClinician" && examType == ExamType.HISTORY
    }

    private fun isTrainingFlow(): Boolean {
        return stateHolder.getState(StateKey.IsTrainingFlow)
    }
}
