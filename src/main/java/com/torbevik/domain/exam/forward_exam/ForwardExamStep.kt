/*
 * Runs the post-exam decision step. When the flow enters, it either starts the only enabled
 * post-exam option by itself or shows the FORWARD_EXAM screen. Each option method clones the
 * step's flow model, writes flags into the clone, builds a child flow with flowBuilder and runs
 * it. The completion callback copies only selected keys back into the step's own model, then ends
 * the step with onNext, onDiscard, onBack or onSkip, or shows the screen again. State shared
 * across these paths is optionAutoSelected and isServiceLineSelected, which onEnter samples so
 * that the callbacks can clear a service-line choice made after entry. The share-recent-exams gate
 * is recomputed with the same three-part test in each path.
 */
package com.torbevik.domain.exam.forward_exam

import android.os.Build

import androidx.fragment.app.FragmentActivity

import com.torbevik.R
import com.torbevik.data.api.survey.model.PostSurveyPayload
import com.torbevik.domain.add_guest.TytoCallParticipantManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.exam.getExamObject
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.flow.getOnlineFlowPermissions
import com.torbevik.domain.flow.TytoTeladocFlowManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.emptyAttachmentList
import com.torbevik.domain.models.ExamType
import com.torbevik.domain.models.emptyExamsMap
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.models.toPatientEntry
import com.torbevik.domain.models.ServiceTypesFlow
import com.torbevik.domain.models.UserEntry
import com.torbevik.domain.models.toUserEntry
import com.torbevik.domain.models.add_guest.TytoGuestParticipantInvitationLocation
import com.torbevik.domain.models.service_selection.TytoServiceLine
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.service_type_manager.TytoServiceOptionsManager
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.survey.SurveyManager
import com.torbevik.domain.training.TrainingVisitVideoStep
import com.torbevik.domain.user.UserManager
import com.torbevik.domain.what_to_do.WhatToDoController
import com.torbevik.feature.visit_label.steps.TytoVisitLabelStep
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.feature.addResendExams
import com.torbevik.flows.feature.getExamIds
import com.torbevik.flows.feature.getResendExams
import com.torbevik.flows.feature.add_guest.PostGuestParticipantStep
import com.torbevik.flows.feature.height_and_weight.HeightAndWeightStep
import com.torbevik.flows.feature.height_and_weight.UpdateHeightAndWeightAndLinkToVisitStep
import com.torbevik.flows.feature.survey.PreVisitExamExitReasons
import com.torbevik.flows.feature.survey.SurveyUtils
import com.torbevik.flows.steps.CheckCliniciansAvailabilityForOfflineToOnlineStep
import com.torbevik.flows.steps.CheckCliniciansAvailabilityStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.RequestFullScreenIntentPermissionsStep
import com.torbevik.flows.steps.RequestPermissionsStep
import com.torbevik.flows.steps.RequestPushNotificationPermissionsStep
import com.torbevik.flows.steps.ResetToEntryPointStep
import com.torbevik.flows.steps.VisitPhoneNumberCallbackStep
import com.torbevik.flows.steps.attach_exams.AttachExamsToVisitStep
import com.torbevik.flows.steps.choose_exams.ChooseShareExamsExt.getShareExamsIds
import com.torbevik.flows.steps.choose_exams.ChooseShareExamsStep
import com.torbevik.flows.steps.exam.PublishExamStep
import com.torbevik.flows.steps.visitIntake.TytoTeladocFlowType
import com.torbevik.flows.steps.visitIntake.VisitIntakeWebViewStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.receiver.NetworkChangeReceiver
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.device.ExamStatus
import com.torbevik.ui.device.toServerStr
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.offline_exam.SkipOfflineBottomSheetDialogFragment
import com.torbevik.ui.service_selection.service_option.TytoServiceOptionAvailabilityData
import com.torbevik.ui.service_selection.service_option.TytoServiceOptionType

import javax.inject.Inject

/**
 * A DispatchNavigationStep whose public option methods (seeOnline, seeOnlineSupport,
 * sendToClinician, sendToTeladoc, publish, share, save, proceedVisitIntakeWebView) each start one
 * post-exam path. autoSelectOneOption also calls them directly, and getCachedUser and getPatient
 * read data from the managers and the model.
 */
class ForwardExamStep : DispatchNavigationStep() {

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var callParticipantManager: TytoCallParticipantManager

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var deviceManager: DeviceManager

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var flowManager: FlowManager

    @FlowSerialize(
        key = "FlowModelConsts_is_training",
    )
    private var isTrainingFlow: Boolean? = null

    private var isServiceLineSelected: Boolean = false

    @Inject
    lateinit var patientsController: PatientController

    @Inject
    lateinit var patientsManager: PatientManager

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var surveyManager: SurveyManager

    @Inject
    lateinit var tytoServiceLinesDataHolder: TytoServiceLinesDataHolder

    @Inject
    lateinit var tytoServiceOptionsManager: TytoServiceOptionsManager

    @Inject
    lateinit var tytoTeladocFlowManager: TytoTeladocFlowManager

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var whatToDoController: WhatToDoController

    /**
     * Set to true only by autoSelectOneOption. It is set back to null there when a PUBLISH
     * auto-selection falls back to the screen. It is copied into the child models of the online,
     * send-to-clinician, intake, publish and sendToTeladoc paths. When true, it makes onEnter pass
     * straight through on BACK, and it turns a non-completed child end into onBack or onDiscard
     * instead of showing the options screen again.
     */
    @FlowSerialize(key = "FlowModelConsts_FORWARD_EXAM_OPTION_AUTO_SELECTEDD", allowClear = true)
    var optionAutoSelected: Boolean? = null

