/*
 * Assembles the app's multi-step journeys out of Step objects with the flowBuilder DSL. These
 * include online and offline visits, exam viewing, billing, consent, surveys, device sub-flows,
 * insurance sub-flows and guest sub-flows. Most methods only return a Flow or a Step, and a nested
 * flow is embedded either with flow { } or by turning a built Flow into one Step with toStep().
 * Which steps are included depends on SettingsManager flags, user privileges, the training-flow
 * state in StateHolder and the Android SDK level, all read while each builder block runs. The
 * dispatcher and exam manager live in mutable fields that initActionDispatcherAndExamManager must
 * fill before the flows that use them. openExamInfo, runFlowAndReturnToCurrentScreen and
 * startUnidentifiedExamsAssigningFlow start flows themselves and route navigation when those flows
 * end.
 */
package com.torbevik.domain.flow

import android.app.Activity
import android.os.Build
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.disclaimer.FeatureDisclaimerFactory
import com.torbevik.domain.exam.AddPatientHistoryItemDetailedDataStep
import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.exam.addExamObject
import com.torbevik.domain.exam.ExternalExamsStep
import com.torbevik.domain.exam.GetExamAttachmentsStep
import com.torbevik.domain.exam.OfflineIntegrationSummaryStep
import com.torbevik.domain.exam.exam_sent.ExamSentConfirmationStep
import com.torbevik.domain.exam.exam_sent.GetShareCodeStep
import com.torbevik.domain.exam.forward_exam.ForwardExamStep
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.insights.InsightsManager
import com.torbevik.domain.interfaces.PlatformDelegate
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.ExamType
import com.torbevik.domain.models.PatientHistoryTypeTwoEntryState
import com.torbevik.domain.models.QuestionnaireType
import com.torbevik.domain.models.SkipTytoExamPage
import com.torbevik.domain.models.Visit
import com.torbevik.domain.offline.AttachmentsStep
import com.torbevik.domain.offline.OfflineExamReflectionStep
import com.torbevik.domain.privileges.UserPrivileges
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.training.TrainingVisitVideoStep
import com.torbevik.domain.visit.join.CheckIfOfflineExamIsInProgressOrTryToJoinOnlineStep
import com.torbevik.domain.visit.join.GetActiveVisitForPatientStep
import com.torbevik.domain.visit.join.JoinActiveVisitConfirmationStep
import com.torbevik.domain.visit.join.JoinVisitAlertStep
import com.torbevik.domain.visit.join.LeaveOfflineExamBeforeOnlineStep
import com.torbevik.feature.pro_visits_consent.steps.TytoProVisitsConsentContactDetailsStep
import com.torbevik.feature.pro_visits_consent.steps.TytoProVisitsConsentContactDetailsStepFlowType
import com.torbevik.feature.pro_visits_consent.steps.TytoProVisitsConsentSendStep
import com.torbevik.feature.pro_visits_consent.steps.TytoProVisitsConsentSentSuccessfullyStep
import com.torbevik.feature.visit_label.steps.TytoVisitLabelStep
import com.torbevik.flows.core.flow.Flow
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.flow.toFlow
import com.torbevik.flows.core.flow.toStep
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.Step
import com.torbevik.flows.feature.addAndReport
import com.torbevik.flows.feature.add_guest.AddGuestConfirmationStep
import com.torbevik.flows.feature.add_guest.AddGuestFormStep
import com.torbevik.flows.feature.add_guest.AddGuestMultipleStep
import com.torbevik.flows.feature.add_guest.PostGuestParticipantStep
import com.torbevik.flows.feature.ccm.checkups.CcmAsthmaGuidelinesStep
import com.torbevik.flows.feature.ccm.checkups.CcmBtAttachmentsStep
import com.torbevik.flows.feature.ccm.checkups.CcmCheckInsightsConsentStep
import com.torbevik.flows.feature.ccm.checkups.CcmStartExamWelcomeStep
import com.torbevik.flows.feature.ccm.checkups.CheckBtDevicePairedStep
import com.torbevik.flows.feature.ccm.checkups.CreateCcmExamStep
import com.torbevik.flows.feature.ccm.checkups.ListCcmRecommendedCheckupsStep
import com.torbevik.flows.feature.general_impression.RecordVideoStep
import com.torbevik.flows.feature.general_impression.RequestCameraAndMicPermissionBlockerStep
import com.torbevik.flows.feature.general_impression.ReviewAndUploadVideoStep
import com.torbevik.flows.feature.general_impression.StartGeneralImpressionStep
import com.torbevik.flows.feature.height_and_weight.HeightAndWeightStep
import com.torbevik.flows.feature.height_and_weight.UpdateHeightAndWeightAndLinkToVisitStep
import com.torbevik.flows.feature.history.PatientHistoryStep
import com.torbevik.flows.feature.message.MessagesStep
import com.torbevik.flows.feature.my_physician.MyPhysiciansStep
import com.torbevik.flows.feature.pairing.DevicePairingStep
import com.torbevik.flows.feature.pairing_wizard.PairingWizardStep
import com.torbevik.flows.feature.registration.steps.ChooseCountryStep
import com.torbevik.flows.feature.registration.steps.ChooseStateStep
import com.torbevik.flows.feature.registration.steps.ChooseZipCodeStep
import com.torbevik.flows.feature.registration.steps.GetGpsLocationStep
import com.torbevik.flows.feature.registration.steps.GetLoggedUserStep
import com.torbevik.flows.feature.survey.CancelledVisitSurveyStep
import com.torbevik.flows.feature.survey.PnSurveyStep
import com.torbevik.flows.feature.survey.PostSurveyStep
import com.torbevik.flows.feature.survey.PostVisitSurveyStep
import com.torbevik.flows.feature.survey.symptoms.SymptomsOfflineSurveyStep
import com.torbevik.flows.feature.survey.symptoms.SymptomsSurveyStep
import com.torbevik.flows.feature.wheezes.InsightsAnalyzingStep
import com.torbevik.flows.feature.wheezes.InsightsResultsStep
import com.torbevik.flows.feature.wheezes.InsightsViewResultsStep
import com.torbevik.flows.feature.wheezes.InsightsWelcomeStep
import com.torbevik.flows.steps.CheckCliniciansAvailabilityForOfflineToOnlineStep
import com.torbevik.flows.steps.CheckCliniciansAvailabilityStep
import com.torbevik.flows.steps.CheckForExistingVisitStep
import com.torbevik.flows.steps.CheckIfPhoneCallRunningStep
import com.torbevik.flows.steps.ChooseProviderStep
import com.torbevik.flows.steps.GetExternalVisitNotesStep
import com.torbevik.flows.steps.JoinOnlineVisitAccordingToStatusStep
import com.torbevik.flows.steps.RateAppStep
import com.torbevik.flows.steps.RequestFullScreenIntentPermissionsStep
import com.torbevik.flows.steps.RequestPermissionsStep
import com.torbevik.flows.steps.RequestPushNotificationPermissionsStep
import com.torbevik.flows.steps.ResetToEntryPointStep
import com.torbevik.flows.steps.ShowVisitSummaryStep
import com.torbevik.flows.steps.ShowVisitWebSummaryStep
import com.torbevik.flows.steps.UpdateTrainingDoneStep
import com.torbevik.flows.steps.ValidateAllPreviousStepsFinishedDataProcessingStep
import com.torbevik.flows.steps.VisitPhoneNumberCallbackStep
import com.torbevik.flows.steps.WifiValidationStep
import com.torbevik.flows.steps.attach_exams.AttachExamsToVisitStep
import com.torbevik.flows.steps.billing.BillingPrePaymentStep
import com.torbevik.flows.steps.billing.BillingWebViewStep
import com.torbevik.flows.steps.billing.ChooseHealthInsuranceStep
import com.torbevik.flows.steps.choose_exams.ChooseShareExamsStep
import com.torbevik.flows.steps.consent.GeneralConsentStep
import com.torbevik.flows.steps.consent.HandleConsentStep
import com.torbevik.flows.steps.device.SyncTdToExamStep
import com.torbevik.flows.steps.device.TytoDeviceConnectedBlockStep
import com.torbevik.flows.steps.device.VerifyConnectToTytoHomeMonitoringStep
import com.torbevik.flows.steps.device.VerifyConnectToTytoOrAddExternalOnlyStep
import com.torbevik.flows.steps.device.VerifyConnectToTytoSmartChatStep
import com.torbevik.flows.steps.device.VerifyDeviceIsReadyToStartExamOrShowFinishExamPopupStep
import com.torbevik.flows.steps.disclaimer.FeatureDisclaimerStep
import com.torbevik.flows.steps.exam.PublishExamStep
import com.torbevik.flows.steps.exam.SetSharedExamsReadyForReviewStep
import com.torbevik.flows.steps.first.AskToShowNewNoteStep
import com.torbevik.flows.steps.first.CheckNewVisitNoteStep
import com.torbevik.flows.steps.first.NotesType
import com.torbevik.flows.steps.offline.CreateExamStep
import com.torbevik.flows.steps.offline.CreateOfflineVisitStep
import com.torbevik.flows.steps.offline.DeleteExamAttachmentStep
import com.torbevik.flows.steps.offline.ListRecommendedCheckupsBySymptomsListStep
import com.torbevik.flows.steps.offline.RestoreRecommendedCheckupsListStep
import com.torbevik.flows.steps.offline.StoreRecommendedCheckupsListStep
import com.torbevik.flows.steps.online.CreateOnlineVisitStep
import com.torbevik.flows.steps.service_selection.GetServicesForPatientStep
import com.torbevik.flows.steps.smart_intake.ShowSmartIntakeChatStep
import com.torbevik.flows.steps.teladoc.GetTeladocInsurancePayersStep
import com.torbevik.flows.steps.teladoc.InsuranceDetailsInputStep
import com.torbevik.flows.steps.terms.TeladocTermsStep
import com.torbevik.flows.steps.unidentified_exams.AssignUnidentifiedExamToPatientStep
import com.torbevik.flows.steps.unidentified_exams.GoToHomeIfUnidentifiedExamStep
import com.torbevik.flows.steps.unidentified_exams.UnidentifiedExamsListStep
import com.torbevik.flows.steps.visitIntake.CheckVisitAllowedForMinorStep
import com.torbevik.flows.steps.visitIntake.TeladocVisitIntakeWebViewStep
import com.torbevik.flows.steps.visitIntake.VerifyTeladocInsuranceDetailsStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.isOneOf
import java.lang.ref.WeakReference
import java.util.EnumSet
import java.util.UUID

