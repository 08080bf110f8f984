/*
 * Runs a smart-checkup chat step: it fetches a chat URL, and when the web chat sends a
 * PERFORM_CHECKUP tool call it pairs the device if needed, reuses or creates an exam, starts an
 * offline exam on the device and answers the tool call with attachment results or an error. Device
 * status arrives through keyed checkup-status listeners and is handled on the main-looper
 * checkupHandler. A None input type after a tracked view ends the checkup, and an exam-reflection
 * bottom sheet runs while the device is in use. The tool call ids captured from the request go
 * into every reply payload, so replies must be built before clearPendingToolCallState runs. On
 * success SmartCheckupAttachmentsPoller gathers the attachments, which are sent back as a
 * CHAT_UA_TOOL_CALL_END script; at chat end the recommended and completed checkups go into the
 * flow model, and leaving passes through an exit survey sheet.
 */
package com.torbevik.flows.steps.smart_intake

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.torbevik.R
import com.torbevik.core.extensions.toTytoServerFormat
import com.torbevik.data.api.user.model.ChatFlowType
import com.torbevik.domain.checkup.CheckupManager
import com.torbevik.domain.device.CheckupInputType
import com.torbevik.domain.device.CheckupStatus
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.exam.addExamObject
import com.torbevik.domain.exam.getExamObject
import com.torbevik.domain.exam.removeExamObject
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.Attachment
import com.torbevik.domain.models.DeviceCheckupPayload
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.ObjectCreationSource
import com.torbevik.domain.models.Patient
import com.torbevik.domain.offline.SmartCheckupOfflineExamReflectionStep
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.presentation.bottom_sheet.TytoFlowBottomSheetDialogFragment
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.feature.getExamIds
import com.torbevik.flows.feature.pairing.DevicePairingStepCallBack
import com.torbevik.flows.feature.pairing.PairingWizardBottomSheetLauncher
import com.torbevik.flows.feature.survey.PostRetrievedSurveyStep
import com.torbevik.flows.feature.survey.RetrievedSurveyStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleSmartChat
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.device.ExamStatus
import com.torbevik.ui.device.PositionQualityEnum
import com.torbevik.ui.device.anyCheckupDone
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.smart_intake.SmartChatPayload
import com.torbevik.ui.smart_intake.SmartChatPresenter
import com.torbevik.ui.smart_intake.SmartCheckupAttachmentsPoller
import com.torbevik.ui.smart_intake.SmartCommandData
import com.torbevik.ui.smart_intake.SmartIntakeChatPayload
import com.torbevik.utils.isValidTytoServerId
import com.torbevik.utils.prepareRecommendedCheckups
import java.util.Date
import javax.inject.Inject

/**
 * onChatClosed resets the device, sheet and poller state but leaves completedCheckupsInChat,
 * lastChatPayload and the pending tool call ids as they are.
 */
class ShowSmartCheckupStep : BaseSmartChatStep() {

    companion object {
        /**
         * Preset-data key that marks a whole step as done when a DONE command has no recognised
         * position; used by buildCheckupPresetData.
         */
        private const val CHECKUP_MARKED_AS_DONE_KEY = "markedAsDone"
        /**
         * Preset-data key that holds the quality value for one body position inside a step
         * section.
         */
        private const val CHECKUP_PRESET_QUALITY_KEY = "quality"
        /**
         * Points accepted as body positions when building preset data; a DONE command whose point
         * is outside this set, or null, marks the whole step done instead.
         */
        private val VALID_CHECKUP_POSITIONS = setOf(
            CheckupPositions.LEFT_1,
            CheckupPositions.LEFT_2,
            CheckupPositions.RIGHT_1,
            CheckupPositions.RIGHT_2,
            CheckupPositions.LEFT,
            CheckupPositions.RIGHT,
            CheckupPositions.CENTER_TOP,
            CheckupPositions.CENTER_BOTTOM
        )
        /**
         * Only commands with this status add anything to the preset data; commands with any other
         * status are ignored.
         */
        private const val CHECKUP_COMMAND_STATUS_DONE = "DONE"
        /**
         * Key of the listener that feeds device status into handleCheckupStatus for the running
         * checkup; added by initializeCheckupListner and removed whenever a checkup ends, fails,
         * is discarded or waits on another exam.
         */
        private const val CHECKUP_STATUS_LISTENER_SMART_CHAT = "CHECKUP_STATUS_LISTENER_SMART_CHAT"
        /**
         * Listener dedicated to confirming device state right before proceeding with
         * `performStartOfflineExamInDevice` (e.g. after pairing completes). Kept separate from
         * [CHECKUP_STATUS_LISTENER_SMART_CHAT] so it does not interfere with the ongoing
         * checkup-event handling and is always cleared.
         */
        private const val CHECKUP_STATUS_LISTENER_WAIT_START = "CHECKUP_STATUS_LISTENER_WAIT_START"
        /**
         * Longest wait for a fresh status before the device exam start goes ahead anyway; the
         * timeout and the listener share one finish guard, so the start runs once.
         */
        private const val WAIT_CHECKUP_STATUS_TIMEOUT_MS = 2500L
        /**
         * Number of delayed retries when the chat view is not attached after the exit survey; with
         * the 100 ms delay the step waits about 300 ms before falling back to onChatClosed and
         * onBack.
         */
        private const val LEAVE_CHAT_RETRY_COUNT = 3
        private const val LEAVE_CHAT_RETRY_DELAY_MS = 100L
        private object CheckupPositions {
            const val LEFT_1 = "LEFT_1"
            const val LEFT_2 = "LEFT_2"
            const val RIGHT_1 = "RIGHT_1"
            const val RIGHT_2 = "RIGHT_2"
            const val LEFT = "LEFT"
            const val RIGHT = "RIGHT"
            const val CENTER_TOP = "CENTER_TOP"
            const val CENTER_BOTTOM = "CENTER_BOTTOM"
        }

        /**
         * Reason strings sent to the chat as the value of reason inside the tool call error
         * payload.
         */
        private object ErrorCodes {
            const val CHECKUP_NOT_DONE = "checkupNotDone"
            const val EXAM_CANCELLED = "examCancelled"
            const val OTHER_EXAM_IN_PROGRESS = "otherExamInProgress"
        }

        /**
         * Only tool call requests with this name are handled; any other name is ignored.
         */
        private object ToolCallNames {
            const val PERFORM_CHECKUP = "PERFORM_CHECKUP"
        }

        /**
         * Values placed in the type field of the outer JSON passed to updateToolCall.
         */
        private object ToolCallEventTypes {
            const val TOOL_CALL_END = "CHAT_UA_TOOL_CALL_END"
            const val TOOL_CALL_ERROR = "CHAT_UA_TOOL_CALL_ERROR"
        }
    }

    /**
     * Injected collaborators; as lateinit fields they throw if read before injection, and the chat
     * and device paths use them without checks.
     */
    @Inject
    lateinit var deviceManager: DeviceManager

    @Inject
    lateinit var checkupManager: CheckupManager

    @Inject
    lateinit var examManager: ExamManager

    @Inject
    lateinit var patientManager: PatientManager

    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var stateHolder: StateHolder

    lateinit var flowDirection: FlowDirection

    /**
     * Most recent payload from parseChatPayload; handleChatEnded reads continueToVisit from it and
     * updateChatRecommendedCheckups reads its conversation id and checkups.
     */
    override var lastChatPayload: SmartIntakeChatPayload? = null
    /**
     * Tool call request held while pairing runs; onPairingFinished consumes it once and clears it,
     * so later pairing or online callbacks find null and do nothing.
     */
    private var pendingCheckupToolCallPayload: SmartChatPayload? = null
    private var pairingBottomSheet: TytoFlowBottomSheetDialogFragment? = null
    /**
     * Sheet shown while the device is in use; dismissed when the checkup completes, fails or the
     * chat closes.
     */
    private var examReflectionBottomSheet: TytoFlowBottomSheetDialogFragment? = null
    /**
     * Guards launchOfflineExamReflectionFlow so repeated non-None status updates open only one
     * reflection sheet.
     */
    private var examReflectionFlowActive: Boolean = false
    /**
     * View id from the latest non-None device status; handleNoneCheckup uses it to tell a real end
     * of checkup from a None that comes before any view was shown.
     */
    private var currentCheckupViewId: String? = null
    private var currentCheckupName: String? = null
    /**
     * Lets onDeviceCheckupCompleted run once per checkup, since both the None status path and the
     * reflection sheet's COMPLETED result call it; reset when a new checkup starts and when the
     * chat closes.
     */
    private var deviceCheckupCompleted = false
    /**
     * Last charging state seen, so the charging toast appears only on a change from not charging
     * to charging.
     */
    private var lastDeviceChargingStatus = false
    /**
     * Previous device input type; a None status ends the checkup only when the previous one was
     * also None.
     */
    private var lastCheckupType: CheckupInputType? = null
    /**
     * Chat view currently attached; while null, scripts and toasts are skipped and pairing is not
     * opened.
     */
    private var chatView: SmartChatPresenter.View? = null
    private var attachmentsPoller: SmartCheckupAttachmentsPoller? = null
    /**
     * Ids of the tool call being answered; copied into every reply by buildToolCallPayload and
     * cleared by clearPendingToolCallState.
     */
    private var pendingToolCallFlowId: String? = null
    private var pendingToolCallConversationId: String? = null
    private var pendingToolCallId: String? = null
    /**
     * Exam the device checkup runs under; cleared by endOfflineExamIfNeeded once the device exam
     * is ended, and by removeInvalidExam or onOtherExamInProgressCancelled.
     */
    private var exam: Exam? = null
    /**
     * Start request parked while another exam occupies the device; retried from the popup's Retry
     * and from status updates.
     */
    private var pendingStartAfterOtherExam: PendingOfflineExamStart? = null
    /**
     * Result of the latest isTdInOtherActiveExam check; while true, handleCheckupStatus drops
     * status updates after its charging check.
     */
    private var isTdInOtherExam = false

    /**
     * True right after pairing: the cached [deviceManager.lastCheckupStatus] must not be trusted.
     * We wait for a fresh status update (or a short timeout) before proceeding with
     * `startOfflineExamInDevice`.
     */
    private var awaitFreshCheckupStatusAfterPairing = false
    private var exitSurveyBottomSheet: TytoFlowBottomSheetDialogFragment? = null