    /**
     * The order of these checks is deliberate. The conversation-id backfill always runs. The BACK
     * shortcut returns before isServiceLineSelected is sampled or anything is shown. The
     * smart-checkup exit is tested before auto-selection, so that exit never starts an option
     * flow.
     */
    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Derive the conversation ID from the exam object when the flow model has none.
        if (model.get<String?>("FlowModelConsts_SMART_INTAKE_CONVERSATION_ID").isNullOrBlank()) {
            // Only a non-blank conversationIdentifier is copied. If the exam object or its
            // identifier is missing or blank, the key stays as it was.
            model.getExamObject()?.conversationIdentifier?.takeIf { it.isNotBlank() }?.let { conversationId ->
                model.add("FlowModelConsts_SMART_INTAKE_CONVERSATION_ID", conversationId)
            }
        }
        // After an auto-selection the user never saw the options screen. Entering backwards
        // therefore hands navigation on in the same direction instead of showing the screen.
        if (flowDirection == FlowDirection.BACK && optionAutoSelected == true) {
            navigateAccordingToFlowDirection(flowDirection)
            return
        }
        // Sampled only on FORWARD entry. On any other direction, the value from the earlier
        // forward entry on this instance is kept.
        if (flowDirection == FlowDirection.FORWARD) {
            isServiceLineSelected = tytoServiceLinesDataHolder.getSelectedServiceLine() != null
        }
        // A smart-checkup flow that was not told to continue to a visit goes home instead of
        // offering post-exam options.
        if (shouldAutoExitSmartCheckupToHome()) {
            autoExitSmartCheckupToHome()
            return
        }
        // autoSelectOneOption returns true once it has started an option, and the screen is
        // dispatched only when it returns false.
        if (!autoSelectOneOption()) {
            dispatchScreen("tyto://exam?extra_screen=FORWARD_EXAM")
        }
    }

    /**
     * True only when IS_SMART_CHECKUP_FLOW is true and SMART_CHECKUP_CONTINUE_TO_VISIT is false.
     * Both keys read as false when absent, so a model with neither key never auto-exits.
     */
    private fun shouldAutoExitSmartCheckupToHome(): Boolean {
        return model.get("FlowModelConsts_IS_SMART_CHECKUP_FLOW", false) &&
            !model.get("FlowModelConsts_SMART_CHECKUP_CONTINUE_TO_VISIT", false)
    }

    private fun autoExitSmartCheckupToHome() {
        // setExamStatusInDevice reads the exam object, so it is skipped when the model has none.
        // moveToHomeScreen runs either way and ends the step with onSkip.
        if (model.getExamObject() != null) {
            setExamStatusInDevice()
        }
        moveToHomeScreen()
    }

    /**
     * Acts only for OFFLINE_EXAM_TO_CONVERGE and OFFLINE_EXAM_TO_TELADOC; any other option type
     * does nothing. The share ids are always written as resend exams here. The share gate only
     * decides whether ChooseShareExamsStep is added.
     */
    fun proceedVisitIntakeWebView(option: TytoServiceOptionType) {
        if (option == TytoServiceOptionType.OFFLINE_EXAM_TO_CONVERGE ||
            option == TytoServiceOptionType.OFFLINE_EXAM_TO_TELADOC
        ) {
            val modelClone = model.clone()
            modelClone.add("FlowModelConsts_FORWARD_EXAM_OPTION_AUTO_SELECTEDD", optionAutoSelected)
            // The same IS_PUBLISH_FLOW key is set to false here and in sendToTeladoc, and to true
            // in publish().
            modelClone.add("FlowModelConsts_IS_PUBLISH_FLOW", false)
            // The share-recent-exams gate has three parts: the stateHolder says this is not a
            // training flow (this is not the isTrainingFlow field), the user param
            // enableShareRecentExamsVisitFlow is on, and the user is not a prof user. All three
            // must hold.
            val enableShareRecentExams = !stateHolder.getState(StateKey.IsTrainingFlow) &&
                settingsManager.getUserParams().enableShareRecentExamsVisitFlow &&
                !settingsController.isProfUser
            // The ids returned by getShareExamsIds on the clone are stored back on the clone as
            // the resend list before the child flow is built.
            modelClone.addResendExams(modelClone.getShareExamsIds().toList())
            flowBuilder {
                // Once WAS_CHOOSE_SHARE_EXAM_SHOWN is true in the model, the share-choice step is
                // left out. A missing key counts as false.
                if (enableShareRecentExams && !modelClone.get("WAS_CHOOSE_SHARE_EXAM_SHOWN", false)) {
                    step { ChooseShareExamsStep() }
                }
                // Run order: the optional share choice, then PublishExamStep(true), then the
                // intake web view, then a reset to the entry point.
                step { PublishExamStep(true) }
                step { VisitIntakeWebViewStep() }
                step { ResetToEntryPointStep(true) }
            }.runFlow(modelClone) { resultModel, endReason ->
                if (!isServiceLineSelected) {
                    tytoServiceLinesDataHolder.setSelectedServiceLineId(null)
                }
                analyticsReporter.removeFlowState("isWelcomeVisit")
                analyticsReporter.removeFlowState("IsVideoTraining")
                // A missing or null discard_url becomes an empty string, so the first branch below
                // is skipped.
                val discardUrl = resultModel.get<String?>("discard_url") ?: ""
                model.add(
                    "FlowModelConsts_TRY_LOGOUT_OK_DISPATCHED",
                    resultModel.get("FlowModelConsts_TRY_LOGOUT_OK_DISPATCHED", false)
                )
                // Branch order matters. A non-empty discard URL wins even over a COMPLETED end. A
                // dismissal after auto-selection goes back because there is no screen to return
                // to. Every other end, including a dismissal from the screen, shows FORWARD_EXAM
                // again.
                when {
                    discardUrl.isNotEmpty() -> {
                        model.add("discard_url", discardUrl)
                        onDiscard()
                    }
                    endReason == FlowEndReason.COMPLETED -> onNext()
                    endReason == FlowEndReason.DISMISSED && optionAutoSelected == true -> onBack()
                    else -> dispatchScreen("tyto://exam?extra_screen=FORWARD_EXAM")
                }
            }
        }
    }

    /**
     * Starts the send-to-clinician path. The device exam status is updated first. The clone is
     * then tagged as a forward-exam flow with the send-to-clinician choice, the training flag and
     * the exam type.
     */
    fun sendToClinician() {
        setExamStatusInDevice()
        val modelClone = model.clone()
        // A missing exam_type falls back to ONLINE. IS_ORIGINAL_EXAM_TYPE_HISTORY records whether
        // that type is HISTORY, and the same type is written back to the clone unchanged.
        val examType = model.get("exam_type") ?: ExamType.ONLINE
        modelClone.add("FlowModelConsts_FORWARD_EXAM_GO_ONLINE_OR_SEND_TO_CLINICIAN", "ForwardExamSendToClinician")
        modelClone.add("FlowModelConsts_IS_ORIGINAL_EXAM_TYPE_HISTORY", examType == ExamType.HISTORY)
        modelClone.add("FlowModelConsts_IS_FORWARD_EXAM_FLOW", true)
        modelClone.add("FlowModelConsts_FORWARD_EXAM_OPTION_AUTO_SELECTEDD", optionAutoSelected)
        modelClone.add("FlowModelConsts_is_training", isTrainingFlow)
        modelClone.add("exam_type", examType)
        val enableShareRecentExams = !stateHolder.getState(StateKey.IsTrainingFlow) &&
            settingsManager.getUserParams().enableShareRecentExamsVisitFlow &&
            !settingsController.isProfUser
        // Unlike proceedVisitIntakeWebView, the resend list is written only when the share gate is
        // open.
        if (enableShareRecentExams) {
            modelClone.addResendExams(modelClone.getShareExamsIds().toList())
        }
        // Order: clinician availability check, the ask-to-see-doctor flow, the optional general
        // impression and questionnaire steps, the validation step, the optional share choice,
        // height and weight, visit label, and finally offline visit creation.
        flowBuilder {
            step { CheckCliniciansAvailabilityStep() }
            flow { flowManager.getAskToSeeDoctorFlow(false) }
            // Added only when needToAddGIStep holds (a HISTORY or OFFLINE_CCM_AS_NEEDED exam whose
            // general impressions were not shown) and the user has the offline general-impression
            // privilege.
            if (needToAddGIStep() && settingsManager.getUserPrivileges().canPerformGeneralImpressionCheckupOffline) {
                step {
                    flowManager.getGeneralImpressionStep()
                }
            }
            // getQuestionnaireOfflineStep can return null, and then no questionnaire step is added
            // even though symptoms are needed.
            if (needToAddSymptomsStep()) {
                flowManager.getQuestionnaireOfflineStep()?.let { questionnaireOfflineStep ->
                    step {
                        questionnaireOfflineStep
                    }
                }
            }
            // The validation step sits after any general impression or questionnaire step, so it
            // follows every data-entry step added above it.
            step {
                flowManager.getValidateAllPreviousStepsFinishedDataProcessingStep()
            }
            if (enableShareRecentExams && !modelClone.get("WAS_CHOOSE_SHARE_EXAM_SHOWN", false)) {
                step { ChooseShareExamsStep() }
            }
            // HeightAndWeightStep depends on the offline privilege
            // requireHeightAndWeightBeforeOfflineVisit. continueOnlineExam uses the online
            // counterpart.
            if (settingsManager.getUserPrivileges().requireHeightAndWeightBeforeOfflineVisit) {
                step {
                    HeightAndWeightStep()
                }
            }
            if (settingsManager.getUserParams().enableVisitLabel) {
                step {
                    TytoVisitLabelStep()
                }
            }
            flow {
                flowManager.getCreateOfflineVisitStepWithExamForward()
            }
        }.runFlow(modelClone) { resultModel, endReason ->
            if (!isServiceLineSelected) {
                tytoServiceLinesDataHolder.setSelectedServiceLineId(null)
            }
            analyticsReporter.removeFlowState("isWelcomeVisit")
            analyticsReporter.removeFlowState("IsVideoTraining")
            val discardUrl = resultModel.get<String?>("discard_url") ?: ""
            model.add(
                "FlowModelConsts_TRY_LOGOUT_OK_DISPATCHED",
                resultModel.get("FlowModelConsts_TRY_LOGOUT_OK_DISPATCHED", false)
            )
            // A non-empty discard URL comes first, then a COMPLETED end. Next, a result flagged
            // CHECK_CLINICIANS_AVAILABILITY_NO_CLINICIANS sends the user home; this check comes
            // before the auto-selection dismissal, so it applies even after auto-selection.
            // Anything else shows the options screen again.
            when {
                discardUrl.isNotEmpty() -> {
                    model.add("discard_url", discardUrl)
                    onDiscard()
                }
                endReason == FlowEndReason.COMPLETED -> onNext()
                resultModel.get("FlowModelConsts_CHECK_CLINICIANS_AVAILABILITY_NO_CLINICIANS", false) -> {
                    moveToHomeScreen()
                }
                endReason == FlowEndReason.DISMISSED && optionAutoSelected == true -> onBack()
                else -> {
                    dispatchScreen("tyto://exam?extra_screen=FORWARD_EXAM")
                }
            }
        }
    }

    /**
     * Goes online as a standard visit. Only this entry point also tags the clone as
     * ForwardExamGoOnline.
     */
    fun seeOnline() {
        continueOnlineExam(ExamType.ONLINE)
    }

    /**
     * Goes online as ONLINE_SUPPORT. It does not set the GO_ONLINE_OR_SEND_TO_CLINICIAN tag.
     */
    fun seeOnlineSupport() {
        continueOnlineExam(ExamType.ONLINE_SUPPORT)
    }

    fun share() {
        shareConfirm()
    }

    /**
     * True in history view mode. Otherwise it is true only when the model has no SYMPTOMS key and
     * the resend list is non-empty. Example: with no view mode (read as ""), no symptoms and
     * resend ids [5], the result is true; with an empty resend list, it is false.
     */
    private fun showSymptomsForTeladoc(modelClone: FlowModel): Boolean {
        if (modelClone.get("FlowModelConsts_EXAM_VIEW_MODE", "") == "historyView") {
            return true
        }
        // The resend list is read from the clone, which the caller fills from the share ids just
        // before this check.
        return !modelClone.exists("FlowModelConsts_SYMPTOMS") && modelClone.getResendExams().isNotEmpty()
    }

    /**
     * Starts the visit-intake path in the sendToTeladoc method. Order: the optional share choice,
     * an optional offline questionnaire, the visit flow built with isForwardExamFlow = true, then
     * the post-visit flow. Unlike most paths, it copies no TRY_LOGOUT flag back and clears no
     * analytics flow states.
     */
    fun sendToTeladoc() {
        val modelClone = model.clone()
        modelClone.add("FlowModelConsts_FORWARD_EXAM_OPTION_AUTO_SELECTEDD", optionAutoSelected)
        modelClone.add("FlowModelConsts_IS_PUBLISH_FLOW", false)
        val enableShareRecentExams = !stateHolder.getState(StateKey.IsTrainingFlow) &&
            settingsManager.getUserParams().enableShareRecentExamsVisitFlow &&
            !settingsController.isProfUser
        modelClone.addResendExams(modelClone.getShareExamsIds().toList())
        modelClone.add("TELADOC_FLOW_TYPE", TytoTeladocFlowType.VISIT_INTAKE)

        val flow = flowBuilder {
            if (enableShareRecentExams && !modelClone.get("WAS_CHOOSE_SHARE_EXAM_SHOWN", false)) {
                step { ChooseShareExamsStep() }
            }
            if (showSymptomsForTeladoc(modelClone)) {
                flowManager.getQuestionnaireOfflineStep()?.let { questionnaireOfflineStep ->
                    step {
                        questionnaireOfflineStep
                    }
                }
            }
            flow {
                flowManager.getTeladocVisitFlow(true, isForwardExamFlow = true)
            }
            flow {
                tytoTeladocFlowManager.getPostVisitFlow()
            }
        }.also {
            // exam_type is set to ONLINE on the clone after the builder block returns and before
            // runFlow starts it.
            modelClone.add("exam_type", ExamType.ONLINE)
        }
        flow.runFlow(modelClone) { resultModel, endReason ->
            if (!isServiceLineSelected) {
                tytoServiceLinesDataHolder.setSelectedServiceLineId(null)
            }
            when {
                endReason == FlowEndReason.COMPLETED -> {
                    val finishUrl = resultModel.get<String?>("finish_url") ?: ""
                    if (finishUrl.isNotEmpty()) {
                        model.add("finish_url", finishUrl)
                    }
                    onNext()
                }
                resultModel.exists("discard_url") || endReason == FlowEndReason.DISCARDED -> {
                    val discardUrl = resultModel.get<String?>("discard_url") ?: "tyto://main"
                    model.add("discard_url", discardUrl)
                    onDiscard()
                }
                optionAutoSelected == true -> {
                    model.add("discard_url", "tyto://main")
                    onDiscard()
                }
                else -> {
                    dispatchScreen("tyto://exam?extra_screen=FORWARD_EXAM")
                }
            }
        }
    }

    /**
     * Publishes the exam. IS_PUBLISH_FLOW is true here, and the resend list is always written.
     * Order: the optional share choice, the ask-to-see-doctor flow, PublishExamStep with its
     * default argument, the shared-code step, the sent-confirmation step, then a reset to the
     * entry point.
     */
    fun publish() {
        val modelClone = model.clone()
        modelClone.add("FlowModelConsts_FORWARD_EXAM_OPTION_AUTO_SELECTEDD", optionAutoSelected)
        modelClone.add("FlowModelConsts_IS_PUBLISH_FLOW", true)
        val enableShareRecentExams = !stateHolder.getState(StateKey.IsTrainingFlow) &&
            settingsManager.getUserParams().enableShareRecentExamsVisitFlow &&
            !settingsController.isProfUser
        modelClone.addResendExams(modelClone.getShareExamsIds().toList())

        flowBuilder {
            if (enableShareRecentExams && !modelClone.get("WAS_CHOOSE_SHARE_EXAM_SHOWN", false)) {
                step { ChooseShareExamsStep() }
            }
            flow {
                flowManager.getAskToSeeDoctorFlow(false)
            }
            step { PublishExamStep() }
            step {
                flowManager.getExamSharedCodeStep()
            }
            step {
                flowManager.getExamSentConfirmationStep()
            }
            step { ResetToEntryPointStep(true) }
        }.runFlow(modelClone) { resultModel, endReason ->
            if (!isServiceLineSelected) {
                tytoServiceLinesDataHolder.setSelectedServiceLineId(null)
            }
            analyticsReporter.removeFlowState("isWelcomeVisit")
            analyticsReporter.removeFlowState("IsVideoTraining")
            val discardUrl = resultModel.get<String?>("discard_url") ?: ""
            model.add(
                "FlowModelConsts_TRY_LOGOUT_OK_DISPATCHED",
                resultModel.get("FlowModelConsts_TRY_LOGOUT_OK_DISPATCHED", false)
            )
            // Same result handling as proceedVisitIntakeWebView: a discard URL first, then
            // COMPLETED, then an auto-selected dismissal going back, otherwise the options screen
            // again.
            when {
                discardUrl.isNotEmpty() -> {
                    model.add("discard_url", discardUrl)
                    onDiscard()
                }
                endReason == FlowEndReason.COMPLETED -> onNext()
                endReason == FlowEndReason.DISMISSED && optionAutoSelected == true -> onBack()
                else -> dispatchScreen("tyto://exam?extra_screen=FORWARD_EXAM")
            }
        }
    }

    /**
     * With the enableResendExam privilege, it goes through the discard survey, which always ends
     * in saveAndExitConfirm on one branch or another. Without it, a retry/cancel dialog is shown,
     * and only the POSITIVE action saves; any other action does nothing.
     */
    fun save() {
        if (settingsManager.getUserPrivileges().enableResendExam) {
            showDiscardSurvey()
        } else {
            dialogRegistry.show(DialogUrlBuilder("tyto://td/dialog_connect_retry_or_continue_without_td") {
                title(R.string.POPUP_CONFIRM_CANNOT_SEND_TO_CLINICIAN_TITLE)
                message(R.string.POPUP_CONFIRM_CANNOT_SEND_TO_CLINICIAN_BODY)
                parameter("positive_button_text", R.string.KEY_RETRY)
                parameter("negative_button_text", R.string.KEY_CANCEL)
            }) { action ->
                if (action == DialogStepAction.POSITIVE) saveAndExitConfirm()
            }
        }
    }

    /**
     * Maps the user manager's cached user to a UserEntry. The result is null when no user is
     * cached.
     */
    fun getCachedUser(): UserEntry? {
        TytoLogger.d(TytoModule.TytoModuleUserManagment, "ForwardExamFlowController.kt::getCachedUser()")
        return userManager.getCachedUser()?.toUserEntry()
    }

    /**
     * modelSafe is nullable, and a null model gives a null result. A missing patient_id becomes -1
     * and is still passed to getPatient, and a null patient also gives null.
     */
    fun getPatient(): PatientEntry? {
        TytoLogger.d(TytoModule.TytoModuleUserManagment, "ForwardExamFlowController.kt::getPatient()")
        return modelSafe?.get("patient_id", -1)?.let { id ->
            patientsManager.getPatient(id)?.toPatientEntry()
        }
    }

    /**
     * examType is the type the new visit gets; it is written to exam_type only after the builder.
     * resolvedExamType is the exam's current type from the clone, with a missing value read as
     * ONLINE. Example: a HISTORY exam sent through seeOnline gets
     * SKIP_DEVICE_NOT_CONNECTED_MESSAGES false and IS_ORIGINAL_EXAM_TYPE_HISTORY true, then
     * exam_type ONLINE.
     */
    private fun continueOnlineExam(examType: ExamType) {
        setExamStatusInDevice()
        val modelClone = model.clone()
        val resolvedExamType = modelClone.get("exam_type") ?: ExamType.ONLINE
        if (examType == ExamType.ONLINE) {
            modelClone.add("FlowModelConsts_FORWARD_EXAM_GO_ONLINE_OR_SEND_TO_CLINICIAN", "ForwardExamGoOnline")
        }
        modelClone.add("FlowModelConsts_SKIP_DEVICE_NOT_CONNECTED_MESSAGES", resolvedExamType != ExamType.HISTORY)
        modelClone.add("FlowModelConsts_IS_ORIGINAL_EXAM_TYPE_HISTORY", resolvedExamType == ExamType.HISTORY)
        modelClone.add("FlowModelConsts_IS_FORWARD_EXAM_FLOW", true)
        modelClone.add("FlowModelConsts_FORWARD_EXAM_OPTION_AUTO_SELECTEDD", optionAutoSelected)
        // The add-guest source location uses PRE_WAITING_ROOM, the same location used to compute
        // enableAddCallParticipant below.
        modelClone.add("FlowModelConsts_ADD_GUEST_FLOW_SOURCE_LOCATION", TytoGuestParticipantInvitationLocation.PRE_WAITING_ROOM)

        val enableShareRecentExams = !stateHolder.getState(StateKey.IsTrainingFlow) &&
            settingsManager.getUserParams().enableShareRecentExamsVisitFlow &&
            !settingsController.isProfUser
        // Guest invitation needs both a non-training state and the call-participant manager's
        // approval for the PRE_WAITING_ROOM location.
        val enableAddCallParticipant = !stateHolder.getState(StateKey.IsTrainingFlow) &&
            callParticipantManager.enableAddCallParticipant(TytoGuestParticipantInvitationLocation.PRE_WAITING_ROOM)

        val flow = flowBuilder {
            if (enableShareRecentExams && !modelClone.get("WAS_CHOOSE_SHARE_EXAM_SHOWN", false)) {
                step { ChooseShareExamsStep() }
            }
            // Pre-visit gates run first: the device-connected block, then the offline-to-online
            // clinician check, then the general clinician check. Push-notification and online-flow
            // permission requests follow.
            step { flowManager.getTytoDeviceConnectedBlockStep() }
            step { CheckCliniciansAvailabilityForOfflineToOnlineStep() }
            step { CheckCliniciansAvailabilityStep() }
            step {
                RequestPushNotificationPermissionsStep()
            }
            step {
                RequestPermissionsStep(getOnlineFlowPermissions(), true)
            }
            flow { flowManager.getAskToSeeDoctorFlow(false) }
            step { flowManager.getChooseProviderStep() }
            step { TrainingVisitVideoStep() }
            // The billing flow is inserted only when the general param enableBilling is on, after
            // the provider and training-video steps.
            if (settingsManager.getGeneralParams().enableBilling) {
                flow { flowManager.getBillingFlow() }
            }
            // Same general-impression rule as sendToClinician, except that it uses the online
            // privilege canPerformGeneralImpressionCheckupOnline.
            if (needToAddGIStep() && settingsManager.getUserPrivileges().canPerformGeneralImpressionCheckupOnline) {
                step { flowManager.getGeneralImpressionStep() }
            }
            if (needToAddSymptomsStep()) {
                // Uses the online questionnaire step. A null step adds nothing.
                flowManager.getQuestionnaireStep()?.let {
                    step {
                        it
                    }
                }
            }
            step {
                VisitPhoneNumberCallbackStep()
            }
            if (settingsManager.getUserPrivileges().requireHeightAndWeightBeforeOnlineVisit) {
                step {
                    HeightAndWeightStep()
                }
            }
            if (settingsManager.getUserParams().enableVisitLabel) {
                step {
                    TytoVisitLabelStep()
                }
            }
            // The add-guest flow runs before the validation and visit-creation steps. The matching
            // PostGuestParticipantStep(isDelayed = true) is placed after visit creation under the
            // same flag.
            if (enableAddCallParticipant) {
                flow { flowManager.getAddGuestFlow(true, true, false) }
            }
            step {
                flowManager.getValidateAllPreviousStepsFinishedDataProcessingStep()
            }
            step { flowManager.getCreateOnlineVisitStep() }
            // attach exams step should be after creating the visit step
            if (enableShareRecentExams) {
                step { AttachExamsToVisitStep() }
            }
            if (enableAddCallParticipant) {
                step { PostGuestParticipantStep(isDelayed = true) }
            }
            // Follows visit creation under the same privilege that added HeightAndWeightStep
            // earlier in this flow.
            if (settingsManager.getUserPrivileges().requireHeightAndWeightBeforeOnlineVisit) {
                step {
                    UpdateHeightAndWeightAndLinkToVisitStep()
                }
            }
            // The full-screen intent permission is requested last, and only on API level 34
            // (UPSIDE_DOWN_CAKE) or later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                step {
                    RequestFullScreenIntentPermissionsStep()
                }
            }
        }.also {
            modelClone.add("exam_type", examType)
        }

        flow.runFlow(modelClone) { resultModel, endReason ->
            if (!isServiceLineSelected) {
                tytoServiceLinesDataHolder.setSelectedServiceLineId(null)
            }
            analyticsReporter.removeFlowState("isWelcomeVisit")
            analyticsReporter.removeFlowState("IsVideoTraining")
            when {
                endReason == FlowEndReason.COMPLETED -> {
                    val finishUrl = resultModel.get<String?>("finish_url") ?: ""
                    if (finishUrl.isNotEmpty()) {
                        model.add("finish_url", finishUrl)
                    }
                    onNext()
                }
                resultModel.get("FlowModelConsts_CHECK_CLINICIANS_AVAILABILITY_NO_CLINICIANS", false) -> {
                    moveToHomeScreen()
                }
                resultModel.exists("discard_url") -> {
                    val discardUrl = resultModel.get<String?>("discard_url") ?: "tyto://main"
                    model.add("discard_url", discardUrl)
                    onDiscard()
                }
                optionAutoSelected == true -> {
                    val finishUrl = resultModel.get<String?>("finish_url") ?: ""
                    if (finishUrl.isNotEmpty()) {
                        model.add("finish_url", finishUrl)
                        onNext()
                    } else {
                        model.add("discard_url", "tyto://main")
                        onDiscard()
                    }
                }
                else -> dispatchScreen("tyto://exam?extra_screen=FORWARD_EXAM")
            }
        }
    }

    // Marks the exam as finished on the connected device.
    private fun setExamStatusInDevice() {
        // Acts only in patient-search mode with a connected device, and only for an exam whose
        // serverId is zero or more; a missing exam or a negative id is skipped. Example: serverId
        // 42 leads to setExamStatus(42, ExamStatus.FINISHED.toServerStr()).
        if (settingsManager.getUserPrivileges().usePatientSearch) {
            if (deviceManager.isDeviceConnected) {
                model.getExamObject()?.serverId?.takeIf { it >= 0 }?.let {
                    deviceManager.setExamStatus(it, ExamStatus.FINISHED.toServerStr())
                }
            }
        }
    }

    /**
     * False once GENERAL_IMPRESSIONS_WERE_SHOWN is true. Otherwise it is true only for HISTORY or
     * OFFLINE_CCM_AS_NEEDED. A missing exam_type is read as ONLINE, so it gives false.
     */
    private fun needToAddGIStep(): Boolean {
        if (model.get<Boolean>("FlowModelConsts_GENERAL_IMPRESSIONS_WERE_SHOWN", false)) return false
        val examType = model.get("exam_type") ?: ExamType.ONLINE
        return examType == ExamType.HISTORY || examType == ExamType.OFFLINE_CCM_AS_NEEDED
    }

    /**
     * Symptoms are asked only in the cases where needToAddGIStep holds, and only when the model
     * has no SYMPTOMS key. Then it is true when no stored visit is found or that visit has null or
     * empty symptoms. Example: visit_id absent (read as -1) skips the lookup and gives true;
     * visit_id 7 with symptoms stored gives false.
     */
    private fun needToAddSymptomsStep(): Boolean {
        val localModel = model
        if (!needToAddGIStep()) return false
        if (localModel.exists("FlowModelConsts_SYMPTOMS")) return false
        val visitId = localModel.get<Int?>("visit_id") ?: -1
        // Only a positive visit_id is looked up, so 0 and -1 both count as having no visit.
        val visit = if (visitId > 0) dataStore.getVisit(visitId) else null
        if (visit == null || visit.symptoms.isNullOrEmpty()) return true
        return false
    }

    private fun moveToHomeScreen() {
        resetOfflineExamStartedEndedForDeepLinkPatient()
        model.add(
            "FlowModelConsts_FLOW_WAS_REDIRECTED_TO_NEW_USER_FLOW",
            "FlowModelConsts_FLOW_WAS_REDIRECTED_TO_NEW_USER_FLOW"
        )
        if (settingsManager.areFeedsEnabled()) {
            if (modelSafe?.get<Boolean>("FlowModelConsts_EXAM_CCM_MODE") != true) {
                dispatcher.dispatchUrl("tyto://main?active_feeds_tab=feedTab")
            } else if (modelSafe?.get<String?>("finish_url") == "tyto://main") {
                dispatcher.dispatchUrl("tyto://main")
            } else {
                dispatcher.dispatchUrl("tyto://main?active_feeds_tab=dashboardTab")
            }
        } else {
            dispatcher.dispatchUrl("tyto://main")
        }
        onSkip()
    }

    private fun resetOfflineExamStartedEndedForDeepLinkPatient() {
        // Resets the started/ended offline exam state only when the stateHolder reports an offline
        // deep link.
        if (stateHolder.isDeepLinkForOffline()) {
            stateHolder.resetOfflineExamStartedEndedForDeepLinkPatient()
        }
    }

    /**
     * Always sends the PREVISIT_EXIT_FLOW analytics event first. The skip survey is offered only
     * when surveys are enabled, the survey was not seen before, the exam type is not HISTORY (a
     * missing type is read as OFFLINE) and isTrainingFlow is not true. Every other case saves
     * directly.
     */
    private fun showDiscardSurvey() {
        val didSeeOfflineExitSurvey = stateHolder.getState(StateKey.didSeeOfflineExitSurvey)
        val examType = modelSafe?.get("exam_type") ?: ExamType.OFFLINE
        val examsDic = modelSafe?.get("FlowModelConsts_EXAMS_DIC") ?: emptyExamsMap()
        val attachmentList = modelSafe?.get("FlowModelConsts_CURRENT_ATTACHMENTS") ?: emptyAttachmentList()
        // The first entry of the exams map supplies the server id. With an empty map, Kotlin's
        // toString on the null value passes the string "null".
        val analyticsInfo = SurveyUtils.getAnalyticsForExam(
            examsDic.entries.firstOrNull()?.value?.serverId.toString(),
            attachmentList,
            AnalyticsScreenNames.POST_EXAM_OPTIONS,
            PreVisitExamExitReasons.DecisionScreenSaveAction
        )

        analyticsReporter.analyticsSystemEvent(
            categoryName = AnalyticsCategoryNames.OFFLINE_FLOW,
            actionName = AnalyticsActionNames.PREVISIT_EXIT_FLOW,
            screenName = AnalyticsScreenNames.POST_EXAM_OPTIONS,
            extraParams = analyticsInfo.toMap()
        )
        if (SurveyUtils.surveyEnabled(
                settingsManager,
                modelSafe
            ) && !didSeeOfflineExitSurvey && examType != ExamType.HISTORY && isTrainingFlow != true
        ) {
            // The seen flag is stored before the sheet is shown. Later calls skip the survey while
            // that state stays true, even if the sheet could not be shown below.
            stateHolder.setState(StateKey.didSeeOfflineExitSurvey, true)
            val skipOfflineBottomSheetDialogFragment =
                SkipOfflineBottomSheetDialogFragment.newInstance(
                    onSkip = {
                        if (it.isNotBlank()) {
                            postSkipSurvey(it)
                        } else {
                            saveAndExitConfirm()
                        }
                    },
                    canDismissSurvey = false
                )
            (NetworkChangeReceiver.contextProvider?.activityContext as? FragmentActivity)?.supportFragmentManager?.let {
                skipOfflineBottomSheetDialogFragment.show(
                    it,
                    skipOfflineBottomSheetDialogFragment::class.simpleName
                )
            } ?: saveAndExitConfirm()

        } else {
            saveAndExitConfirm()
        }
    }

    /**
     * Shows progress and posts one single-choice answer whose id and value are both
     * SKIP_DECISION_SCREEN_SURVEY_ followed by the selected choice. Example: choice X gives
     * SKIP_DECISION_SCREEN_SURVEY_X. Progress is hidden on both outcomes, and every outcome ends
     * in saveAndExitConfirm, sometimes through reportSaveAndExitConfirm.
     */
    private fun postSkipSurvey(selectedChoiceSurveyId: String) {
        dispatchUtilHandler.showProgress()
        val choiceId =
            "SKIP_DECISION_SCREEN_SURVEY_${selectedChoiceSurveyId}"
        // examId gets the smallest exam id, or null when the model has none.
        val disposable = surveyManager.postSurvey(
            PostSurveyPayload(
                type = "SKIP_DECISION_SCREEN_SURVEY",
                data = listOf(
                    mapOf(
                        "code" to "SKIP_DECISION_SCREEN_SURVEY",
                        "id" to choiceId,
                        "type" to "singleChoiceText",
                        "value" to choiceId
                    )
                ),
                isSurveySkipped = false,
                examId = modelSafe?.getExamIds()?.minOrNull()
            )
        ).subscribe(
            {
                dispatchUtilHandler.hideProgress()
                reportSelectedImpression(
                    choiceId
                )
                // Only the technical-issues and exam-too-hard choices also file an assistance
                // request before saving. Every other choice saves at once.
                if (selectedChoiceSurveyId == "SKIP_OFFLINE_SURVEY_TECHNICAL_ISSUES_MODE" || selectedChoiceSurveyId == "SKIP_OFFLINE_SURVEY_EXAM_TOO_HARD_MODE") {
                    reportSaveAndExitConfirm(choiceId)
                } else {
                    saveAndExitConfirm()
                }
            },
            {
                // A failed post is logged and does not stop the exit: progress is hidden and the
                // exam is still saved.
                TytoLogger.e(
                    TytoModule.TytoModuleGeneral,
                    "${ForwardExamStep::class.simpleName}.kt postSkipSurvey() failed - ${it.message}"
                )
                dispatchUtilHandler.hideProgress()
                saveAndExitConfirm()
            }
        )
        addDisposable(disposable)
    }

    /**
     * Reports the chosen survey answer as a PREVISIT_EXIT_FLOW_ANSWER event, with the full choice
     * id under SELECTED.
     */
    private fun reportSelectedImpression(selectedChoice: String) {
        val extraParams = mutableMapOf<AnalyticsExtraParamNames, String>()
        extraParams[AnalyticsExtraParamNames.SELECTED] = selectedChoice
        analyticsReporter.analyticsSystemEvent(
            categoryName = AnalyticsCategoryNames.OFFLINE_FLOW,
            actionName = AnalyticsActionNames.PREVISIT_EXIT_FLOW_ANSWER,
            screenName = AnalyticsScreenNames.POST_EXAM_OPTIONS,
            extraParams = extraParams.toMap()
        )
    }

    /**
     * Files an assistance request that carries the stored user's phone and email, the survey
     * context, and a message naming the uppercased screen and the choice, with examId 0.
     * saveAndExitConfirm runs in both the success and the error callback, so the save never waits
     * on this request succeeding.
     */
    private fun reportSaveAndExitConfirm(selectedChoice: String) {
        patientsController.submitAssistanceRequest(
            contact = "UserPhone=${dataStore.user?.phone}, UserEmail=${dataStore.user?.email}",
            context = "SKIP_DECISION_SCREEN_SURVEY",
            message = "${"On ${AnalyticsScreenNames.POST_EXAM_OPTIONS.value.uppercase()}, User selected - $selectedChoice"}",
            examId = 0
        ).subscribe({
            saveAndExitConfirm()
            TytoLogger.e(
                TytoModule.TytoModuleLogin,
                "${ForwardExamStep::class.simpleName}.kt reportSaveAndExitConfirm::sendSupportReport PASS"
            )
        }, {
            saveAndExitConfirm()
            TytoLogger.e(
                TytoModule.TytoModuleLogin,
                "${ForwardExamStep::class.simpleName}.kt reportSaveAndExitConfirm::sendSupportReport fail"
            )
        }).also { disposable ->
            addDisposable(disposable)
        }
    }

    private fun saveAndExitConfirm() {
        setExamStatusInDevice()
        val modelClone = model.clone()
        modelClone.add("exam_type", ExamType.OFFLINE)
        modelClone.add("FlowModelConsts_OFFLINE_EXAM_IS_STORED", true)
        modelClone.add("FlowModelConsts_IS_FORWARD_EXAM_FLOW", true)
        modelClone.add("FlowModelConsts_is_training", isTrainingFlow)
        if (modelClone.get<Boolean>("FlowModelConsts_IS_UNIDENTIFIED") != true) {
            modelClone.add(
                "finish_url",
                if (settingsManager.areFeedsEnabled()) "tyto://main?active_feeds_tab=lastExamsTab" else "tyto://main"
            )
        }

        val usePatientSearch = settingsManager.getUserPrivileges().usePatientSearch
        val enableShareRecentExams = !stateHolder.getState(StateKey.IsTrainingFlow) &&
            settingsManager.getUserParams().enableShareRecentExamsVisitFlow &&
            !settingsController.isProfUser

        // Here the resend list is written only when the share gate is open; this path has no
        // share-choice step.
        if (enableShareRecentExams) {
            modelClone.addResendExams(modelClone.getShareExamsIds().toList())
        }

        // Creates the offline visit first. The patient-history flow follows only when feeds are
        // off, the view mode is not historyView and patient search is off. A reset to the entry
        // point follows only for an offline deep link in patient-search mode.
        flowBuilder {
            step {
                flowManager.getCreateOfflineVisitStep()
            }
            // This condition reads the step's own model, not the clone, while the history flow
            // runs on the clone.
            if (!settingsManager.areFeedsEnabled() && model.get("FlowModelConsts_EXAM_VIEW_MODE", "") != "historyView" && !usePatientSearch) { // patient history
                flow {
                    flowManager.patientHistoryExamFlow()
                }
            }

            if (stateHolder.isDeepLinkForOffline() && usePatientSearch) {
                step {
                    ResetToEntryPointStep(true)
                }
            }

        }.runFlow(modelClone) { resultModel, _ ->
            if (!isServiceLineSelected) {
                tytoServiceLinesDataHolder.setSelectedServiceLineId(null)
            }
            analyticsReporter.removeFlowState("isWelcomeVisit")
            analyticsReporter.removeFlowState("IsVideoTraining")
            val tryLogoutOk = resultModel.get("FlowModelConsts_TRY_LOGOUT_OK_DISPATCHED", false)
            model.add("FlowModelConsts_TRY_LOGOUT_OK_DISPATCHED", tryLogoutOk)
            resetOfflineExamStartedEndedForDeepLinkPatient()
            if (tryLogoutOk) {
                onNext()
                return@runFlow
            }
            // The result's finish_url becomes both discard_url and finish_url before onDiscard. It
            // is empty when IS_UNIDENTIFIED skipped it above and no child step set one, and then
            // the step ends with onNext.
            val discardUrl = resultModel.get("finish_url", "")
            if (discardUrl.isNotEmpty()) {
                model.add("discard_url", discardUrl)
                model.add("finish_url", discardUrl)
                onDiscard()
            } else {
                onNext()
            }
        }
    }

    private fun shareConfirm() {
        setExamStatusInDevice()
        val modelClone = model.clone()
        modelClone.add("exam_type", ExamType.OFFLINE)
        modelClone.add("FlowModelConsts_OFFLINE_EXAM_IS_STORED", true)
        modelClone.add("FlowModelConsts_IS_FORWARD_EXAM_FLOW", true)
        modelClone.add("finish_url", "tyto://main")
        
        val enableShareRecentExams = !stateHolder.getState(StateKey.IsTrainingFlow) &&
            settingsManager.getUserParams().enableShareRecentExamsVisitFlow &&
            !settingsController.isProfUser

        if (enableShareRecentExams) {
            modelClone.addResendExams(modelClone.getShareExamsIds().toList())
        }
        
        flowBuilder {
            if (enableShareRecentExams && !modelClone.get("WAS_CHOOSE_SHARE_EXAM_SHOWN", false)) {
                step { ChooseShareExamsStep(true) }
            }
            step {
                flowManager.getCreateOfflineVisitStep()
            }
            step {// My physicians list
                flowManager.getMyPhysiciansStep()
            }
        }.runFlow(modelClone) { resultModel, endReason ->
            if (!isServiceLineSelected) {
                tytoServiceLinesDataHolder.setSelectedServiceLineId(null)
            }
            analyticsReporter.removeFlowState("isWelcomeVisit")
            analyticsReporter.removeFlowState("IsVideoTraining")
            resetOfflineExamStartedEndedForDeepLinkPatient()
            // If user cancelled the flow, return to the forward exam screen
            if (endReason == FlowEndReason.DISMISSED) {
                dispatchScreen("tyto://exam?extra_screen=FORWARD_EXAM")
                return@runFlow
            }
            
            val discardUrl = resultModel.get("finish_url", "")
            if (discardUrl.isNotEmpty()) {
                dispatcher.dispatchUrl(discardUrl)
                model.add("FlowModelConsts_WAS_DISPATCHED_OUT_OF_THE_FLOW", true)
                onDiscard()
            } else {
                onNext()
            }
        }
    }

    private fun autoSelectOneOption(): Boolean {
        // Both getUserPrivileges() and getUserPrivileges(true) must have
        // autoSelectOnlyOptionPostExam, and the stateHolder must not be in a training flow.
        // Otherwise nothing is auto-selected.
        if (!settingsManager.getUserPrivileges().autoSelectOnlyOptionPostExam ||
            !settingsManager.getUserPrivileges(true).autoSelectOnlyOptionPostExam ||
            stateHolder.getState(StateKey.IsTrainingFlow)
        ) {
            return false
        }

        val enabledOptions = collectEnabledPostExamOptions()
        // Auto-selection needs exactly one enabled option. Zero or several return false, and
        // onEnter then shows the screen.
        if (enabledOptions.size == 1) {
            // The option's service line, if it has one, becomes the selected line. The child
            // callbacks clear it again when isServiceLineSelected was false on entry.
            enabledOptions[0].serviceLineId?.let {
                tytoServiceLinesDataHolder.setSelectedServiceLineId(it)
            }
            optionAutoSelected = true
            // Each branch logs a POST_EXAM_AUTO_SELECTION impression for the chosen option and
            // then calls the same public method the option uses elsewhere.
            when (enabledOptions[0].serviceOptionType) {
                TytoServiceOptionType.SEE_CLINICIAN_ONLINE -> {
                    analyticsReporter.analyticsImpression(
                        AnalyticsCategoryNames.POST_EXAM_AUTO_SELECTION,
                        AnalyticsActionNames.SEND_TO_CLINICIAN_ONLINE,
                        AnalyticsScreenNames.POST_EXAM_OPTIONS
                    )
                    seeOnline()
                }

                TytoServiceOptionType.SEND_TO_CLINICIAN -> {
                    analyticsReporter.analyticsImpression(
                        AnalyticsCategoryNames.POST_EXAM_AUTO_SELECTION,
                        AnalyticsActionNames.SEND_TO_CLINICIAN,
                        AnalyticsScreenNames.POST_EXAM_OPTIONS
                    )
                    sendToClinician()
                }

                TytoServiceOptionType.STORE -> {
                    analyticsReporter.analyticsImpression(
                        AnalyticsCategoryNames.POST_EXAM_AUTO_SELECTION,
                        AnalyticsActionNames.SAVE_LOCALLY,
                        AnalyticsScreenNames.POST_EXAM_OPTIONS
                    )
                    save()
                }

                TytoServiceOptionType.SHARE -> {
                    analyticsReporter.analyticsImpression(
                        AnalyticsCategoryNames.POST_EXAM_AUTO_SELECTION,
                        AnalyticsActionNames.SHARE,
                        AnalyticsScreenNames.POST_EXAM_OPTIONS
                    )
                    share()
                }

                TytoServiceOptionType.PUBLISH -> {
                    analyticsReporter.analyticsImpression(
                        AnalyticsCategoryNames.POST_EXAM_AUTO_SELECTION,
                        AnalyticsActionNames.PUBLISH,
                        AnalyticsScreenNames.POST_EXAM_OPTIONS
                    )
                    // With enableConvergeEmbeddedIntegration on, PUBLISH is not run automatically.
                    // optionAutoSelected and the service-line choice are rolled back, and false
                    // makes onEnter show the screen instead.
                    if (!settingsManager.getUserParams().enableConvergeEmbeddedIntegration) {
                        publish()
                    } else {
                        optionAutoSelected = null
                        if (!isServiceLineSelected) {
                            tytoServiceLinesDataHolder.setSelectedServiceLineId(null)
                        }
                        return false
                    }
                }

                TytoServiceOptionType.OFFLINE_EXAM_TO_CONVERGE -> {
                    proceedVisitIntakeWebView(TytoServiceOptionType.OFFLINE_EXAM_TO_CONVERGE)
                }

                TytoServiceOptionType.OFFLINE_EXAM_TO_TELADOC -> {
                    sendToTeladoc()
                }

                else -> {}
            }
            return true
        }

        return false
    }

    /**
     * Builds the candidate options. If service lines exist and one is selected, only its options
     * are used; if none is selected, every line's options are used. With no service lines, one set
     * is built for a null line. Only enabled entries are kept. Example: two lines, none selected,
     * each with only STORE enabled, give two entries, so nothing is auto-selected.
     */
    private fun collectEnabledPostExamOptions(): List<TytoServiceOptionAvailabilityData> {
        val serviceLines = tytoServiceLinesDataHolder
            .getServiceLines(ServiceTypesFlow.DEFAULT)

        val options = mutableListOf<TytoServiceOptionAvailabilityData>()
        if (serviceLines.isNotEmpty()) {
            tytoServiceLinesDataHolder.getSelectedServiceLine()?.apply {
                options.addAll(getServiceLineOptionsAvailabilityData(this))
            } ?: serviceLines.forEach { tytoServiceLine ->
                options.addAll(getServiceLineOptionsAvailabilityData(tytoServiceLine))
            }
        } else {
            options.addAll(getServiceLineOptionsAvailabilityData(null))
        }

        return options.filter { it.isEnabled }
    }

    /**
     * Returns six entries in a fixed order. Each is tagged with the line's serviceLineId (null for
     * a null line or missing info) and enabled by the matching TytoServiceOptionsManager check for
     * that line.
     */
    private fun getServiceLineOptionsAvailabilityData(tytoServiceLine: TytoServiceLine?): List<TytoServiceOptionAvailabilityData> {
        return listOf(
            TytoServiceOptionAvailabilityData(
                serviceLineId = tytoServiceLine?.serviceLineInfo?.serviceLineId,
                serviceOptionType = TytoServiceOptionType.SEE_CLINICIAN_ONLINE,
                isEnabled = tytoServiceOptionsManager.isOnlineAfterOfflineEnabled(tytoServiceLine)
            ),
            TytoServiceOptionAvailabilityData(
                serviceLineId = tytoServiceLine?.serviceLineInfo?.serviceLineId,
                serviceOptionType = TytoServiceOptionType.SEND_TO_CLINICIAN,
                isEnabled = tytoServiceOptionsManager.isSendToClinicianEnabled(tytoServiceLine)
            ),
            TytoServiceOptionAvailabilityData(
                serviceLineId = tytoServiceLine?.serviceLineInfo?.serviceLineId,
                serviceOptionType = TytoServiceOptionType.STORE,
                isEnabled = tytoServiceOptionsManager.isStoreEnabled(tytoServiceLine)
            ),
            TytoServiceOptionAvailabilityData(
                serviceLineId = tytoServiceLine?.serviceLineInfo?.serviceLineId,
                serviceOptionType = TytoServiceOptionType.SHARE,
                isEnabled = tytoServiceOptionsManager.isShareEnabled(tytoServiceLine)
            ),
            TytoServiceOptionAvailabilityData(
                serviceLineId = tytoServiceLine?.serviceLineInfo?.serviceLineId,
                serviceOptionType = TytoServiceOptionType.PUBLISH,
                isEnabled = tytoServiceOptionsManager.isPublishEnabled(tytoServiceLine)
            ),
            TytoServiceOptionAvailabilityData(
                serviceLineId = tytoServiceLine?.serviceLineInfo?.serviceLineId,
                serviceOptionType = TytoServiceOptionType.OFFLINE_EXAM_TO_TELADOC,
                isEnabled = tytoServiceOptionsManager.isTeladocPublishEnabled(tytoServiceLine)
            )
        )
    }
}