/**
 * Only settingsManager, insightsManager and stateHolder feed the branching decisions. dataStore is
 * handed to the history-item steps, platformDelegate is used for screen navigation, and
 * joinVisitAlertStep is put into the join flow as the injected instance.
 */
class FlowManagerImpl(
    private val settingsManager: SettingsManager,
    private val insightsManager: InsightsManager,
    private val dataStore: DataStore,
    private val joinVisitAlertStep: JoinVisitAlertStep,
    private val platformDelegate: PlatformDelegate,
    private val stateHolder: StateHolder
): FlowManager {

    /**
     * Stays null until initActionDispatcherAndExamManager runs. The open-exam and visit-info flows
     * dereference it with !!, so using them before injection throws a NullPointerException.
     * openExamInfo, runFlowAndReturnToCurrentScreen and the unidentified-exams flow check for null
     * and skip the work instead.
     */
    private var dispatcher: IActionDispatcher? = null
    /**
     * Handed to the attachment and history-item steps, and follows the same null rules as
     * dispatcher.
     */
    private var examManager: ExamManager? = null

    /**
     * Must run before any flow that dereferences these fields with !!. Calling it again replaces
     * both references.
     */
    override fun initActionDispatcherAndExamManager(dispatcher: IActionDispatcher, examManager: ExamManager) {
        this.dispatcher = dispatcher
        this.examManager = examManager
    }

    /**
     * Passes the same flag for both parameters, so a caller that asks for the confirmation alert
     * is also treated as joining an active visit. For example, true becomes (true, true), which
     * also drops the location steps from the consent sub-flow, and false becomes (false, false).
     */
    override fun getStartActiveVisitFlow(showConfirmAlert: Boolean): Flow =
        getStartActiveVisitFlow(showConfirmAlert, showConfirmAlert)

    /**
     * The two flags are independent here. showConfirmAlert only adds the confirmation step, and
     * isJoinActiveVisitFlow only shapes the consent sub-flow. The join step always comes last,
     * after permissions, the device check, the phone-call check and any exam sharing.
     */
    override fun getStartActiveVisitFlow(showConfirmAlert: Boolean, isJoinActiveVisitFlow: Boolean): Flow =
        flowBuilder {
            step { GetServicesForPatientStep() }

            // The confirmation step runs after the services lookup and before the active visit is
            // fetched, and only when showConfirmAlert is true.
            if(showConfirmAlert) {
                step {
                    JoinActiveVisitConfirmationStep()
                }
            }

            step {
                GetActiveVisitForPatientStep()
            }

            step {
                WifiValidationStep()
            }

            // Embedded as a whole sub-flow of general consent followed by consent handling. With
            // true, getGeneralConsentStep leaves out the location permission and GPS steps.
            flow {
                getAskToSeeDoctorFlow(isJoinActiveVisitFlow)
            }

            step {
                RequestPushNotificationPermissionsStep()
            }

            step {
                RequestPermissionsStep(getOnlineFlowPermissions(), isRequired = true)
            }

            // Users whose device ownership is known and who have no device skip the
            // device-connected blocker entirely.
            if (settingsManager.isDeviceOwnershipUnknownOrHasDevice()) {
                step {
                    TytoDeviceConnectedBlockStep()
                }
            }

            step {
                getCheckIfPhoneCallRunningStep()
            }

            // Exam sharing needs all three conditions: not a training run, the share flag in the
            // user params, and the user-type check. Choosing exams is declared before attaching
            // them, and both come before the join step.
            if (
                !stateHolder.getState(StateKey.IsTrainingFlow) &&
                settingsManager.getUserParams().enableShareRecentExamsVisitFlow &&
                settingsManager.isEpicUser()
            ) {
                step { ChooseShareExamsStep() }

                step {
                    AttachExamsToVisitStep()
                }
            }

            step {
                JoinOnlineVisitAccordingToStatusStep()
            }
        }

    /**
     * Unlike getStartActiveVisitFlow, this flow opens with the injected alert step and an
     * offline-exam check. It requests camera, mic, push, phone-state and location permissions
     * before Wi-Fi validation, and fetches the active visit only after the consent and device
     * steps.
     */
    override fun getJoinActiveVisitFlow(): Flow =
        flowBuilder {
            // Every flow built here reuses the same injected JoinVisitAlertStep instance rather
            // than creating a new one.
            step {
                joinVisitAlertStep
            }

            step {
                CheckIfOfflineExamIsInProgressOrTryToJoinOnlineStep()
            }

            step {
                RequestCameraAndMicPermissionBlockerStep()
            }

            step {
                RequestPushNotificationPermissionsStep()
            }

            // The phone-state permission is requested only on Android 12 (API 31, VERSION_CODES.S)
            // and later, and it is mandatory there.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                step {
                    RequestPermissionsStep(arrayListOf("permission_read_phone_state"), isRequired = true)
                }
            }

            // Location is requested with isRequired = false, so a refusal does not block the rest
            // of the flow.
            step {
                RequestPermissionsStep(arrayListOf("permission_coarse_location", "permission_fine_location"), isRequired = false)
            }

            step {
                WifiValidationStep()
            }

            // Always passes true, so the consent sub-flow never adds its own location request
            // here; the location request above covers it.
            flow {
                getAskToSeeDoctorFlow(true)
            }

            if (settingsManager.isDeviceOwnershipUnknownOrHasDevice()) {
                step {
                    TytoDeviceConnectedBlockStep()
                }
            }

            step {
                GetActiveVisitForPatientStep()
            }

            step {
                LeaveOfflineExamBeforeOnlineStep()
            }

            step {
                CheckIfPhoneCallRunningStep()
            }

            step {
                JoinOnlineVisitAccordingToStatusStep()
            }
        }

    /**
     * Returns a new instance on every call.
     */
    override fun getPairingWizardStep(): Step = PairingWizardStep()

    /**
     * shouldLogoutAfterEndFlow matters only when andResetToMainScreen is true, because only
     * ResetToEntryPointStep receives it. With false, the flow ends after the summary, with no
     * rating prompt and no reset.
     */
    override fun getVisitSummaryFlow(andResetToMainScreen: Boolean, shouldLogoutAfterEndFlow: Boolean): Flow =
        flowBuilder {
            step {
                GetExternalVisitNotesStep()
            }

            step {
                ShowVisitSummaryStep()
            }

            if (andResetToMainScreen) {
                step {
                    RateAppStep()
                }

                step {
                    ResetToEntryPointStep(shouldLogoutAfterEndFlow)
                }
            }
        }

    /**
     * Same shape as getVisitSummaryFlow, but it has no external-notes step before the summary.
     */
    override fun getVisitWebSummaryFlow(andResetToMainScreen: Boolean, shouldLogoutAfterEndFlow: Boolean): Flow =
        flowBuilder {
            step {
                ShowVisitWebSummaryStep()
            }

            if (andResetToMainScreen) {
                step {
                    RateAppStep()
                }

                step {
                    ResetToEntryPointStep(shouldLogoutAfterEndFlow)
                }
            }
        }

    /**
     * Rough order of the flow: permission and availability checks, the device steps for non-chat
     * questionnaires, the existing-visit check and join, then consent and provider choice. After
     * that come the optional general impression, questionnaire, billing, height/weight, label and
     * guest steps. Visit creation comes last, followed by the updates that need the created visit.
     */
    override fun getOnlineExamFlow(enableAddGuest: Boolean): Flow =
        flowBuilder {
            // Read once while the builder runs and used only for the AttachExamsToVisitStep after
            // visit creation. Unlike getStartActiveVisitFlow, this does not check the user type
            // and adds no ChooseShareExamsStep.
            val shareRecentExams = !stateHolder.getState(StateKey.IsTrainingFlow) &&
                    settingsManager.getUserParams().enableShareRecentExamsVisitFlow

            step {
                RequestCameraAndMicPermissionBlockerStep() // check camera and mic
            }

            step {
                CheckCliniciansAvailabilityStep() // list clinicians availability
            }

            step {
                RequestPushNotificationPermissionsStep()
            }

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                step {
                    RequestPermissionsStep(arrayListOf("permission_read_phone_state"), isRequired = true)
                }
            }

            // Optional location request built through the factory method, which relies on the
            // interface defaults for the last three parameters.
            step {
                getRequestPermissionsStep(listOf("permission_coarse_location", "permission_fine_location"), false)
            }

            step {
                WifiValidationStep()
            }

            // Read once and shared by the two device blocks, of which at most one is added. For
            // Chat, pairing follows the chat questionnaire. Otherwise it comes before the
            // existing-visit check. For example, Internal with an owned device pairs right after
            // Wi-Fi validation.
            val questionnaireType = settingsManager.getVisitQuestionnaireType()

            if (questionnaireType != QuestionnaireType.Chat &&
                settingsManager.isDeviceOwnershipUnknownOrHasDevice()
            ) {
                step {
                    getDevicePairingStep()
                }

                step {
                    getTytoDeviceConnectedBlockStep()
                }
            }

            step {
                CheckForExistingVisitStep()
            }

            step {
                JoinOnlineVisitAccordingToStatusStep()
            }

            flow {
                getAskToSeeDoctorFlow(false)
            }

            step {
                getChooseProviderStep()
            }

            // Each call to getGeneralImpressionStep generates a new flow id, so this run's
            // recording steps share an id that no other run uses.
            if (settingsManager.getUserPrivileges().canPerformGeneralImpressionCheckupOnline) {
                step {
                    getGeneralImpressionStep()
                }
            }

            // getQuestionnaireStep returns null for NONE, and then no questionnaire step is added.
            getQuestionnaireStep()?.let { step { it } }

            if (questionnaireType == QuestionnaireType.Chat &&
                settingsManager.isDeviceOwnershipUnknownOrHasDevice()
            ) {
                step {
                    getDevicePairingStep()
                }

                step {
                    getTytoDeviceConnectedBlockStep()
                }
            }

            step {
                TrainingVisitVideoStep()
            }

            // When billing is enabled, the sub-flow runs health-insurance choice, pre-payment and
            // then the billing web view.
            if (settingsManager.getGeneralParams().enableBilling) {
                flow {
                    getBillingFlow()
                }
            }

            step {
                VisitPhoneNumberCallbackStep()
            }

            // This step collects height and weight before the visit exists. The same privilege
            // later adds UpdateHeightAndWeightAndLinkToVisitStep after creation, so both checks
            // read the same flag.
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
            
            // Guests are gathered before the visit is created with shouldPost = false, so this
            // sub-flow posts nothing. PostGuestParticipantStep(true), added below under the same
            // flag, runs once the visit has been created.
            if (enableAddGuest) {
                flow {
                    getAddGuestFlow(isMultiple = true, isDelayedPost = true, shouldPost = false)
                }
            }

            // Placed directly before visit creation, after every data-gathering step above it.
            step {
                getValidateAllPreviousStepsFinishedDataProcessingStep()
            }

            step {
                getCreateOnlineVisitStep()
            }

            // Uses the flag computed at the top of the builder; attaching only happens after the
            // visit has been created.
            if (shareRecentExams) {
                step {
                    AttachExamsToVisitStep()
                }
            }

            if (enableAddGuest) {
                step {
                    PostGuestParticipantStep(true)
                }
            }

            if (settingsManager.getUserPrivileges().requireHeightAndWeightBeforeOnlineVisit) {
                step {
                    UpdateHeightAndWeightAndLinkToVisitStep()
                }
            }

            // Added last, and only on Android 14 (API 34, UPSIDE_DOWN_CAKE) and later.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                step {
                    RequestFullScreenIntentPermissionsStep()
                }
            }
        }

    /**
     * The offline exam path has optional questionnaire and checkup steps. Then comes exam
     * creation, the sync block and attachments, followed by the optional general impression,
     * validation, guidelines and forwarding.
     */
    override fun getOfflineExamFlow(): Flow =
        flowBuilder {
            step {
                CheckCliniciansAvailabilityForOfflineToOnlineStep()
            }

            // Read once. NONE also counts as "not Chat", so with NONE the connection check and the
            // disclaimer are added here while the whole questionnaire block below is skipped.
            val questionnaireType = settingsManager.getOfflineVisitQuestionnaireType()

            if (questionnaireType != QuestionnaireType.Chat) {
                step {
                    VerifyConnectToTytoOrAddExternalOnlyStep()
                }

                // Each read of the getter builds a new disclaimer step, or returns null for users
                // who are not pro unguided, in which case nothing is added.
                featureDisclaimerStep?.let {
                    step { it }
                }
            }

            // Everything in this block depends on a questionnaire existing, so with NONE the
            // device-ready check and the symptom-based checkup listing are dropped as well. For
            // Chat, the connection check and the disclaimer come right after the chat step instead
            // of before it.
            getQuestionnaireOfflineStep()?.let {
                step { it }

                if (questionnaireType == QuestionnaireType.Chat) {
                    step {
                        VerifyConnectToTytoSmartChatStep()
                    }

                    featureDisclaimerStep?.let {
                        step { it }
                    }
                }

                step {
                    VerifyDeviceIsReadyToStartExamOrShowFinishExamPopupStep()
                }

                step {
                    ListRecommendedCheckupsBySymptomsListStep()
                }
            }

            step {
                CreateExamStep()
            }

            // The sync, store and reflection steps are skipped only when patient search is used
            // and the exam page setting is ALWAYS_SKIP. For example, usePatientSearch=false keeps
            // them for any skip setting, and usePatientSearch=true keeps them unless the setting
            // is ALWAYS_SKIP.
            if (!settingsManager.getUserPrivileges().usePatientSearch ||
                settingsManager.getGeneralParams().skipTytoExamPage != SkipTytoExamPage.ALWAYS_SKIP) {
                step {
                    SyncTdToExamStep()
                }

                step {
                    StoreRecommendedCheckupsListStep()
                }

                step {
                    OfflineExamReflectionStep()
                }
            }

            step {
                AttachmentsStep()
            }

            if(settingsManager.getUserPrivileges().canPerformGeneralImpressionCheckupOffline) {
                step {
                    getGeneralImpressionStep()
                }
            }

            step {
                getValidateAllPreviousStepsFinishedDataProcessingStep()
            }

            step {
                CcmAsthmaGuidelinesStep()
            }

            step {
                ForwardExamStep()
            }
        }

    /**
     * Computed property, so every read repeats the user-type check and the insight configuration
     * lookup and returns a new FeatureDisclaimerStep. The disclaimer types are derived from the
     * current insight configurations by FeatureDisclaimerFactory.
     */
    private val featureDisclaimerStep: FeatureDisclaimerStep?
        get() = if(settingsManager.isProUnguidedUser()) {
            val insightConfigurations = insightsManager.getInsightConfigurations()
            val disclaimerTypes = FeatureDisclaimerFactory.fromInsightConfigurationsToDisclaimerTypes(insightConfigurations)
            FeatureDisclaimerStep(disclaimerTypes)
        } else {
            null
        }

    /**
     * Single-step flow, the same step that ends the offline exam flows.
     */
    override fun getForwardExamFlow(): Flow =
        flowBuilder {
            step {
                ForwardExamStep()
            }
        }

    /**
     * Shortened online path with no questionnaire, billing, consent or device steps. Visit
     * creation still brings the phone-state permission (Android 12+) and the phone-call check with
     * it.
     */
    override fun getQuickCreateVisitForProWithPatientFlow(): Flow =
        flowBuilder {
            step {
                RequestCameraAndMicPermissionBlockerStep() // check camera and mic
            }

            step {
                RequestPushNotificationPermissionsStep()
            }

            step {
                WifiValidationStep()
            }

            step {
                getChooseProviderStep()
            }

            step {
                getCreateOnlineVisitStep()
            }
        }

    /**
     * Single-step flow around PatientHistoryStep.
     */
    override fun patientHistoryExamFlow(): Flow =
        flowBuilder {
            step {
                PatientHistoryStep()
            }
        }

    /**
     * Resumes an offline exam. The stored checkup list is restored before reflection. After that
     * it matches the tail of getOfflineExamFlow, except that the offline questionnaire comes after
     * attachments and general impression.
     */
    override fun getSyncToTytoOfflineExamFlow(): Flow =
        flowBuilder {
            step {
                RestoreRecommendedCheckupsListStep()
            }

            step {
                OfflineExamReflectionStep()
            }

            step {
                GoToHomeIfUnidentifiedExamStep()
            }

            step {
                AttachmentsStep()
            }

            if(settingsManager.getUserPrivileges().canPerformGeneralImpressionCheckupOffline) {
                step {
                    getGeneralImpressionStep()
                }
            }

            getQuestionnaireOfflineStep()?.let {
                step { it }
            }

            step {
                getValidateAllPreviousStepsFinishedDataProcessingStep()
            }

            step {
                CcmAsthmaGuidelinesStep()
            }

            step {
                ForwardExamStep()
            }
        }

    /**
     * Same opening as getOpenExamsFlow, but it always ends with validation and has no services or
     * forward steps. The !! dereferences require initActionDispatcherAndExamManager first.
     */
    override fun getOpenRpmExamsFlow(visitState: PatientHistoryTypeTwoEntryState?): Flow =
        flowBuilder {
            step {
                AddPatientHistoryItemDetailedDataStep(dataStore, examManager!!, dispatcher!!)
            }

            step {
                GetExamAttachmentsStep(dispatcher!!, examManager!!)
            }

            step {
                OfflineIntegrationSummaryStep()
            }

            step {
                AttachmentsStep()
            }

            step {
                getValidateAllPreviousStepsFinishedDataProcessingStep()
            }
        }

    /**
     * Loads the history item and its attachments, shows the summary and attachments, and then
     * continues to services and forwarding whatever the visit state.
     */
    override fun getOpenExamsFlow(visitState: PatientHistoryTypeTwoEntryState?): Flow =
        flowBuilder {
            step {
                AddPatientHistoryItemDetailedDataStep(dataStore, examManager!!, dispatcher!!)
            }

            step {
                GetExamAttachmentsStep(dispatcher!!, examManager!!)
            }

            step {
                OfflineIntegrationSummaryStep()
            }

            step {
                AttachmentsStep()
            }

            // Validation is added only for visits in preparation, submitted or ready for review.
            // Other states go from attachments straight to the services step.
            if (visitState.isOneOf(
                    PatientHistoryTypeTwoEntryState.IN_PREPARATION,
                    PatientHistoryTypeTwoEntryState.SUBMITTED,
                    PatientHistoryTypeTwoEntryState.READY_FOR_REVIEW)
            )  {
                step {
                    getValidateAllPreviousStepsFinishedDataProcessingStep()
                }
            }

            step {
                GetServicesForPatientStep()
            }

            step {
                ForwardExamStep()
            }
        }

    /**
     * The single argument false leaves out the rating and reset steps, and
     * shouldLogoutAfterEndFlow comes from the interface default. The summary flow is embedded as
     * one step after the history item details.
     */
    override fun getOpenVisitInfoFlow(): Flow =
        flowBuilder {
            step {
                AddPatientHistoryItemDetailedDataStep(dataStore, examManager!!, dispatcher!!)
            }

            step {
                getVisitSummaryFlow(false).toStep()
            }
        }

    /**
     * Web counterpart of getOpenVisitInfoFlow, with the web summary embedded as one step.
     */
    override fun getOpenVisitWebInfoFlow(): Flow =
        flowBuilder {
            step {
                AddPatientHistoryItemDetailedDataStep(dataStore, examManager!!, dispatcher!!)
            }

            step {
                getVisitWebSummaryFlow(false).toStep()
            }
        }

    /**
     * Builds a fresh model for viewing exams from history and runs the attachment flow on it. If
     * no patient id can be found, or the dispatcher or exam manager was never injected, the method
     * returns and callback is never invoked.
     */
    override fun openExamInfo(
        exams: List<Exam>,
        model: FlowModel,
        callback: (FlowModel, FlowEndReason) -> Unit
    ) {
        TytoLogger.d(TytoModule.TytoModuleExams, "FlowManagerImpl.kt openExamInfo()")

        // Falls back to -1 when patient_id is absent; the cast assumes any stored value is an Int.
        var patientId = model.get("patient_id", -1) as Int

        // Null when the exams are opened outside a visit; that null also decides continueVisit
        // below.
        val visit = model["FlowModelConsts_PATIENT_HISTORY_SELECTED_VISIT"] as Visit?

        if(patientId == -1 && visit != null) {
            // The visit's patient id is used only when the model has none. For example, if
            // patient_id is missing and visit.patientId is 42, then patientId becomes 42.
            patientId = visit.patientId
        }

        // No patient id from either source, so no flow runs and callback is not called.
        if(patientId == -1) {
            return
        }

        // A new model is used, so only the patient id, the visit, the history view mode,
        // ExamType.HISTORY and the exams reach the flow; nothing else from the caller's model is
        // carried over.
        val newModel = FlowModelImpl().apply {
            addAndReport("patient_id", patientId)
            add("FlowModelConsts_PATIENT_HISTORY_SELECTED_VISIT", visit)
            add("FlowModelConsts_EXAM_VIEW_MODE", "historyView")
            add("exam_type", ExamType.HISTORY)

            // Each exam is added through addExamObject in list order.
            exams.forEach { exam ->
                addExamObject(exam)
            }
        }

        // Local copies of the mutable fields allow Kotlin smart casts. If either one is still
        // null, no flow runs and callback is never called.
        val dispatcher = dispatcher
        val examManager = examManager
        if(dispatcher != null && examManager != null) {
            // visit == null makes continueVisit true, which adds the optional general impression,
            // the offline questionnaire and validation to the attachment flow.
            examAttachmentFlow(visit == null, dispatcher, examManager)
                .toFlow().runFlow(newModel, callback)
        }
    }

    /**
     * Returns the attachment sub-flow wrapped as one Step. continueVisit inserts the optional
     * general impression, the offline questionnaire and validation between attachments and the
     * services step. openExamInfo passes visit == null, and the unidentified-exams flow passes
     * false.
     */
    private fun examAttachmentFlow(continueVisit: Boolean, dispatcher: IActionDispatcher, examManager: ExamManager): Step = flowBuilder {
        step {
            GetExamAttachmentsStep(dispatcher, examManager)
        }

        step {
            OfflineIntegrationSummaryStep()
        }

        step {
            AttachmentsStep()
        }

        if(continueVisit) {
            if(settingsManager.getUserPrivileges().canPerformGeneralImpressionCheckupOffline) {
                step {
                    getGeneralImpressionStep()
                }
            }

            getQuestionnaireOfflineStep()?.let {
                step { it }
            }

            step {
                ValidateAllPreviousStepsFinishedDataProcessingStep()
            }
        }

        step {
            GetServicesForPatientStep()
        }

        step {
            ForwardExamStep()
        }
    }.toStep()

    /**
     * Internal and External both map to SymptomsSurveyStep, Chat maps to the chat step, and NONE
     * maps to null. A non-null result is wrapped into a one-step flow and back into a Step, so
     * callers get a Step or add nothing.
     */
    override fun getQuestionnaireStep(): Step? = when(settingsManager.getVisitQuestionnaireType()) {
        QuestionnaireType.Internal -> SymptomsSurveyStep()
        QuestionnaireType.External -> SymptomsSurveyStep()
        QuestionnaireType.Chat -> ShowSmartIntakeChatStep()
        QuestionnaireType.NONE -> null
    }?.toFlow()?.toStep()

    /**
     * Same mapping as getQuestionnaireStep, but it reads the offline questionnaire type and uses
     * the offline survey step for Internal and External.
     */
    override fun getQuestionnaireOfflineStep(): Step? = when(settingsManager.getOfflineVisitQuestionnaireType()) {
        QuestionnaireType.Internal -> SymptomsOfflineSurveyStep()
        QuestionnaireType.External -> SymptomsOfflineSurveyStep()
        QuestionnaireType.Chat -> ShowSmartIntakeChatStep()
        QuestionnaireType.NONE -> null
    }?.toFlow()?.toStep()

    /**
     * Fixed three-step billing sequence built from the overridable factory methods below.
     */
    override fun getBillingFlow(): Flow = flowBuilder {
        step {
            getChooseHealthInsurancePlanStep()
        }

        step {
            getBillingPrePaymentStep()
        }

        step {
            getBillingWebViewStep()
        }
    }

    /**
     * General consent, with optional location steps, always precedes consent handling.
     */
    override fun getAskToSeeDoctorFlow(isJoinActiveVisitFlow: Boolean): Flow =
        flowBuilder {
            step {
                getGeneralConsentStep(isJoinActiveVisitFlow)
            }

            step {
                getHandleConsentStep()
            }
        }

    /**
     * Creates the offline visit and, outside training runs with sharing enabled, attaches exams.
     * When offline visits require it, height and weight are updated. Then come the share code, the
     * confirmation, marking training as done and a reset with true.
     */
    override fun getCreateOfflineVisitStepWithExamForward(): Flow = flowBuilder {
        step {
            CreateOfflineVisitStep()
        }

        if (!stateHolder.getState(StateKey.IsTrainingFlow) &&
            settingsManager.getUserParams().enableShareRecentExamsVisitFlow
        ) {
            step {
                AttachExamsToVisitStep()
            }
        }

        if (settingsManager.getUserPrivileges().requireHeightAndWeightBeforeOfflineVisit) {
            step {
                UpdateHeightAndWeightAndLinkToVisitStep()
            }
        }

        step {
            getExamSharedCodeStep()
        }

        step {
            getExamSentConfirmationStep()
        }

        step {
            UpdateTrainingDoneStep()
        }

        step {
            ResetToEntryPointStep(true)
        }
    }

    override fun getGeneralConsentStep(isJoinActiveVisitFlow: Boolean): Step =
        flowBuilder {
            // The optional location permission and GPS lookup are added only when visit
            // geolocation is enabled and this is not a join flow. The consent step itself is
            // always added.
            if (settingsManager.getUserParams().enableVisitGeolocation && !isJoinActiveVisitFlow) {
                step {
                    getRequestPermissionsStep(listOf("permission_coarse_location", "permission_fine_location"), false)
                }

                step {
                    GetGpsLocationStep(true)
                }
            }

            step {
                GeneralConsentStep()
            }
        }.toStep()

    /**
     * With all three flags false, the returned step wraps an empty flow. Selected steps always run
     * in country, state, zip order.
     */
    override fun getGeneralConsentLocationStep(enableCountrySelection: Boolean, enableStateSelection: Boolean, enableZipCodeSelection: Boolean): Step =
        flowBuilder {
            if (enableCountrySelection) {
                step { ChooseCountryStep() }
            }

            if (enableStateSelection) {
                step { ChooseStateStep() }
            }

            if (enableZipCodeSelection) {
                step { ChooseZipCodeStep() }
            }
        }.toStep()

    override fun getHandleConsentStep(): Step = HandleConsentStep()

    /**
     * skipNotificationCheck and forceActivity are forwarded by position, so they must stay in the
     * same places as RequestPermissionsStep's parameters. Calls in this class pass two or three
     * arguments and rely on the interface defaults for the rest.
     */
    override fun getRequestPermissionsStep(permissions: List<String>, isRequired: Boolean, showAlertForRequiredPermissions: Boolean, skipNotificationCheck: Boolean, forceActivity: WeakReference<Activity>?): Step =
        RequestPermissionsStep(permissions, isRequired = isRequired, showAlertForRequiredPermissions = showAlertForRequiredPermissions, skipNotificationCheck, forceActivity)

    override fun getChooseProviderStep(): Step = ChooseProviderStep()

    override fun getChooseHealthInsurancePlanStep(): Step = ChooseHealthInsuranceStep()

    override fun getBillingPrePaymentStep(): Step = BillingPrePaymentStep()

    override fun getBillingWebViewStep(): Step = BillingWebViewStep()

    /**
     * Runs the push-notification survey as a nested flow and then posts the answers under its
     * questionnaire key.
     */
    override fun getPushNotificationSurveyStep(): Step = flowBuilder {
        flow {
            PnSurveyStep().toFlow()
        }
        step {
            PostSurveyStep("PUSH_NOTIFICATION_SURVEY_QUESTIONNAIRE")
        }
    }.toStep()

    /**
     * Returns null when the post-visit survey is disabled. Otherwise it fetches the logged user
     * (with false), runs the survey and posts it under its own key.
     */
    override fun getPostVisitSurveyStep(): Step? = if(settingsManager.getUserParams().enablePostVisitSurvey) {
        flowBuilder {
            flow {
                GetLoggedUserStep(false).toFlow()
            }

            flow {
                PostVisitSurveyStep().toFlow()
            }

            step {
                PostSurveyStep("POST_SURVEY_QUESTIONNAIRE")
            }
        }.toStep()
    } else {
            null
        }

    /**
     * Returns null when the cancelled-visit survey is disabled. Otherwise the survey and its post
     * are nested as one inner flow.
     */
    override fun getCancelledVisitSurveyStep(resetToMain: Boolean): Step? =
        if (settingsManager.getUserParams().enableCancelledVisitSurvey) {
            flowBuilder {
                flow {
                    flowBuilder{
                        flow { CancelledVisitSurveyStep().toFlow() }

                        step { PostSurveyStep("CANCELLED_SURVEY_QUESTIONNAIRE") }
                    }
                }

                // The reset is added after the survey only when resetToMain is true, and it passes
                // true.
                if (resetToMain) {
                    step { ResetToEntryPointStep(true) }
                }
            }.toStep()
        } else {
            null
        }

    override fun getTytoDeviceConnectedBlockStep(): Step = TytoDeviceConnectedBlockStep()

    override fun getShowMessagesStep(): Step = MessagesStep()

    /**
     * Every flow that uses this step, including the online exam and quick-create flows, gets the
     * phone-state permission (Android 12+, required) and the phone-call check right before visit
     * creation.
     */
    override fun getCreateOnlineVisitStep(): Step = flowBuilder {
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            step {
                RequestPermissionsStep(arrayListOf("permission_read_phone_state"), isRequired = true)
            }
        }

        step {
            getCheckIfPhoneCallRunningStep()
        }

        step {
            CreateOnlineVisitStep()
        }
    }.toStep()

    override fun getCheckIfPhoneCallRunningStep(): Step = CheckIfPhoneCallRunningStep()

    /**
     * Passes true, as getCreateOfflineVisitStepWithExamForward does; getSyncToCcmExamFlow's final
     * reset passes false.
     */
    override fun getResetToEntryPointStep(): Step = ResetToEntryPointStep(true)

    /**
     * Shows the rating prompt before the reset.
     */
    override fun getResetToEntryPointStepWithRateApp(): Step = flowBuilder {
        step {
            RateAppStep()
        }

        step {
            ResetToEntryPointStep(true)
        }
    }.toStep()

    /**
     * Join sequence without the services, Wi-Fi, consent, permission and device steps. The
     * confirmation is always shown first.
     */
    override fun getTransferActiveVisitStep(): Step = flowBuilder {
        step {
            JoinActiveVisitConfirmationStep()
        }

        step {
            GetActiveVisitForPatientStep()
        }

        step {
            CheckIfPhoneCallRunningStep()
        }

        step {
            JoinOnlineVisitAccordingToStatusStep()
        }
    }.toStep()

    /**
     * One random UUID per call ties the start, record and review/upload steps of a single
     * general-impression run together. Two calls produce two different ids, so flows built
     * separately never share one.
     */
    override fun getGeneralImpressionStep(): Step = UUID.randomUUID().toString().let { giFlowId ->
        flowBuilder {
            step {
                getStartGeneralImpressionStep(giFlowId)
            }

            step {
                getRecordVideoStep(giFlowId)
            }

            step {
                getReviewAndUploadVideoStep(giFlowId)
            }
        }
    }.toStep()

    /**
     * Checks for a new visit note and asks whether to show it, then shows the summary and resets
     * to the entry point with the default logout setting.
     */
    override fun getVisitNoteNotificationStep(): Step = flowBuilder {
        step {
            // Only notes of type TORBEVIK are checked.
            CheckNewVisitNoteStep(EnumSet.of(NotesType.TORBEVIK))
        }

        step {
            AskToShowNewNoteStep()
        }

        step {
            getVisitSummaryFlow(andResetToMainScreen = true).toStep()
        }
    }.toStep()

    override fun getStartGeneralImpressionStep(giFlowId: String): Step =
        StartGeneralImpressionStep(giFlowId)

    override fun getRecordVideoStep(giFlowId: String): Step =
        RecordVideoStep(giFlowId)

    override fun getReviewAndUploadVideoStep(giFlowId: String): Step =
        ReviewAndUploadVideoStep(giFlowId)

    override fun getValidateAllPreviousStepsFinishedDataProcessingStep(): Step = ValidateAllPreviousStepsFinishedDataProcessingStep()

    override fun getDevicePairingStep(): Step = DevicePairingStep()

    override fun getDeleteAttachmentStep(): Step = DeleteExamAttachmentStep()

    override fun getCreateOfflineVisitStep(): Step = CreateOfflineVisitStep()

    /**
     * On Android 12+ it uses the Bluetooth scan, advertise and connect permissions. Earlier
     * versions ask for the legacy Bluetooth and Bluetooth-admin permissions plus both location
     * permissions. All of them are requested as required.
     */
    override fun getOmronPermissionsStep(): Step = mutableListOf<String>().apply {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            addAll(listOf("permission_bluetooth_scan", "permission_bluetooth_advertise", "permission_bluetooth_connect"))
        } else {
            addAll(listOf("permission_bluetooth", "permission_coarse_location", "permission_fine_location", "permission_bluetooth_admin"))
        }
    }.let {
            getRequestPermissionsStep(it, isRequired = true)
        }

    override fun getExternalExamsStep(): Step = ExternalExamsStep()

    override fun getMyPhysiciansStep(isMainFlow: Boolean): Step =
        MyPhysiciansStep(isMainFlow)

    /**
     * Four insights steps in a fixed order, with no conditions.
     */
    override fun getInsightsFlow(): Flow = flowBuilder {
        step {
            InsightsWelcomeStep()
        }

        step {
            InsightsAnalyzingStep()
        }

        step {
            InsightsResultsStep()
        }

        step {
            InsightsViewResultsStep()
        }
    }

    /**
     * The insurance sub-flow and the minor-eligibility check always run before the optional exam
     * publishing and permissions, and intake comes last.
     */
    override fun getTeladocVisitFlow(requestPermissions: Boolean, isForwardExamFlow: Boolean): Flow =
        flowBuilder {
            flow {
                getTeladocInsuranceFlow()
            }

            step {
                CheckVisitAllowedForMinorStep()
            }

            // When forwarding exams, the shared exams are marked ready for review before they are
            // published, and both steps come before intake.
            if (isForwardExamFlow) {
                step {
                    SetSharedExamsReadyForReviewStep()
                }

                step {
                    PublishExamStep()
                }
            }

            // The online permission list is requested as required, and only when
            // requestPermissions is true.
            if (requestPermissions) {
                step {
                    RequestPermissionsStep(getOnlineFlowPermissions(), isRequired = true)
                }
            }

            step {
                TeladocVisitIntakeWebViewStep()
            }
        }

    override fun getTeladocInsuranceFlow(): Flow =
        flowBuilder {
            step {
                TeladocTermsStep()
            }

            step {
                GetTeladocInsurancePayersStep()
            }

            step {
                InsuranceDetailsInputStep()
            }

            step {
                VerifyTeladocInsuranceDetailsStep()
            }
        }

    /**
     * Bluetooth measurement path: permissions, paired-device check, exam creation and Bluetooth
     * attachments, followed by the same validation, guidelines, services and forward tail as
     * getCcmDeviceFlow.
     */
    override fun getCcmBluetoothFlow(asNeeded: Boolean): Flow =
        flowBuilder {
            step {
                getOmronPermissionsStep()
            }

            step {
                CheckBtDevicePairedStep()
            }

            step {
                CreateCcmExamStep()
            }

            step {
                CcmBtAttachmentsStep()
            }

            step {
                getValidateAllPreviousStepsFinishedDataProcessingStep()
            }

            step {
                CcmAsthmaGuidelinesStep()
            }

            step {
                GetServicesForPatientStep()
            }

            step {
                ForwardExamStep()
            }
        }

    /**
     * Device measurement path: welcome, optional insights consent, connection check, recommended
     * checkups, exam creation, the sync, store and reflection steps, attachments, and then the
     * shared tail.
     */
    override fun getCcmDeviceFlow(asNeeded: Boolean): Flow =
        flowBuilder {
            step {
                CcmStartExamWelcomeStep()
            }

            // The insights consent step is added only when account insights are enabled.
            if(settingsManager.getUserParams().enableAccountInsights) {
                step { CcmCheckInsightsConsentStep() }
            }

            step {
                VerifyConnectToTytoHomeMonitoringStep()
            }

            step {
                ListCcmRecommendedCheckupsStep()
            }

            step {
                CreateCcmExamStep()
            }

            step {
                SyncTdToExamStep()
            }

            step {
                StoreRecommendedCheckupsListStep()
            }

            step {
                OfflineExamReflectionStep()
            }

            step {
                AttachmentsStep()
            }

            step {
                getValidateAllPreviousStepsFinishedDataProcessingStep()
            }

            step {
                CcmAsthmaGuidelinesStep()
            }

            step {
                GetServicesForPatientStep()
            }

            step {
                ForwardExamStep()
            }
        }

    /**
     * Resume path that restores the stored checkup list before reflection and, unlike the other
     * exam flows, ends with ResetToEntryPointStep(false).
     */
    override fun getSyncToCcmExamFlow(asNeeded: Boolean): Flow =
        flowBuilder {
            step {
                RestoreRecommendedCheckupsListStep()
            }

            step {
                OfflineExamReflectionStep()
            }

            step {
                AttachmentsStep()
            }

            step {
                getValidateAllPreviousStepsFinishedDataProcessingStep()
            }

            step {
                CcmAsthmaGuidelinesStep()
            }

            step {
                GetServicesForPatientStep()
            }

            step {
                ForwardExamStep()
            }

            step {
                ResetToEntryPointStep(false)
            }
        }

    /**
     * isMultiple picks a single multi-guest step, or else a form followed by a confirmation.
     */
    override fun getAddGuestFlow(isMultiple: Boolean, isDelayedPost: Boolean, shouldPost: Boolean): Flow = flowBuilder {
        if (isMultiple) {
            step {
                AddGuestMultipleStep()
            }
        } else {
            step {
                AddGuestFormStep()
            }

            step {
                AddGuestConfirmationStep()
            }
        }

        // Posting is optional, and isDelayedPost only matters when shouldPost is true. The online
        // exam flow passes false and posts later by itself.
        if (shouldPost) {
            step {
                PostGuestParticipantStep(isDelayedPost)
            }
        }
    }

    override fun getExamSentConfirmationStep(): Step =
        ExamSentConfirmationStep()

    override fun getExamSharedCodeStep(): Step =
        GetShareCodeStep()

    /**
     * Reads the current privileges from settings on every call.
     */
    override fun getUserPrivileges(): UserPrivileges =
        settingsManager.getUserPrivileges()

    /**
     * Runs the flow and, once it ends for any reason, navigates back before calling callback.
     */
    override fun runFlowAndReturnToCurrentScreen(
        flow: Flow,
        model: FlowModel,
        callback: (FlowModel, FlowEndReason) -> Unit
    ) {
        // Captured before the flow starts, so the flow's own navigation does not change which
        // screen is restored.
        val screen = platformDelegate.currentScreenObj()
        flow.runFlow(model) { flowModel, reason ->
            if (screen != null) {
                // The pop happens before callback in both branches, so callback runs after
                // navigation has already been started.
                platformDelegate.popToScreen(screen)
                callback(flowModel, reason)
            } else {
                // Without a screen object, the back route is dispatched instead. If dispatcher is
                // null, nothing is dispatched, but callback still runs.
                dispatcher?.dispatchUrl("tyto://go_back")
                callback(flowModel, reason)
            }
        }
    }

    /**
     * Starts the flow for listing unidentified exams and assigning them to a patient, then routes
     * by how it ended. It can restart itself after a completed run.
     */
    override fun startUnidentifiedExamsAssigningFlow(isFlowStartedFromMainScreen: Boolean) {
        // This analytics flow state is removed in the end callback whatever the end reason, so it
        // only covers this run.
        TorbeVikApplication.instance.analyticsReporter.addFlowState(AnalyticsExtraParamNames.IS_UNASSIGNED_EXAM.value, "true")

        val model = FlowModelImpl().apply {
            add("FlowModelConsts_IS_UNIDENTIFIED", true)

            // Only added when true; steps that read the key therefore see either true or no value.
            if(isFlowStartedFromMainScreen) {
                add("FlowModelConsts_IS_STARTED_FROM_MAIN_SCREEN", true)
            }
        }

        flowBuilder {
            step {
                UnidentifiedExamsListStep()
            }

            step {
                AssignUnidentifiedExamToPatientStep()
            }

            // The attachment sub-flow, with continueVisit false, is added only when both
            // dependencies have been injected; otherwise the flow ends after assignment.
            dispatcher?.let { dispatcher ->
                examManager?.let { examManager ->
                    step {
                        examAttachmentFlow(false, dispatcher, examManager)
                    }
                }
            }
        }.runFlow(model) { flowModel, reason ->
            TorbeVikApplication.instance.analyticsReporter.removeFlowState(AnalyticsExtraParamNames.IS_UNASSIGNED_EXAM.value)

            when(reason) {
                // On COMPLETED, finish_url is read from model, the object created above. A
                // non-empty URL is dispatched, while a missing or empty one starts a new run of
                // this method with the parameter's default value.
                FlowEndReason.COMPLETED -> (model["finish_url"] as String? ?: "").let { url ->
                    if(url.isNotEmpty()) {
                        dispatcher?.dispatchUrl(url)
                    } else {
                        startUnidentifiedExamsAssigningFlow()
                    }
                }
                // On DISCARDED, discard_url is read from flowModel; when it is absent, the
                // prepared main route is dispatched.
                FlowEndReason.DISCARDED -> (flowModel["discard_url"] as String? ?: RouteUrlBuilder("tyto://main").prepare()).let { url ->
                    dispatcher?.dispatchUrl(url)
                }
                else -> {
                    // Any other end reason returns to the main route.
                    dispatcher?.dispatchUrl("tyto://main")
                }
            }
        }
    }

    /**
     * skipDataInput drops the contact-details step, so sending starts straight from whatever the
     * model already holds.
     */
    override fun getSendVisitConsentFlow(skipDataInput: Boolean): Flow =
        flowBuilder {
            if(!skipDataInput) {
                step {
                    TytoProVisitsConsentContactDetailsStep(
                        TytoProVisitsConsentContactDetailsStepFlowType.SEND_CONSENT_FLOW
                    )
                }
            }

            step {
                // Passes two false flags and a trailing lambda that always returns true.
                TytoProVisitsConsentSendStep(false, false) { true }
            }

            // The success step runs only after the send step in the same flow.
            step {
                TytoProVisitsConsentSentSuccessfullyStep()
            }
        }
}