    /**
     * Tool call results of the attachments received from the poller for the current checkup.
     */
    private val readyAttachments = mutableListOf<Map<String, Any>>()

    /**
     * Names of checkups completed on the device in this step; merged into the completed list at
     * chat end and read by isExamNotActive.
     */
    private val completedCheckupsInChat = mutableSetOf<String>()

    /**
     * Main-looper handler used to move work onto the UI thread and to run delays; onChatClosed
     * removes all its queued callbacks.
     */
    private val checkupHandler = Handler(Looper.getMainLooper())

    /**
     * The chat UI is dispatched only after the URL request succeeds; any failure skips the step
     * instead.
     */
    override fun onEnter(direction: FlowDirection) {
        super.onEnter(direction)
        getSmartCheckupChatUrl { dispatchChatUi() }
    }

    private fun getSmartCheckupChatUrl(onSuccess: () -> Unit) {
        val model = modelSafe
        val patientId = model?.get<Int>("patient_id")
        val userId = dataStore.user?.serverId
        // Both ids are needed for the URL request; when either is missing the step is skipped
        // without a request.
        if (patientId == null || userId == null) {
            onSkip()
            TytoLogger.e(
                TytoModuleSmartChat,
                "ShowSmartIntakeChatStep -- getSmartIntakeChatUrl -- agent URL Error patientId or accountId is null"
            )
            return
        }
        // Progress is hidden on success, on an empty URL and on error, so every path ends with it
        // cleared.
        dispatchUtilHandler.showProgress()
        val getAgentUrlSingle = userRepository.getChatUrl(userId, chatFlowType, patientId)
        val getAgentUrlDisposable = getAgentUrlSingle.subscribe({ res ->
            dispatchUtilHandler.hideProgress()
            // Only a non-empty URL counts as success; a null or empty URL skips the step just like
            // a request error.
            if (!res.url.isNullOrEmpty()) {
                chatUrl = addBrandingColor(res.url)
                onSuccess()
            } else {
                TytoLogger.e(
                    TytoModuleSmartChat,
                    "ShowSmartIntakeChatStep -- getSmartIntakeChatUrl -- agent URL Error chat url is null or empty"
                )
                onSkip()
            }
        }, { throwable ->
            TytoLogger.e(
                TytoModuleSmartChat,
                "ShowSmartIntakeChatStep -- getSmartIntakeChatUrl -- agent URL Error ${throwable.message}"
            )
            dispatchUtilHandler.hideProgress()
            onSkip()
        })
        addDisposable(getAgentUrlDisposable)
    }

    override val defaultToolbarTitle: String get() {
        return getTytoString(R.string.SMART_CHECKUP_NAVIGATION_TITLE)
    }

    /**
     * Leaving is routed to the exit survey; the result is false only when no FragmentActivity is
     * available to host it.
     */
    override fun onLeaveChatRequested(): Boolean {
        return showExitSurvey()
    }

    /**
     * Alert that confirms leaving; the positive button uses the negative style, and the extra
     * params carry patient and exam ids through getExtraParams.
     */
    override val leaveChatDialog: DialogUrlBuilder get() {
        return DialogUrlBuilder("tyto://showAlert") {
            title(R.string.SMART_INTAKE_LEAVE_POPUP_TITLE)
            message(R.string.SMART_INTAKE_LEAVE_POPUP_MESSAGE)
            positiveButton(R.string.SMART_INTAKE_LEAVE_POPUP_CTA)
            positiveButtonNegativeStyle()
            negativeButton(R.string.SMART_INTAKE_LEAVE_POPUP_CANCEL)
            negativeButtonAvoidBranding()
            analyticsDialogInfo(
                dialogName = AnalyticsScreenNames.SMART_INTAKE_LEAVE_CHAT,
            )
            analyticsDialogExtraParams(getExtraParams())
        }
    }

    /**
     * Fragments must be touched on the main thread; from any other thread the call reposts itself
     * and returns true at once, before the survey is shown.
     */
    private fun showExitSurvey(): Boolean {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            checkupHandler.post { showExitSurvey() }
            return true
        }
        val activity = contextProvider.context as? FragmentActivity
        val fragmentManager = activity?.supportFragmentManager ?: return false

        // The model selects the exit survey by code, sets the dismiss label for the secondary
        // button and hides the survey's progress and toolbar.
        val surveyModel = FlowModelImpl().apply {
            add("FlowModelConsts_RETRIEVED_SURVEY_CODE", "SMART_CHECKUP_EXIT_SURVEY")
            add("CcmFlowModelConsts_SURVEY_SECONDARY_BUTTON_KEY", "KEY_DISMISS")
            add("CcmFlowModelConsts_SURVEY_HIDE_PROGRESS", true)
            add("CcmFlowModelConsts_SURVEY_HIDE_TOOLBAR", true)
        }
        val surveyFlow = flowBuilder {
            step { RetrievedSurveyStep() }
            step { PostRetrievedSurveyStep() }
        }

        // The exit-flow event is reported when the survey opens, before any answer is given.
        reportSmartCheckupExitFlowAnalytics()

        // Kept in exitSurveyBottomSheet so onChatClosed can dismiss it if the chat closes while
        // the survey is open.
        val surveyBottomSheet = TytoFlowBottomSheetDialogFragment()
        surveyBottomSheet.isDraggable = false
        exitSurveyBottomSheet = surveyBottomSheet

        surveyBottomSheet.execute(
            fragmentManager = fragmentManager,
            flow = surveyFlow,
            flowModel = surveyModel
        ) { resultModel, reason ->
            stopExitSurveyBottomSheet()
            // COMPLETED and DISCARDED both report the answer and leave the chat; SKIPPED only
            // reports the dismiss and keeps the user in the chat; any other reason does nothing.
            when (reason) {
                FlowEndReason.COMPLETED,
                FlowEndReason.DISCARDED -> {
                    reportSmartCheckupExitFlowAnswer(resultModel)
                    leaveChatAfterExitSurvey()
                }
                FlowEndReason.SKIPPED -> {
                    reportExitSurveyDismissAnalytics()
                }
                else -> Unit
            }
        }

