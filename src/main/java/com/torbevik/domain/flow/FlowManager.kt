/*
 * Declares the contract callers use to get ready-made flows and single steps for visits, exams,
 * billing, consent, surveys, devices and post-visit screens. It also declares a few operations
 * that run or start flows directly instead of returning them. DefaultSmartCheckupFlowManager takes
 * its validation step from here, and TytoDefaultTeladocFlowManager takes its survey steps from
 * here. Methods that return Step? may yield no step, and the callers shown skip the step in that
 * case.
 */
package com.torbevik.domain.flow

import android.app.Activity
import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.PatientHistoryTypeTwoEntryState
import com.torbevik.domain.privileges.UserPrivileges
import com.torbevik.flows.core.flow.Flow
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.Step
import com.torbevik.ui.router.IActionDispatcher
import java.lang.ref.WeakReference

interface FlowManager {
    /**
     * isForwardExamFlow defaults to false, so callers that pass only requestPermissions get the
     * non-forward variant.
     */
    fun getTeladocVisitFlow(requestPermissions: Boolean, isForwardExamFlow: Boolean = false): Flow
    fun getOfflineExamFlow(): Flow
    fun getQuickCreateVisitForProWithPatientFlow(): Flow
    fun getOpenVisitWebInfoFlow(): Flow
    fun getOpenVisitInfoFlow(): Flow
    /**
     * enableAddGuest defaults to false.
     */
    fun getOnlineExamFlow(enableAddGuest: Boolean = false): Flow
    fun getBillingFlow(): Flow
    fun getTeladocInsuranceFlow(): Flow
    fun getBillingPrePaymentStep(): Step
    fun getBillingWebViewStep(): Step
    /**
     * Both summary variants take the same two flags, and shouldLogoutAfterEndFlow defaults to
     * false in each.
     */
    fun getVisitSummaryFlow(andResetToMainScreen: Boolean, shouldLogoutAfterEndFlow: Boolean = false): Flow
    fun getVisitWebSummaryFlow(andResetToMainScreen: Boolean, shouldLogoutAfterEndFlow: Boolean = false): Flow
    fun getChooseHealthInsurancePlanStep(): Step

    fun getCreateOfflineVisitStep(): Step
    fun getCreateOnlineVisitStep(): Step
    fun getForwardExamFlow(): Flow
    fun getHandleConsentStep(): Step
    fun getGeneralConsentLocationStep(enableCountrySelection: Boolean, enableStateSelection: Boolean, enableZipCodeSelection: Boolean): Step
    /**
     * DefaultSmartCheckupFlowManager puts this step last in its device branch, just before
     * ForwardExamStep.
     */
    fun getValidateAllPreviousStepsFinishedDataProcessingStep(): Step
    fun getGeneralConsentStep(isJoinActiveVisitFlow: Boolean): Step
    fun getChooseProviderStep(): Step
    /**
     * Only permissions and isRequired must be passed; forceActivity is held through a
     * WeakReference, which does not stop the Activity from being garbage collected.
     */
    fun getRequestPermissionsStep(
        permissions: List<String>,
        isRequired: Boolean,
        showAlertForRequiredPermissions: Boolean = true,
        skipNotificationCheck: Boolean = false,
        forceActivity: WeakReference<Activity>? = null,
    ): Step
    fun getResetToEntryPointStep(): Step
    fun getResetToEntryPointStepWithRateApp(): Step
    fun getStartActiveVisitFlow(showConfirmAlert: Boolean): Flow
    /**
     * Overload that adds isJoinActiveVisitFlow to the showConfirmAlert-only version above.
     */
    fun getStartActiveVisitFlow(showConfirmAlert: Boolean, isJoinActiveVisitFlow: Boolean): Flow
    fun getJoinActiveVisitFlow(): Flow
    fun getTransferActiveVisitStep(): Step
    /**
     * Nullable: TytoDefaultTeladocFlowManager adds this step to the completed-visit flow only when
     * it is non-null.
     */
    fun getPostVisitSurveyStep(): Step?
    fun getPushNotificationSurveyStep(): Step
    fun getAddGuestFlow(isMultiple: Boolean, isDelayedPost: Boolean, shouldPost: Boolean): Flow
    /**
     * Nullable: TytoDefaultTeladocFlowManager calls this with resetToMain = true and skips the
     * step when null is returned.
     */
    fun getCancelledVisitSurveyStep(resetToMain: Boolean): Step?
    fun getQuestionnaireStep(): Step?
    fun getMyPhysiciansStep(isMainFlow: Boolean = false): Step
    fun getQuestionnaireOfflineStep(): Step?
    fun getSendVisitConsentFlow(skipDataInput: Boolean): Flow
    fun getOmronPermissionsStep(): Step
    fun getRecordVideoStep(giFlowId: String): Step
    fun getReviewAndUploadVideoStep(giFlowId: String): Step
    fun getShowMessagesStep(): Step
    fun getGeneralImpressionStep(): Step
    fun getStartGeneralImpressionStep(giFlowId: String): Step
    fun getExamSharedCodeStep(): Step
    fun getExamSentConfirmationStep(): Step
    fun getDeleteAttachmentStep(): Step
    fun getAskToSeeDoctorFlow(isJoinActiveVisitFlow: Boolean): Flow
    fun getCreateOfflineVisitStepWithExamForward(): Flow
    fun getDevicePairingStep(): Step
    fun getPairingWizardStep(): Step
    fun getOpenExamsFlow(visitState: PatientHistoryTypeTwoEntryState?): Flow
    fun getOpenRpmExamsFlow(visitState: PatientHistoryTypeTwoEntryState?): Flow
    fun getCheckIfPhoneCallRunningStep(): Step
    fun getInsightsFlow(): Flow
    fun getVisitNoteNotificationStep(): Step
    fun initActionDispatcherAndExamManager(
        dispatcher: IActionDispatcher,
        examManager: ExamManager,
    )
    fun getTytoDeviceConnectedBlockStep(): Step
    fun patientHistoryExamFlow(): Flow
    /**
     * Takes the exams and a model, and reports back through the callback with the model and the
     * flow end reason.
     */
    fun openExamInfo(
        exams: List<Exam>,
        model: FlowModel,
        callback: ((FlowModel, FlowEndReason) -> Unit)
    )
    /**
     * Both trailing parameters are optional; the default FlowModelImpl() is evaluated anew on each
     * call, so each call without a model gets its own empty model, and the default callback does
     * nothing.
     */
    fun runFlowAndReturnToCurrentScreen(
        flow: Flow,
        model: FlowModel = FlowModelImpl(),
        callback: ((FlowModel, FlowEndReason) -> Unit) = { _, _ -> }
    )

    fun getCcmDeviceFlow(asNeeded: Boolean): Flow
    fun getCcmBluetoothFlow(asNeeded: Boolean): Flow
    /**
     * Returns Unit and starts the flow itself instead of returning it; isFlowStartedFromMainScreen
     * defaults to false.
     */
    fun startUnidentifiedExamsAssigningFlow(isFlowStartedFromMainScreen: Boolean = false)
    fun getExternalExamsStep(): Step
    fun getUserPrivileges(): UserPrivileges
    fun getSyncToTytoOfflineExamFlow(): Flow
    fun getSyncToCcmExamFlow(asNeeded: Boolean): Flow
}