        return true
    }

    private fun leaveChatAfterExitSurvey() {
        leaveChatAfterExitSurveyInternal(0)
    }

    /**
     * Finishing needs the chat view; when none is attached, the call retries on the main handler.
     * Example: attempt 0 finds no view, attempts 1, 2 and 3 follow 100 ms apart, and if attempt 3
     * still finds none the step tears down and goes back.
     */
    private fun leaveChatAfterExitSurveyInternal(attempt: Int) {
        val view = chatView
        if (view != null) {
            view.finishLeaveChat()
            return
        }

        if (attempt < LEAVE_CHAT_RETRY_COUNT) {
            checkupHandler.postDelayed(
                { leaveChatAfterExitSurveyInternal(attempt + 1) },
                LEAVE_CHAT_RETRY_DELAY_MS
            )
            return
        }

        // Chat view is still not available: tear down the step and leave the chat flow manually.
        onChatClosed()
        onBack()
    }

    /**
     * Clears the reference so a later call, such as from onChatClosed, does nothing.
     */
    private fun stopExitSurveyBottomSheet() {
        exitSurveyBottomSheet?.dismiss()
        exitSurveyBottomSheet = null
    }

    private fun reportSmartCheckupExitFlowAnalytics() {
        analyticsReporter.analyticsSystemEvent(
            categoryName = analyticsCategoryNames,
            actionName = AnalyticsActionNames.SMART_CHECKUP_EXIT_FLOW,
            screenName = analyticsScreenName,
            extraParams = buildMap {
                // The exam id is added only when getExamIdForAnalytics finds one.
                put(AnalyticsExtraParamNames.STEP, analyticsScreenName.value)
                getExamIdForAnalytics()?.let { put(AnalyticsExtraParamNames.EXAM, it.toString()) }
            }
        )
    }

    private fun reportExitSurveyDismissAnalytics() {
        analyticsReporter.analyticsClick(
            category = analyticsCategoryNames,
            actionName = AnalyticsActionNames.DISMISS,
            screenName = analyticsScreenName,
            extraParams = getExtraParams()
        )
    }

    /**
     * The selected option is sent as SELECTED only when it is not blank; otherwise the event
     * carries no extra params.
     */
    private fun reportSmartCheckupExitFlowAnswer(model: FlowModel) {
        val selectedOption = extractSelectedSurveyOption(model.get<List<Any?>>("FlowModelConsts_SURVEY"))
        val params = selectedOption
            .takeIf { it.isNotBlank() }
            ?.let { mapOf<IAnalyticsExtraParamNames, String>(AnalyticsExtraParamNames.SELECTED to it) }

        analyticsReporter.analyticsSystemEvent(
            categoryName = analyticsCategoryNames,
            actionName = AnalyticsActionNames.SMART_CHECKUP_EXIT_FLOW_ANSWER,
            screenName = analyticsScreenName,
            extraParams = params
        )
    }

    /**
     * Scans the survey answers for the exit survey entry; the last matching entry wins, its value
     * is used unless blank, then its id, and no match gives an empty string. Example: one entry
     * with code SMART_CHECKUP_EXIT_SURVEY, an empty value and id 7 yields 7.
     */
    private fun extractSelectedSurveyOption(surveyModel: List<Any?>?): String {
        var selectedOption = ""
        surveyModel?.forEach { surveyItem ->
            val surveyField = surveyItem as? Map<*, *>
            if (surveyField != null && surveyField["code"] == "SMART_CHECKUP_EXIT_SURVEY") {
                selectedOption = surveyField["value"]?.toString().orEmpty()
                    .ifBlank { surveyField["id"]?.toString().orEmpty() }
            }
        }
        return selectedOption
    }

    /**
     * Looks for the exam id in order: the step's exam, then the exam object in the flow model,
     * each only if isValidTytoServerId accepts it, then the first id from getExamIds without that
     * check; null when none exists.
     */
    private fun getExamIdForAnalytics(): Int? {
        exam?.serverId?.let { if (it.isValidTytoServerId()) return it }
        modelSafe?.getExamObject()?.serverId
            ?.takeIf { it.isValidTytoServerId() }
            ?.let { return it }
        return modelSafe?.getExamIds()?.firstOrNull()
    }

    /**
     * Patient and exam params are put first and the caller's params added after, so on a shared
     * key the caller's value wins.
     */
    override fun getExtraParams(extraParams: Map<IAnalyticsExtraParamNames, String>): Map<IAnalyticsExtraParamNames, String> {
        return super.getExtraParams(patientIdAndExamExtraParams() + extraParams)
    }

    /**
     * userCanFinish picks between a share-or-delete choice and a delete-only choice; a neutral
     * cancel button is present in both.
     */
    override fun getSkipChatDialog(userCanFinish: Boolean): DialogUrlBuilder {
        return DialogUrlBuilder("tyto://showAlert") {
            title(R.string.SMART_INTAKE_SKIP_POPUP_TITLE)
            if (userCanFinish) {
                message(R.string.SMART_INTAKE_SKIP_POPUP_WITH_DATA_MESSAGE)
                positiveButton(R.string.SMART_INTAKE_SKIP_POPUP_CTA_SHARE)
                positiveButtonAvoidBranding()
                negativeButton(R.string.SMART_INTAKE_SKIP_POPUP_CTA_DELETE)
                negativeButtonNegativeStyle()
            } else {
                message(R.string.SMART_INTAKE_SKIP_POPUP_WITH_NO_DATA_MESSAGE)
                positiveButton(R.string.SMART_INTAKE_SKIP_POPUP_CTA_DELETE)
                positiveButtonNegativeStyle()
            }
            neutralButton(R.string.SMART_INTAKE_SKIP_POPUP_CANCEL)
            neutralButtonAvoidBranding()
            analyticsDialogInfo(
                dialogName = AnalyticsScreenNames.SMART_INTAKE_SKIP_CHAT,
            )
            analyticsDialogExtraParams(getExtraParams())
        }
    }

    /**
     * Writes the chat outcome into the flow model for later steps unless the user skipped; the
     * recommended checkups are sent to the server in either case.
     */
    override fun handleChatEnded(payload: SmartChatPayload?) {
        reportChatEnded()
        val chatPayload = payload as? SmartIntakeChatPayload
        val finishReason = chatPayload?.conversationFinishReason
        val patientId = modelSafe?.get<Int>("patient_id")
        val continueToVisit = lastChatPayload?.continueToVisit
        val recommendedCheckups = chatPayload?.recommendedCheckups
        TytoLogger.i(
            TytoModuleSmartChat,
            "ShowSmartCheckupStep -- handleChatEnded finishReason=$finishReason patientId=$patientId continueToVisit=${continueToVisit}recommendedCheckups=$recommendedCheckups"
        )

        // Only a finish reason of exactly USER_SKIP counts as declining; a null reason still
        // writes the model.
        val hasDeclinedToShowData = finishReason == "USER_SKIP"
        if (!hasDeclinedToShowData) {
            val conversationId = chatPayload?.conversationId
            // A null checkup list becomes empty before the items are prepared.
            val checkups = recommendedCheckups.orEmpty()
            val items = settingsManager.prepareRecommendedCheckups(checkups)
            // Checkups reported by the chat and those completed on the device here are merged
            // without duplicates, chat entries first. Example: the chat reports EAR and the step
            // completed EAR and LUNGS, giving EAR, LUNGS.
            val completedInChat =
                (chatPayload?.checkupResults.orEmpty() + completedCheckupsInChat).distinct()
            modelSafe?.let { model ->
                model.add("FlowModelConsts_IS_SMART_CHECKUP_FLOW", true)
                model.add("FlowModelConsts_USE_PAIRING_BOTTOM_SHEET", true)
                model.add("FlowModelConsts_SYMPTOMS_RECOMMENDED_CHECKUPS", items)
                model.add("FlowModelConsts_SMART_CHECKUP_COMPLETED_IN_CHAT", completedInChat)
                model.add("FlowModelConsts_SMART_INTAKE_CONVERSATION_ID", conversationId)
                // continueToVisit is false when the payload or its flag is null.
                model.add(
                    "FlowModelConsts_SMART_CHECKUP_CONTINUE_TO_VISIT",
                    chatPayload?.continueToVisit == true
                )
            }
        }
        updateChatRecommendedCheckups()
    }

    /**
     * Reads lastChatPayload, not the payload passed to handleChatEnded.
     */
    private fun updateChatRecommendedCheckups() {
        val payload = lastChatPayload
        if (payload == null) {
            TytoLogger.e(
                TytoModuleSmartChat,
                "ShowSmartCheckupStep -- updateChatRecommendedCheckups - lastChatPayload is null"
            )
            return
        }
        val conversationId = payload.conversationId
        val userId = dataStore.user?.serverId
        val patientId = modelSafe?.get<Int>("patient_id") ?: -1
        // Nothing is sent unless there is a user, a non-empty conversation id, a patient id
        // accepted by isValidTytoServerId and a non-empty checkup list. Example: EAR and LUNGS are
        // sent as the single value "EAR, LUNGS".
        if (userId != null && !conversationId.isNullOrEmpty() && patientId.isValidTytoServerId()) {
            val recommendedCheckups = payload.recommendedCheckups ?: return
            if (recommendedCheckups.isNotEmpty()) {
                val checkupsValue = recommendedCheckups.joinToString(", ")
                // The server result is not used; errors are only logged.
                userRepository.createChatConversation(
                    userId,
                    conversationId,
                    patientId,
                    null,
                    checkupsValue
                ).subscribe(
                    { },
                    { throwable ->
                        TytoLogger.e(
                            TytoModuleSmartChat,
                            "ShowSmartCheckupStep -- updateChatRecommendedCheckups error: ${throwable.message}"
                        )
                    }
                )
            }
        }
    }

    override val chatFlowType: ChatFlowType get() {
        return ChatFlowType.SMART_CHECKUP
    }

    /**
     * On success the parsed payload also replaces lastChatPayload; when parsing throws,
     * lastChatPayload keeps its previous value and null is returned.
     */
    override fun parseChatPayload(json: JsonElement): SmartChatPayload? {
        return try {
            lastChatPayload = gson.fromJson(json, SmartIntakeChatPayload::class.java)
            lastChatPayload
        } catch (e: Exception) {
            TytoLogger.e(
                TytoModuleSmartChat,
                "ShowSmartIntakeChatStep -- parseChatPayload error ${e.message}"
            )
            null
        }
    }

    /**
     * Each value is an empty string when missing and continue-to-visit reads false for a null
     * flag; patient and exam ids are added when available.
     */
    override val chatEndExtraParams: Map<IAnalyticsExtraParamNames, String> get() {
        return buildMap {
            put(
                AnalyticsExtraParamNames.RECOMMENDED_CHECKUPS,
                lastChatPayload?.recommendedCheckups?.joinToString(", ").orEmpty()
            )
            put(
                AnalyticsExtraParamNames.CONVERSATION_FINISH_REASON,
                lastChatPayload?.conversationFinishReason.orEmpty()
            )
            put(
                AnalyticsExtraParamNames.CONTINUE_TO_VISIT,
                (lastChatPayload?.continueToVisit == true).toString()
            )
            putAll(patientIdAndExamExtraParams())
        }
    }

    /**
     * A missing patient id falls back to -1 and is added only if isValidTytoServerId accepts it.
     */
    private fun patientIdAndExamExtraParams(): Map<IAnalyticsExtraParamNames, String> {
        return buildMap {
            val patientId = modelSafe?.get<Int>("patient_id") ?: -1
            if (patientId.isValidTytoServerId()) {
                put(AnalyticsExtraParamNames.PATIENT_ID, patientId.toString())
            }
            getExamIdForAnalytics()?.let { examId ->
                put(AnalyticsExtraParamNames.EXAM_ID, examId.toString())
            }
        }
    }

    override val analyticsCategoryNames: AnalyticsCategoryNames get() =
        AnalyticsCategoryNames.SMART_CHECKUP

    override val analyticsScreenName: IAnalyticsScreenNames get() =
        AnalyticsScreenNames.SMART_CHECKUP_SCREEN

    override fun attachChatView(view: SmartChatPresenter.View) {
        chatView = view
    }

    /**
     * Only the attached instance can clear itself, so a late detach from an older view leaves a
     * newer view in place.
     */
    override fun detachChatView(view: SmartChatPresenter.View?) {
        if (view != null && chatView === view) {
            chatView = null
        }
    }

    /**
     * Receives poller callbacks for the current checkup: new attachments are gathered, and finish
     * or error sends one reply to the chat, then stops device listening, clears the tool call
     * state and stops the poller.
     */
    private val attachmentsPollerDelegate = object : SmartCheckupAttachmentsPoller.Delegate {
        override fun onNewAttachments(
            poller: SmartCheckupAttachmentsPoller,
            attachments: List<Attachment>
        ) {
            // Each attachment becomes a result map through toToolCallResultMap and is appended to
            // readyAttachments.
            val newResults = attachments.map { it.toToolCallResultMap() }
            readyAttachments.addAll(newResults)
            TytoLogger.i(
                TytoModuleSmartChat,
                "ShowSmartCheckupStep -- poller received ${attachments.size} new attachments, total ready=${readyAttachments.size}"
            )
        }

        override fun onFinish(poller: SmartCheckupAttachmentsPoller) {
            TytoLogger.i(
                TytoModuleSmartChat,
                "ShowSmartCheckupStep -- pollerDidFinish sending ${readyAttachments.size} attachments"
            )
            analyticsReporter.analyticsSystemEvent(
                categoryName = analyticsCategoryNames,
                actionName = AnalyticsActionNames.SMART_CHECKUP_END_CHECKUP_SUCCESS,
                screenName = analyticsScreenName,
                extraParams = getExtraParams()
            )
            // A copy is passed because clearPendingToolCallState empties readyAttachments right
            // after; the script must be built before that call, since its payload reads the
            // pending tool call ids.
            val script = buildToolCallEndScript(readyAttachments.toList())
            sendToolCallScript(script)
            deviceManager.removeCheckupStatusListener(CHECKUP_STATUS_LISTENER_SMART_CHAT)
            clearPendingToolCallState()
            stopAttachmentsPoller()
        }

        override fun onError(
            poller: SmartCheckupAttachmentsPoller,
            error: SmartCheckupAttachmentsPoller.Error
        ) {
            TytoLogger.e(
                TytoModuleSmartChat,
                "ShowSmartCheckupStep -- pollerDidFail error=$error"
            )
            // The poller error's enum name becomes the reason string in the error payload.
            runErrorScript(error.name)
            deviceManager.removeCheckupStatusListener(CHECKUP_STATUS_LISTENER_SMART_CHAT)
            clearPendingToolCallState()
            stopAttachmentsPoller()
        }

        override fun onTimeoutWaitingForUploads(poller: SmartCheckupAttachmentsPoller) {
            TytoLogger.e(
                TytoModuleSmartChat,
                "ShowSmartCheckupStep -- poller timed out waiting for device uploads"
            )
            // The poller is not stopped here; the popup lets the user keep waiting or go on with
            // what has uploaded.
            showUploadWaitTimeoutPopup(poller)
        }
    }

    /**
     * Device callbacks matter only while a tool call waits on pairing: online resumes it, while
     * offline and error go to onPairingFinished, which still checks the connection.
     */
    override fun onDeviceOnline(isUpdated: Boolean) {
        TytoLogger.d(
            TytoModuleSmartChat,
            "ShowSmartCheckupStep -- onDeviceOnline isUpdated=$isUpdated pendingCheckup=${pendingCheckupToolCallPayload != null}"
        )
        if (pendingCheckupToolCallPayload != null) {
            onPairingFinished(success = true)
        }
    }

    override fun onDeviceOffline(isUpdated: Boolean) {
        TytoLogger.d(
            TytoModuleSmartChat,
            "ShowSmartCheckupStep -- onDeviceOffline isUpdated=$isUpdated pendingCheckup=${pendingCheckupToolCallPayload != null}"
        )
        if (pendingCheckupToolCallPayload != null) {
            onPairingFinished(success = false)
        }
    }

    override fun onDeviceError(isUpdated: Boolean) {
        TytoLogger.d(
            TytoModuleSmartChat,
            "ShowSmartCheckupStep -- onDeviceError isUpdated=$isUpdated pendingCheckup=${pendingCheckupToolCallPayload != null}"
        )
        if (pendingCheckupToolCallPayload != null) {
            onPairingFinished(success = false)
        }
    }

    override fun onDeviceConnecting(isUpdated: Boolean) {
        TytoLogger.d(
            TytoModuleSmartChat,
            "ShowSmartCheckupStep -- onDeviceConnecting isUpdated=$isUpdated pendingCheckup=${pendingCheckupToolCallPayload != null}"
        )
    }

    override fun onDeviceConnectionLost(isUpdated: Boolean) {
        TytoLogger.d(
            TytoModuleSmartChat,
            "ShowSmartCheckupStep -- onDeviceConnectionLost isUpdated=$isUpdated pendingCheckup=${pendingCheckupToolCallPayload != null}"
        )
    }

    /**
     * Runs the chat teardown before the base exit, so listeners are removed and the device exam is
     * ended before the base class's exit logic.
     */
    override fun onExit() {
        onChatClosed()
        super.onExit()
    }

    /**
     * Listeners are removed first, so no status update reaches handleCheckupStatus during
     * teardown; then the device exam is ended and every sheet, pending request and the poller are
     * cleared.
     */
    override fun onChatClosed() {
        deviceManager.removeCheckupStatusListener(CHECKUP_STATUS_LISTENER_SMART_CHAT)
        deviceManager.removeCheckupStatusListener(CHECKUP_STATUS_LISTENER_WAIT_START)
        endOfflineExamIfNeeded()
        examReflectionBottomSheet?.dismiss()
        stopExitSurveyBottomSheet()
        clearExamReflectionState()
        pairingBottomSheet?.dismiss()
        pairingBottomSheet = null
        pendingCheckupToolCallPayload = null
        pendingStartAfterOtherExam = null
        awaitFreshCheckupStatusAfterPairing = false
        deviceCheckupCompleted = false
        stopAttachmentsPoller()
        // Cancels every queued callback on the handler: leave-chat retries, the status-wait
        // timeout and posted status handling.
        checkupHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Opens pairing only on the main thread, with the chat view attached, no pairing sheet showing
     * and an activity fragment manager present; each failing check is logged and the call ignored.
     */
    override fun showPairingScreenInBottomSheet() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            checkupHandler.post { showPairingScreenInBottomSheet() }
            return
        }
        if (chatView == null) {
            TytoLogger.d(
                TytoModuleSmartChat,
                "ShowSmartCheckupStep -- showPairingScreenInBottomSheet - chat is not active, ignoring"
            )
            return
        }
        if (pairingBottomSheet != null) {
            TytoLogger.d(
                TytoModuleSmartChat,
                "ShowSmartCheckupStep -- showPairingScreenInBottomSheet - already showing, ignoring"
            )
            return
        }
        val fragmentManager =
            (contextProvider.activityContext as? FragmentActivity)?.supportFragmentManager
        if (fragmentManager == null) {
            TytoLogger.e(
                TytoModuleSmartChat,
                "ShowSmartCheckupStep -- showPairingScreenInBottomSheet - fragmentManager is null"
            )
            return
        }

        TytoLogger.d(
            TytoModuleSmartChat,
            "ShowSmartCheckupStep -- presenting PairingWizardStep in bottom sheet"
        )
        pairingBottomSheet = PairingWizardBottomSheetLauncher.show(
            fragmentManager = fragmentManager,
            parentFlowModel = modelSafe,
            cancelable = true
        ) { _, reason ->
            TytoLogger.d(
                TytoModuleSmartChat,
                "ShowSmartCheckupStep -- pairing bottom sheet ended reason=$reason"
            )
            // Cleared before onPairingFinished so a new pairing sheet can open; only COMPLETED
            // counts as success.
            pairingBottomSheet = null
            onPairingFinished(success = reason == FlowEndReason.COMPLETED)
        }
    }

    /**
     * Acts only while a tool call is pending and clears it at the end, so the several callbacks
     * that may report the same pairing act once. The outcome rests on isDeviceConnected; success
     * is only logged.
     */
    private fun onPairingFinished(success: Boolean) {
        val pendingPayload = pendingCheckupToolCallPayload ?: return
        if (deviceManager.isDeviceConnected) {
            TytoLogger.i(
                TytoModuleSmartChat,
                "ShowSmartCheckupStep -- pairing succeeded, resuming pending checkup"
            )
            /**
             * After pairing the cached `lastCheckupStatus` may be stale. Force the
             * start-offline-exam step to wait for a fresh status update with a short timeout
             * before sending the start command.
             */
            awaitFreshCheckupStatusAfterPairing = true
            proceedWithCheckup(
                pendingPayload,
                pendingPayload.arguments?.checkupName.orEmpty()
            )
        } else {
            TytoLogger.i(
                TytoModuleSmartChat,
                "ShowSmartCheckupStep -- pairing cancelled/dismissed/skipped/device not connected, dropping pending checkup (success=$success connected=${deviceManager.isDeviceConnected})"
            )
            // checkPendingCallId is false, so the error is sent even when no tool call id is held.
            runErrorScript(FlowEndReason.DISCARDED.toString(), checkPendingCallId = false)
        }
        pendingCheckupToolCallPayload = null
    }

    /**
     * Both the connected and the cancel callback go to onPairingFinished; the connect and wait
     * presses need nothing here.
     */
    override val pairingDialogCallback: DevicePairingStepCallBack get() {
        return object : DevicePairingStepCallBack {
            override fun connectionDialogCancelWasPressed() {
                onPairingFinished(success = false)
            }

            override fun onDeviceConnectedDialogCallback() {
                onPairingFinished(success = true)
            }

            override fun connectionDialogConnectPressed() {
                // no-op
            }

            override fun connectionDialogWaitWasPressed() {
                // no-op
            }
        }
    }

    /**
     * An empty checkupName ends handling before any ids are captured, while a null name or missing
     * arguments pass as an empty name. Ids are captured and old results cleared before the
     * connection check, so an error after a failed pairing still addresses this tool call.
     */
    override fun onChatToolCallRequest(payload: SmartChatPayload?) {
        TytoLogger.i(
            TytoModuleSmartChat,
            "ShowSmartCheckupStep -- onChatToolCallRequest"
        )
        payload?.let {
            if (it.name == ToolCallNames.PERFORM_CHECKUP) {
                if (it.arguments?.checkupName?.isEmpty() == true) return
                val checkupName = it.arguments?.checkupName.orEmpty()

                pendingToolCallFlowId = it.flowId
                pendingToolCallConversationId = it.conversationId
                pendingToolCallId = it.toolCallId
                readyAttachments.clear()

                // Without a connection the request is parked and pairing is started through the
                // chat view; onPairingFinished then resumes or fails it.
                if (!deviceManager.isDeviceConnected) {
                    TytoLogger.i(
                        TytoModuleSmartChat,
                        "ShowSmartCheckupStep -- onChatToolCallRequest device not connected, saving payload and launching pairing for checkup=$checkupName"
                    )
                    pendingCheckupToolCallPayload = payload
                    chatView?.triggerDevicePairingClick()
                    return
                }

                proceedWithCheckup(it, checkupName)
            }
        }
    }

    private fun proceedWithCheckup(payload: SmartChatPayload, checkupName: String) {
        TytoLogger.i(
            TytoModuleSmartChat,
            "ShowSmartCheckupStep -- captured tool call ids flowId=$pendingToolCallFlowId conversationId=$pendingToolCallConversationId toolCallId=$pendingToolCallId"
        )

        // The first command's step is used only in logs and in the pending start record; it is
        // none when there are no commands.
        val step = payload.arguments?.commands
            ?.firstOrNull()
            ?.step
            ?: "none"
        val presetData = buildCheckupPresetData(checkupName, payload.arguments?.commands)
        val patientId = modelSafe?.get<Int>("patient_id") ?: -1
        // When no patient is stored for the id, nothing further happens.
        val patient = patientManager.getPatient(patientId) ?: return

        // Per-checkup state is reset before the exam is resolved; with lastCheckupType null, the
        // first None after the start only records the type.
        currentCheckupName = checkupName
        currentCheckupViewId = null
        deviceCheckupCompleted = false
        lastCheckupType = null

        // Shared continuation for reused and new exams: stores the exam, sets the log context,
        // registers the status listener, then builds a one-item payload for the named checkup;
        // presetData is left out when empty.
        fun proceed(exam: Exam) {
            this.exam = exam
            updateExamLogContext(exam)
            initializeCheckupListner()
            val checkups = listOf(checkupName)
            val checkupsPayload = checkups.map { name ->
                DeviceCheckupPayload(
                    name = name,
                    isSuggested = true,
                    isDone = false,
                    presetData = presetData.takeIf { data -> data.isNotEmpty() }
                )
            }
            startOfflineExamInDevice(
                patient = patient,
                examId = exam.serverId,
                checkupsPayload = checkupsPayload,
                allowedCheckups = checkups,
                checkupName = checkupName,
                step = step
            )
        }

        // An exam already in the flow model is reused when isValidTytoServerId accepts its id;
        // otherwise, or when none exists, a new exam is created, and a creation failure reports
        // checkupNotDone and clears the tool call state.
        val reusedExam = modelSafe?.getExamObject()
        if (reusedExam != null) {
            if (reusedExam.serverId.isValidTytoServerId()) {
                TytoLogger.i(
                    TytoModuleSmartChat,
                    "ShowSmartCheckupStep -- reusing existing exam examId=${reusedExam.serverId}"
                )
                proceed(reusedExam)
                return
            }
            TytoLogger.i(
                TytoModuleSmartChat,
                "ShowSmartCheckupStep -- reuse exam id not valid examId=${reusedExam.serverId}"
            )
        } else {
            TytoLogger.i(
                TytoModuleSmartChat,
                "ShowSmartCheckupStep -- reuse exam not found"
            )
        }
        createExam(
            onSuccess = { newExam -> proceed(newExam) },
            onFail = {
                TytoLogger.i(
                    TytoModuleSmartChat,
                    "ShowSmartCheckupStep -- create exam failed"
                )
                runErrorScript(ErrorCodes.CHECKUP_NOT_DONE)
                clearPendingToolCallState()
            }
        )
    }

    /**
     * Exam-start continuation, reachable from both the cached-status path and
     * the fresh-status-wait path (see [awaitFreshCheckupStatusAfterPairing]).
     */
    private fun proceedStartOfflineExam(
        patient: Patient,
        examId: Int,
        checkupsPayload: List<DeviceCheckupPayload>,
        allowedCheckups: List<String>,
        checkupName: String,
        step: String
    ) {
        // Cleared here so later starts use the normal rule of waiting only when no status is
        // cached.
        awaitFreshCheckupStatusAfterPairing = false
        continueStartOfflineExamInDevice(
            patient = patient,
            examId = examId,
            checkupsPayload = checkupsPayload,
            allowedCheckups = allowedCheckups,
            checkupName = checkupName,
            step = step
        )
    }

    private fun startOfflineExamInDevice(
        patient: Patient,
        examId: Int,
        checkupsPayload: List<DeviceCheckupPayload>,
        allowedCheckups: List<String>,
        checkupName: String,
        step: String
    ) {
        // Decides whether to wait for a status update. After pairing and connected it waits even
        // with a cached status; after pairing but disconnected it goes on at once and the error is
        // reported downstream; otherwise it waits only when connected with no cached status.
        val mustWaitForFreshStatus = awaitFreshCheckupStatusAfterPairing
        val needsFreshStatus = if (mustWaitForFreshStatus) {
            // Right after pairing, ignore stale cached status. If we are already connected
            // wait for a fresh status update; otherwise proceed immediately.
            deviceManager.isDeviceConnected
        } else {
            // Normal chat path: only wait when connected and we have no cached status yet.
            deviceManager.isDeviceConnected && deviceManager.lastCheckupStatus == null
        }

        if (!needsFreshStatus) {
            proceedStartOfflineExam(
                patient = patient,
                examId = examId,
                checkupsPayload = checkupsPayload,
                allowedCheckups = allowedCheckups,
                checkupName = checkupName,
                step = step
            )
            return
        }

        TytoLogger.d(
            TytoModuleSmartChat,
            "ShowSmartCheckupStep -- startOfflineExamInDevice waiting for checkup status (mustWaitForFreshStatus=$mustWaitForFreshStatus hasStatus=${deviceManager.lastCheckupStatus != null})"
        )

        // finish can be reached from the listener and from the timeout; the flag lets only the
        // first call through, and the post moves the start onto the main thread.
        var finished = false
        fun finish() {
            TytoLogger.d(
                TytoModuleSmartChat,
                "ShowSmartCheckupStep -- startOfflineExamInDevice finish() hasStatus=${deviceManager.lastCheckupStatus != null}"
            )
            if (finished) return
            finished = true
            checkupHandler.post {
                deviceManager.removeCheckupStatusListener(CHECKUP_STATUS_LISTENER_WAIT_START)
                TytoLogger.d(
                    TytoModuleSmartChat,
                    "ShowSmartCheckupStep -- startOfflineExamInDevice proceed() hasStatus=${deviceManager.lastCheckupStatus != null} examIdDevice=${deviceManager.lastCheckupStatus?.examId}"
                )
                proceedStartOfflineExam(
                    patient = patient,
                    examId = examId,
                    checkupsPayload = checkupsPayload,
                    allowedCheckups = allowedCheckups,
                    checkupName = checkupName,
                    step = step
                )
            }
        }

        // Only a non-null cached status ends the wait early.
        deviceManager.addCheckupStatusListener(CHECKUP_STATUS_LISTENER_WAIT_START) {
            if (deviceManager.lastCheckupStatus != null) {
                finish()
            }
        }

        // After 2500 ms the start goes ahead even without a status.
        checkupHandler.postDelayed({ finish() }, WAIT_CHECKUP_STATUS_TIMEOUT_MS)
    }

    /**
     * Rechecks the connection at start time: disconnected reports DISCARDED and stops listening; a
     * device busy with another exam shows the exam-in-progress popup; otherwise the device exam
     * starts.
     */
    private fun continueStartOfflineExamInDevice(
        patient: Patient,
        examId: Int,
        checkupsPayload: List<DeviceCheckupPayload>,
        allowedCheckups: List<String>,
        checkupName: String,
        step: String
    ) {
        val isConnected = deviceManager.isDeviceConnected
        TytoLogger.d(
            TytoModuleSmartChat,
            "ShowSmartCheckupStep -- startOfflineExamInDevice examId=$examId patientInternalId=${patient.internalId} isConnected=$isConnected tdInOtherExam=$isTdInOtherExam checkup=$checkupName step=$step"
        )

        if (!isConnected) {
            TytoLogger.d(
                TytoModuleSmartChat,
                "ShowSmartCheckupStep -- startOfflineExamInDevice device not connected"
            )
            runErrorScript(FlowEndReason.DISCARDED.toString())
            deviceManager.removeCheckupStatusListener(CHECKUP_STATUS_LISTENER_SMART_CHAT)
            clearPendingToolCallState()
        } else {
            isTdInOtherExam = isTdInOtherActiveExam(examId)
            if (isTdInOtherExam) {
                TytoLogger.i(
                    TytoModuleSmartChat,
                    "ShowSmartCheckupStep -- startOfflineExamInDevice - TD is in other active exam"
                )
                showTdInOtherActiveExamPopup(
                    patient = patient,
                    examId = examId,
                    checkupsPayload = checkupsPayload,
                    allowedCheckups = allowedCheckups,
                    checkupName = checkupName,
                    step = step
                )
            } else {
                performStartOfflineExamInDevice(patient, examId, checkupsPayload, allowedCheckups)
            }
        }
    }

    /**
     * True only when the device's last status has an exam id that isValidTytoServerId accepts and
     * that differs from the requested one. Example: device 42 and requested 57 give true; device
     * 57 gives false; no status or no exam id gives false.
     */
    private fun isTdInOtherActiveExam(newExamId: Int): Boolean {
        TytoLogger.d(
            TytoModuleSmartChat,
            "ShowSmartCheckupStep -- isTdInOtherActiveExam - getLastCheckupStatus() == ${deviceManager.lastCheckupStatus != null}"
        )
        TytoLogger.d(
            TytoModuleSmartChat,
            "ShowSmartCheckupStep -- isTdInOtherActiveExam - examIdDevice == ${deviceManager.lastCheckupStatus?.examId ?: "NO EXAM ID"}"
        )
        TytoLogger.d(
            TytoModuleSmartChat,
            "ShowSmartCheckupStep -- isTdInOtherActiveExam - examIdChat == $newExamId"
        )

        return deviceManager.lastCheckupStatus?.examId?.let { examIdDevice ->
            examIdDevice.isValidTytoServerId() && examIdDevice != newExamId
        } == true
    }

    private fun showTdInOtherActiveExamPopup(
        patient: Patient,
        examId: Int,
        checkupsPayload: List<DeviceCheckupPayload>,
        allowedCheckups: List<String>,
        checkupName: String,
        step: String
    ) {
        // Reposts itself to the main thread before showing any UI.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            checkupHandler.post {
                showTdInOtherActiveExamPopup(
                    patient,
                    examId,
                    checkupsPayload,
                    allowedCheckups,
                    checkupName,
                    step
                )
            }
            return
        }

        TytoLogger.i(
            TytoModuleSmartChat,
            "ShowSmartCheckupStep -- showTdInOtherActiveExamPopup"
        )

        // Rechecks on the main thread, since the device may have left the other exam while the
        // post was queued; if so, the exam starts without a popup.
        isTdInOtherExam = isTdInOtherActiveExam(examId)
        if (!isTdInOtherExam) {
            pendingStartAfterOtherExam = null
            performStartOfflineExamInDevice(patient, examId, checkupsPayload, allowedCheckups)
            return
        }

        // Status listening stops while the popup is up, so no status update reaches
        // handleCheckupStatus meanwhile.
        deviceManager.removeCheckupStatusListener(CHECKUP_STATUS_LISTENER_SMART_CHAT)

        val dialog = DialogUrlBuilder("tyto://showAlert") {
            title(R.string.OFFLINE_DEVICE_CURRENTLY_ON_EXAM_TITLE)
            message(R.string.OFFLINE_DEVICE_CURRENTLY_ON_EXAM_DESC)
            positiveButton(R.string.KEY_RETRY)
            negativeButton(R.string.KEY_EXIT)
            analyticsDialogInfo(
                dialogName = AnalyticsScreenNames.DIALOG_EXAM_IN_PROGRESS,
            )
        }

        // Retry rechecks the device at once through waitForOtherExamToFinishThenStart and shows
        // this popup again if it is still busy; Exit sends otherExamInProgress to the chat; any
        // other action does nothing.
        dialogStepRegistry.show(dialog) { action ->
            when (action) {
                DialogStepAction.POSITIVE -> {
                    TytoLogger.i(
                        TytoModuleSmartChat,
                        "ShowSmartCheckupStep -- TD other exam popup Retry - waiting for other exam to finish before starting checkup=$checkupName step=$step"
                    )
                    waitForOtherExamToFinishThenStart(
                        patient = patient,
                        examId = examId,
                        checkupsPayload = checkupsPayload,
                        allowedCheckups = allowedCheckups,
                        checkupName = checkupName,
                        step = step
                    )
                }

                DialogStepAction.NEGATIVE -> {
                    // The device exam is not ended here; only the error is reported to the chat.
                    TytoLogger.i(
                        TytoModuleSmartChat,
                        "ShowSmartCheckupStep -- TD other exam popup Exit - reporting error without ending device exam"
                    )
                    onOtherExamInProgressCancelled()
                }

                else -> {}
            }
        }
    }

    /**
     * Parks the arguments so a later status update or retry can start the exam, then tries once
     * right away.
     */
    private fun waitForOtherExamToFinishThenStart(
        patient: Patient,
        examId: Int,
        checkupsPayload: List<DeviceCheckupPayload>,
        allowedCheckups: List<String>,
        checkupName: String,
        step: String
    ) {
        pendingStartAfterOtherExam = PendingOfflineExamStart(
            patient = patient,
            examId = examId,
            checkupsPayload = checkupsPayload,
            allowedCheckups = allowedCheckups,
            checkupName = checkupName,
            step = step
        )
        tryStartPendingOfflineExamAfterOtherExamFinished()
    }

    /**
     * Does nothing without a parked start. If the device still runs another exam the popup shows
     * again; otherwise the parked start is dropped, the listener the popup removed is registered
     * again and the device exam starts.
     */
    private fun tryStartPendingOfflineExamAfterOtherExamFinished() {
        val pending = pendingStartAfterOtherExam ?: return
        isTdInOtherExam = isTdInOtherActiveExam(pending.examId)
        if (isTdInOtherExam) {
            TytoLogger.d(
                TytoModuleSmartChat,
                "ShowSmartCheckupStep -- still waiting for other TD exam to finish before starting checkup=${pending.checkupName}"
            )
            deviceManager.removeCheckupStatusListener(CHECKUP_STATUS_LISTENER_SMART_CHAT)
            showTdInOtherActiveExamPopup(
                patient = pending.patient,
                examId = pending.examId,
                checkupsPayload = pending.checkupsPayload,
                allowedCheckups = pending.allowedCheckups,
                checkupName = pending.checkupName,
                step = pending.step
            )
            return
        }

        TytoLogger.i(
            TytoModuleSmartChat,
            "ShowSmartCheckupStep -- other TD exam finished, starting pending checkup=${pending.checkupName} step=${pending.step}"
        )
        pendingStartAfterOtherExam = null
        initializeCheckupListner()
        performStartOfflineExamInDevice(
            pending.patient,
            pending.examId,
            pending.checkupsPayload,
            pending.allowedCheckups
        )
    }

    /**
     * Clearing exam means later endOfflineExamIfNeeded calls find nothing to end for this checkup.
     */
    private fun onOtherExamInProgressCancelled() {
        pendingStartAfterOtherExam = null
        runErrorScript(ErrorCodes.OTHER_EXAM_IN_PROGRESS)
        deviceManager.removeCheckupStatusListener(CHECKUP_STATUS_LISTENER_SMART_CHAT)
        clearPendingToolCallState()
        exam = null
    }

    /**
     * Removes the exam from the flow model and deletes it via `deleteExam`
     * with `saveChangesOnServer = false`.
     */
    private fun removeInvalidExam() {
        // Falls back to the model's exam when the field is already cleared; the field and the log
        // context are cleared before the delete.
        val examToRemove = exam ?: modelSafe?.getExamObject()
        exam = null
        updateExamLogContext(null)

        // Removal from the model and the server delete happen only for an id that
        // isValidTytoServerId accepts; the delete result is only logged.
        examToRemove?.serverId?.let { serverId ->
            if (serverId.isValidTytoServerId()) {
                modelSafe?.removeExamObject(serverId)
                TytoLogger.i(
                    TytoModuleSmartChat,
                    "ShowSmartCheckupStep -- removeInvalidExam removed examId=$serverId from model"
                )

                examManager.deleteExam(serverId, isExternal = false)
                    .subscribe(
                        {
                            TytoLogger.i(
                                TytoModuleSmartChat,
                                "ShowSmartCheckupStep -- removeInvalidExam deleted examId=$serverId"
                            )
                        },
                        { throwable ->
                            TytoLogger.e(
                                TytoModuleSmartChat,
                                "ShowSmartCheckupStep -- removeInvalidExam delete failed: ${throwable.message}"
                            )
                        }
                    )
                    .let(::addDisposable)
            }
        }
    }

    /**
     * Stores the held exam in the flow model with its offline fields, shows a toast and reports
     * the start, then asks the device to start the offline exam with the patient's internal id as
     * the external id.
     */
    private fun performStartOfflineExamInDevice(
        patient: Patient,
        examId: Int,
        checkupsPayload: List<DeviceCheckupPayload>,
        allowedCheckups: List<String>
    ) {
        exam?.let {
            updateFlowModelWithExam(it, patient.serverId)
        }
        chatView?.showToast(getTytoString(R.string.USE_DEVICE_EXAM_TOAST))
        analyticsReporter.analyticsSystemEvent(
            categoryName = analyticsCategoryNames,
            actionName = AnalyticsActionNames.SMART_CHECKUP_START_CHECKUP,
            screenName = analyticsScreenName,
            extraParams = getExtraParams()
        )
        deviceManager.startSmartCheckupOfflineExam(
            patientExtId = patient.internalId,
            examId = examId,
            patient = patient,
            checkups = checkupsPayload,
            allowedCheckups = allowedCheckups
        )
    }

    /**
     * Maps the chat commands to device preset data, keyed by step. A command without a step
     * uses the checkup's default step (EAR→RIGHT, LUNGS→FRONT).
     *
     * A `DONE` command with a known body position presets that position with high quality;
     * any other `DONE` command marks the whole step as done.
     */
    private fun buildCheckupPresetData(
        checkupName: String,
        commands: List<SmartCommandData>?
    ): Map<String, Any> {
        // Example for LUNGS: a DONE command with no step and point LEFT_1 gives FRONT holding
        // LEFT_1 with quality HIGH; a later DONE command with no step and a null point adds
        // markedAsDone true to that FRONT section; a command with any other status adds nothing.
        val data = mutableMapOf<String, Any>()
        commands?.forEach { command ->
            val step = command.step ?: stepForCheckup(checkupName)
            val point = command.point
            val isHighQuality = command.status == CHECKUP_COMMAND_STATUS_DONE

            val section = mutableMapOf<String, Any>()
            // A section is filled only for DONE commands; for other commands it stays empty and is
            // dropped below.
            when {
                // Known body position: preset it with high quality.
                point != null && point in VALID_CHECKUP_POSITIONS -> {
                    if (isHighQuality) {
                        section[point] = mapOf(CHECKUP_PRESET_QUALITY_KEY to PositionQualityEnum.HIGH)
                    }
                }

                // No known position: mark the whole step as done.
                else -> {
                    if (isHighQuality) {
                        section[CHECKUP_MARKED_AS_DONE_KEY] = true
                    }
                }
            }

            // Merging keeps the first value for a key, so an earlier command wins for a repeated
            // position in the same step; stored sections are always the mutable maps built here,
            // so the cast finds them.
            if (section.isNotEmpty()) {
                val existing = data[step] as? MutableMap<String, Any>
                if (existing != null) {
                    section.forEach { (key, value) ->
                        existing.putIfAbsent(key, value)
                    }
                } else {
                    data[step] = section
                }
            }
        }
        return data
    }

    /**
     * Any checkup name other than the two mapped ones gets the step none.
     */
    private fun stepForCheckup(checkupName: String): String {
        return when (checkupName) {
            "EAR" -> "RIGHT"
            "LUNGS" -> "FRONT"
            else -> "none"
        }
    }

    /**
     * Removes any earlier registration under the same key before adding, and posts each status to
     * the main handler, so handleCheckupStatus always runs on the main thread.
     */
    private fun initializeCheckupListner() {
        deviceManager.removeCheckupStatusListener(CHECKUP_STATUS_LISTENER_SMART_CHAT)

        deviceManager.addCheckupStatusListener(CHECKUP_STATUS_LISTENER_SMART_CHAT) { status ->
            checkupHandler.post {
                handleCheckupStatus(status)
            }
        }
    }

    /**
     * Marks the exam as offline, mobile-created and starting now for the given patient server id,
     * stores it in the flow model and sets the SYNC_TD_TO_OFFLINE_EXAM flag.
     */
    private fun updateFlowModelWithExam(exam: Exam, patientId: Int) {
        exam.apply {
            startDate = Date()
            isOnline = false
            creationSource = ObjectCreationSource.Mobile
            this.patientId = patientId
        }
        modelSafe?.addExamObject(exam)
        modelSafe?.add("FlowModelConsts_SYNC_TD_TO_OFFLINE_EXAM", true)
    }

    /**
     * Checks run in order: a new charging state shows a toast and ends handling, a device busy
     * with another exam drops the update, and a parked start only retries the start; only then is
     * the input type examined.
     */
    private fun handleCheckupStatus(checkupStatus: CheckupStatus) {
        if (
            shouldShowTytoCharging(
                checkupStatus.isCharging
            )
        ) {
            chatView?.showToast(getTytoString(R.string.OFFLINE_RECOMMENDED_DEVICE_IS_CHARGING_SUBTITLE))
            return
        }
        if (isTdInOtherExam) {
            TytoLogger.d(
                TytoModuleSmartChat,
                "ShowSmartCheckupStep -- handleCheckupStatus -- td in other exam, return"
            )
            return
        }
        /**
         * Another exam is running on the device and we are waiting for it to finish:
         * status updates only retry the pending start.
         */
        if (pendingStartAfterOtherExam != null) {
            TytoLogger.d(
                TytoModuleSmartChat,
                "ShowSmartCheckupStep -- handleCheckupStatus while waiting for other exam to finish examId=${checkupStatus.examId} inputType=${checkupStatus.inputType}"
            )
            tryStartPendingOfflineExamAfterOtherExamFinished()
            return
        }
        val inputType = checkupStatus.inputType
        val viewId = checkupStatus.viewId
        val trackedViewId = currentCheckupViewId
        TytoLogger.d(
            TytoModuleSmartChat,
            "ShowSmartCheckupStep -- handleCheckupStatus - viewId=$viewId - inputType=$inputType - currentCheckupViewId=$trackedViewId"
        )
        when (inputType) {
            // Example: after a start lastCheckupType is null, so for a non-None status, then None,
            // then None, the first records its type, the first None only records None, and the
            // second None calls handleNoneCheckup.
            CheckupInputType.None -> {
                if (lastCheckupType != CheckupInputType.None) {
                    lastCheckupType = inputType
                    return
                }
                handleNoneCheckup(checkupStatus)
                return
            }

            else -> {
                lastCheckupType = inputType
                TytoLogger.d(
                    TytoModuleSmartChat,
                    "ShowSmartCheckupStep -- handleCheckupStatus presenting viewId=$viewId inputType=$inputType"
                )
                // Any non-None type tracks the view id and, below, opens the reflection sheet if
                // none is active.
                currentCheckupViewId = viewId
            }
        }

        if (!examReflectionFlowActive) {
            launchOfflineExamReflectionFlow()
        }
    }

    /**
     * A None with no tracked view is ignored unless the device reports PATIENT_SELECT. Otherwise
     * tracking and listening stop, and the device's checkup list decides: any done checkup
     * completes the checkup, none fails it with checkupNotDone.
     */
    private fun handleNoneCheckup(checkupStatus: CheckupStatus) {
        val trackedViewId = currentCheckupViewId
        if (trackedViewId == null && checkupStatus.viewId != "PATIENT_SELECT") return
        TytoLogger.d(
            TytoModuleSmartChat,
            "ShowSmartCheckupStep -- handleCheckupStatus inputType=None, clearing currentCheckupViewId"
        )
        currentCheckupViewId = null
        // As soon as the device reports None, stop listening to further device status updates for this exam.
        deviceManager.removeCheckupStatusListener(CHECKUP_STATUS_LISTENER_SMART_CHAT)
        val checkups = checkupStatus.checkups
        val anyCheckupDone = checkups?.anyCheckupDone() == true
        if (!anyCheckupDone) {
            TytoLogger.d(
                TytoModuleSmartChat,
                "ShowSmartCheckupStep -- handleNoneCheckup no checkup marked as done"
            )
            onDeviceCheckupFailed(ErrorCodes.CHECKUP_NOT_DONE)
            return
        }
        onDeviceCheckupCompleted()
    }

    /**
     * Needs the main thread, a flow model and the chat view's fragment manager. The active flag
     * and the suppress state are set before the sheet opens, and clearExamReflectionState resets
     * both.
     */
    private fun launchOfflineExamReflectionFlow() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            checkupHandler.post { launchOfflineExamReflectionFlow() }
            return
        }

        val baseModel = modelSafe ?: return
        val fragmentManager = chatView?.hostFragmentManager ?: run {
            TytoLogger.e(
                TytoModuleSmartChat,
                "ShowSmartCheckupStep -- launchOfflineExamReflectionFlow - fragmentManager is null"
            )
            return
        }
        examReflectionFlowActive = true
        stateHolder.setState(StateKey.SuppressRecommendedCheckupsCompletedDialog, true)

        // The sheet's flow runs on a clone of the step's model with the reflection flags added.
        val examReflectionModel = baseModel.clone().apply {
            add("FlowModelConsts_SMART_INTAKE_REFLECTION_MODAL", true)
            add("SHOULD_DISMISS_EXIT_SURVEY", true)
        }
        val examReflectionFlow = flowBuilder {
            step { SmartCheckupOfflineExamReflectionStep() }
        }
        val sheet = TytoFlowBottomSheetDialogFragment()
        // Neither back press nor drag can close the sheet; it ends through its flow or a dismiss
        // from this step.
        sheet.setCancelable(false)
        sheet.isDraggable = false
        examReflectionBottomSheet = sheet
        TytoLogger.d(
            TytoModuleSmartChat,
            "ShowSmartCheckupStep -- presenting OfflineExamReflectionStep in bottom sheet"
        )
        sheet.execute(
            fragmentManager = fragmentManager,
            flow = examReflectionFlow,
            flowModel = examReflectionModel,
        ) { _, reason ->
            TytoLogger.d(
                TytoModuleSmartChat,
                "ShowSmartCheckupStep -- exam reflection bottom sheet ended reason=$reason"
            )
            // COMPLETED completes the checkup and DISCARDED reports DISCARDED and stops listening;
            // for any reason the device exam is then ended and the reflection state reset. If the
            // checkup already completed, onDeviceCheckupCompleted returns at its guard.
            when (reason) {
                FlowEndReason.COMPLETED -> onDeviceCheckupCompleted()
                FlowEndReason.DISCARDED -> {
                    runErrorScript(FlowEndReason.DISCARDED.toString())
                    deviceManager.removeCheckupStatusListener(CHECKUP_STATUS_LISTENER_SMART_CHAT)
                    clearPendingToolCallState()
                }
                else -> Unit
            }
            endOfflineExamIfNeeded()
            clearExamReflectionState()
        }
    }

    /**
     * The exam id is read before endOfflineExamIfNeeded clears exam, so the poller still gets it.
     * The poller starts only for an id other than null and -1, and the tool call is then answered
     * from the poller delegate.
     */
    private fun onDeviceCheckupCompleted() {
        if (deviceCheckupCompleted) return
        deviceCheckupCompleted = true
        currentCheckupName?.let { completedCheckupsInChat.add(it) }
        val examId = exam?.serverId
        val checkupType = currentCheckupName.orEmpty()
        currentCheckupName = null
        TytoLogger.d(
            TytoModuleSmartChat,
            "ShowSmartCheckupStep -- onDeviceCheckupCompleted - dismissing exam reflection bottom sheet"
        )
        endOfflineExamIfNeeded()
        examReflectionBottomSheet?.dismiss()
        clearExamReflectionState()
        if (examId != null && examId != -1) {
            startAttachmentsPoller(examId = examId, checkupType = checkupType)
        }
    }

    /**
     * Returns true when the exam is no longer usable:
     *   - exam.status == CANCELLED
     *   - exam.status == PENDING && no result is ready (completedCheckupsInChat empty)
     * otherwise (COMPLETED, or PENDING with at least one ready result) returns false.
     */
    private fun isExamNotActive(): Boolean {
        // With no exam in the field or in the model, the exam counts as not active.
        val currentExam = exam ?: modelSafe?.getExamObject() ?: return true
        val hasAnyCompletedCheckup = completedCheckupsInChat.isNotEmpty()
        return currentExam.status == ExamStatus.CANCELLED ||
            (currentExam.status == ExamStatus.PENDING && !hasAnyCompletedCheckup)
    }

    /**
     * Because endOfflineExamIfNeeded has already cleared exam, isExamNotActive and
     * removeInvalidExam read the exam held in the flow model. A cancelled exam, or a pending one
     * with no checkup completed in this step, is removed and reported as examCancelled; otherwise
     * the given reason is sent.
     */
    private fun onDeviceCheckupFailed(reason: String) {
        TytoLogger.w(
            TytoModuleSmartChat,
            "ShowSmartCheckupStep -- onDeviceCheckupFailed reason=$reason"
        )
        currentCheckupName = null
        endOfflineExamIfNeeded()
        examReflectionBottomSheet?.dismiss()
        clearExamReflectionState()

        if (isExamNotActive()) {
            TytoLogger.i(
                TytoModuleSmartChat,
                "ShowSmartCheckupStep -- onDeviceCheckupFailed - exam not active, discarding it"
            )

            removeInvalidExam()

            runErrorScript(ErrorCodes.EXAM_CANCELLED)
        } else {
            runErrorScript(reason)
        }

        deviceManager.removeCheckupStatusListener(CHECKUP_STATUS_LISTENER_SMART_CHAT)
        clearPendingToolCallState()
    }

    /**
     * The device exam for a held exam is ended at most once, since the field is cleared afterwards
     * and later calls return at once; an id of -1 is cleared without a device call.
     */
    private fun endOfflineExamIfNeeded() {
        val endedExam = exam ?: return
        val examIdToEnd = endedExam.serverId
        if (examIdToEnd == -1) {
            exam = null
            return
        }
        TytoLogger.i(
            TytoModuleSmartChat,
            "ShowSmartCheckupStep -- endOfflineExamIfNeeded ending exam examId=$examIdToEnd"
        )
        deviceManager.endExamAndKeepAlive(examIdToEnd, shouldMapToDeviceExamId = true)
        exam = null
    }

    /**
     * Resets the reflection flags and tracked view and lifts the suppression set when the sheet
     * opened; it does not dismiss the sheet, so callers dismiss first.
     */
    private fun clearExamReflectionState() {
        examReflectionBottomSheet = null
        examReflectionFlowActive = false
        currentCheckupViewId = null
        stateHolder.setState(StateKey.SuppressRecommendedCheckupsCompletedDialog, false)
    }

    /**
     * Any running poller is stopped and earlier results cleared first; the delegate is attached
     * before start is called.
     */
    private fun startAttachmentsPoller(examId: Int, checkupType: String) {
        TytoLogger.i(
            TytoModuleSmartChat,
            "ShowSmartCheckupStep -- startAttachmentsPoller examId=$examId checkupType=$checkupType"
        )
        stopAttachmentsPoller()
        readyAttachments.clear()
        val poller = SmartCheckupAttachmentsPoller(
            examId = examId,
            checkupType = checkupType,
            examManager = examManager,
            checkupManager = checkupManager,
            deviceManager = deviceManager,
        )
        poller.delegate = attachmentsPollerDelegate
        attachmentsPoller = poller
        poller.start()
    }

    private fun stopAttachmentsPoller() {
        attachmentsPoller?.stop()
        attachmentsPoller = null
    }

    /**
     * Sends a tool call error to the chat. Example: reason checkupNotDone gives a
     * CHAT_UA_TOOL_CALL_ERROR event whose payload holds the held ids plus an error map with reason
     * checkupNotDone. The fail event reaches analytics even when the script is then skipped for
     * lack of a tool call id.
     */
    fun runErrorScript(reason: String, checkPendingCallId: Boolean = true) {
        TytoLogger.i(
            TytoModuleSmartChat,
            "ShowSmartCheckupStep -- runErrorScript"
        )
        analyticsReporter.analyticsSystemEvent(
            categoryName = analyticsCategoryNames,
            actionName = AnalyticsActionNames.SMART_CHECKUP_END_CHECKUP_FAIL,
            screenName = analyticsScreenName,
            extraParams = getExtraParams()
        )
        val error = mapOf("reason" to reason)
        val script = buildToolCallErrorScript(error)
        sendToolCallScript(script, checkPendingCallId)
    }

    private fun showUploadWaitTimeoutPopup(poller: SmartCheckupAttachmentsPoller) {
        val dialog = DialogUrlBuilder("tyto://showAlert") {
            title(R.string.SMART_CHECKUP_UPLOAD_WAIT_TIMEOUT_TITLE)
            message(R.string.SMART_CHECKUP_UPLOAD_WAIT_TIMEOUT_MESSAGE)
            positiveButton(R.string.SMART_CHECKUP_UPLOAD_WAIT_TIMEOUT_WAIT)
            negativeButton(R.string.SMART_CHECKUP_UPLOAD_WAIT_TIMEOUT_CONTINUE)
            analyticsDialogInfo(
                dialogName = AnalyticsScreenNames.TIME_OUT_WAITING_FOR_UPLOAD_WIT_NOT_PROGRESS,
            )
        }

        // The action is ignored when the poller has been replaced or stopped since the popup
        // opened; Wait keeps waiting and Continue goes on with what has uploaded.
        dialogStepRegistry.show(dialog) { action ->
            if (attachmentsPoller !== poller) return@show
            when (action) {
                DialogStepAction.POSITIVE -> poller.keepWaitingForUploads()
                DialogStepAction.NEGATIVE -> poller.continueWithUploadedAttachments()
                else -> {}
            }
        }
    }

    /**
     * Returns true only on a change to charging. Example: states false, true, true, false, true
     * return false, true, false, false, true.
     */
    private fun shouldShowTytoCharging(isCharging: Boolean): Boolean {
        if (!lastDeviceChargingStatus && isCharging) {
            lastDeviceChargingStatus = true
            return true
        } else if (!isCharging) {
            lastDeviceChargingStatus = false
        }
        return false
    }

    /**
     * Without a held tool call id the script is dropped unless checkPendingCallId is false; an
     * empty script, as returned on a serialization failure, is dropped too, and without an
     * attached chat view nothing runs.
     */
    private fun sendToolCallScript(script: String, checkPendingCallId: Boolean = true) {
        if (pendingToolCallId.isNullOrEmpty() && checkPendingCallId) {
            TytoLogger.w(
                TytoModuleSmartChat,
                "ShowSmartCheckupStep -- sendToolCallScript skipped (missing pending tool call id)"
            )
            return
        }
        if (script.isEmpty()) return
        TytoLogger.i(
            TytoModuleSmartChat,
            "ShowSmartCheckupStep -- sendToolCallScript -- script $script"
        )
        chatView?.runScriptInsideWebView(script)
    }

    /**
     * Wraps the result list as resultType object plus result, placed under the result key of the
     * payload.
     */
    private fun buildToolCallEndScript(result: List<Map<String, Any>>): String {
        val resultPayload = linkedMapOf(
            "resultType" to "object",
            "result" to result
        )
        return buildToolCallScript(
            type = ToolCallEventTypes.TOOL_CALL_END,
            payload = buildToolCallPayload(mapOf("result" to resultPayload)),
            logTag = "toolCallEndScript"
        )
    }

    private fun buildToolCallErrorScript(error: Map<String, String>): String {
        return buildToolCallScript(
            type = ToolCallEventTypes.TOOL_CALL_ERROR,
            payload = buildToolCallPayload(mapOf("error" to error)),
            logTag = "toolCallErrorScript"
        )
    }

    /**
     * Keys keep the order flowId, conversationId, toolCallId, then the extra entries; null values
     * are removed, so a missing id is left out rather than sent as null.
     */
    private fun buildToolCallPayload(extra: Map<String, Any?>): Map<String, Any> {
        val payload = linkedMapOf<String, Any?>(
            "flowId" to pendingToolCallFlowId,
            "conversationId" to pendingToolCallConversationId,
            "toolCallId" to pendingToolCallId
        ).apply {
            putAll(extra)
        }
        return payload.filterValues { it != null }
            .mapValues { it.value!! }
    }

    private fun buildToolCallScript(
        type: String,
        payload: Map<String, Any>,
        logTag: String
    ): String {
        // The event is serialized to JSON and then serialized again, which turns the JSON text
        // into a quoted JavaScript string literal, so the page function receives a string.
        // Example: {"type":"X"} becomes "{\"type\":\"X\"}". On a serialization failure an empty
        // script is returned.
        val outerPayload = mapOf(
            "type" to type,
            "payload" to payload
        )
        val json = try {
            gson.toJson(outerPayload)
        } catch (e: Exception) {
            TytoLogger.e(
                TytoModuleSmartChat,
                "ShowSmartCheckupStep -- $logTag failed to serialize event: ${e.message}"
            )
            return ""
        }
        TytoLogger.d(
            TytoModuleSmartChat,
            "ShowSmartCheckupStep -- $logTag payload=$json"
        )
        return "window.tytoAiChatMobileTriggers.updateToolCall(${gson.toJson(json)});"
    }

    /**
     * Clears the ids and the gathered results; any reply that needs them must be built first.
     */
    private fun clearPendingToolCallState() {
        pendingToolCallFlowId = null
        pendingToolCallConversationId = null
        pendingToolCallId = null
        readyAttachments.clear()
    }

    /**
     * Turns an attachment into the map sent to the chat. Size takes the first positive of size,
     * length and totalAttachmentSize: size 0, length 2048 and total 4096 give 2048, and all three
     * at 0 leave size out. An attachmentId of -1 is left out, and hasImage is true when the flag
     * is set or an image URL exists.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Attachment.toToolCallResultMap(): Map<String, Any> {
        // Use the first positive size field.
        val normalizedSize = when {
            size > 0L -> size
            length > 0L -> length
            totalAttachmentSize > 0L -> totalAttachmentSize
            else -> 0L
        }
        val result = linkedMapOf<String, Any?>(
            "step" to checkupStep,
            "attachmentId" to attachmentId.takeIf { it != -1 },
            "dateTaken" to creationDate?.toTytoServerFormat(),
            "dateUploaded" to dateUploaded?.toTytoServerFormat(),
            "url" to url,
            "hasImage" to (hasImage || imageUrl.isNotEmpty()),
            "descriptor" to descriptor.compactJsonOrStripNewlines(),
            "defaultFileName" to defaultFileName,
            "checkupCode" to checkupType,
            "name" to checkupName,
            "fileType" to fileType,
            "externalIdentifier" to deviceId,
            "algorithmsTopic" to algorithmsTopic,
            "duration" to duration,
            "fileExtension" to fileExtension,
            "algoProducts" to algoProducts,
            "imageUrl" to imageUrl,
            "tag" to bodyPartTag,
            "comment" to comment,
            "result" to this.result,
            "result1" to result1,
            "measurementUnit" to resultUnit,
            "result1Unit" to result1Unit
        )
        if (normalizedSize > 0L) {
            result["size"] = normalizedSize
        }
        // Null values, empty strings and empty lists are dropped, while booleans and numbers,
        // including 0, stay; only non-null values reach the unchecked cast.
        return result.filterValues {
            when (it) {
                null -> false
                is String -> it.isNotEmpty()
                is List<*> -> it.isNotEmpty()
                else -> true
            }
        } as Map<String, Any>
    }

    /**
     * Blank text is returned as is; text that parses as JSON is written out again through gson,
     * and text that does not parse has its line breaks removed.
     */
    private fun String.compactJsonOrStripNewlines(): String {
        if (this.isBlank()) return this
        return try {
            val jsonElement = JsonParser.parseString(this)
            gson.toJson(jsonElement)
        } catch (_: Exception) {
            replace("\n", "").replace("\r", "")
        }
    }

    /**
     * The exam is created for the model's patient id, or -1 when missing, and linked to the held
     * conversation id; the error itself is not passed on to onFail.
     */
    private fun createExam(onSuccess: (Exam) -> Unit, onFail: () -> Unit) {
        TytoLogger.i(
            TytoModuleSmartChat,
            "Create new exam"
        )
        val patientId = modelSafe?.get<Int>("patient_id") ?: -1
        examManager.createExam(patientId, conversationId = pendingToolCallConversationId)
            .subscribe({
                onSuccess(it)
            }, { throwable ->
                onFail()
            })
            .let(::addDisposable)
    }

    /**
     * Sets the logger's exam id; a null or rejected id gives an empty string.
     */
    private fun updateExamLogContext(exam: Exam?) {
        val examId = exam?.serverId
            ?.takeIf { it.isValidTytoServerId() }
            ?.toString()
            .orEmpty()
        TytoLogger.setExamId(examId)
    }

    override fun showsDeviceToolbarMenu(): Boolean = true
    override fun usesInChatFinishedPanel(): Boolean = true

    /**
     * Holds everything needed to show the exam-in-progress popup again or to start the device exam
     * once the other exam has ended.
     */
    private data class PendingOfflineExamStart(
        val patient: Patient,
        val examId: Int,
        val checkupsPayload: List<DeviceCheckupPayload>,
        val allowedCheckups: List<String>,
        val checkupName: String,
        val step: String
    )
}
