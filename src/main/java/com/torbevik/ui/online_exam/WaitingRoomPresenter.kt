/*
 * Runs the online-visit waiting room screen. It enters the visit through WaitingRoomController
 * with the view's patient and clinician ids, then sends titles, waiting-time HTML, tips, visit
 * priority and toasts to the View as the controller reports changes. onTakeView sets up the screen
 * and schedules the first full render 3 seconds later. onResume registers controller callbacks and
 * subscriptions, onPause unsubscribes, onStart and onStop forward to the controller, and onDestroy
 * clears pending callbacks, the controller and any open add-guest sheet. lastVisitState and
 * lastUserMessageParams stop redraws and state-change toasts from repeating.
 */
package com.torbevik.ui.online_exam

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import com.torbevik.R
import com.torbevik.domain.VisitPriority
import com.torbevik.domain.add_guest.TytoCallParticipantManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.device.DevicePairingController
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.generated.AddGuestActionNames
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.models.TipEntry
import com.torbevik.domain.models.VisitState
import com.torbevik.domain.models.WaitingRoomRenderMode
import com.torbevik.domain.models.add_guest.TytoGuestParticipantInvitationLocation
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.waiting_room.WaitingRoomController
import com.torbevik.domain.waiting_room.WaitingRoomControllerUiDelegate
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.presentation.bottom_sheet.TytoFlowBottomSheetDialogFragment
import com.torbevik.flows.feature.addAndReport
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.DeviceStateCheckPresenter
import com.torbevik.ui.base.DeviceStateView
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.ifNullOrBlank
import com.torbevik.ui.router.ActivityMonitor
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.isNotValidTytoServerId
import java.util.Locale
import javax.inject.Inject

/**
 * The presenter is bound to a View that exposes ids, a controller delegate and rendering
 * callbacks; view may be null, so every deferred call goes through view?.
 */
class WaitingRoomPresenter : DeviceStateCheckPresenter<WaitingRoomPresenter.View>() {

    /**
     * patientId and clinicianId are read once in onTakeView to enter the visit, and patientId is
     * read again in getPatientDisplayName.
     */
    interface View : DeviceStateView {
        val patientId: Int
        val clinicianId: Int

        /**
         * Handed unchanged to controller.enter, so the controller can call the screen directly.
         */
        val uiDelegate: WaitingRoomControllerUiDelegate
        fun setProfMode(usePatientSearch: Boolean, isNextPatientEnabled: Boolean)
        fun setTips(hideTipsArea: Boolean, tips: List<TipEntry>)
        fun updateClinicianSlaStatus(slaTime: Int, delay: Boolean)
        fun updateTitle(title: String)
        fun updateSubtitle(title: String)
        fun updateWaitingTimeView(waitingTimeHtml: String)
        fun showToast(text: String, icon: Int, textKey: Int)

        fun showServiceLineChangedNotification(line: String)
        fun setEnableAddGuestButton(enabled: Boolean)
        fun setVisitPriority(
            isEnabled: Boolean,
            isUpdating: Boolean,
            priority: VisitPriority?
        )

        fun setVisitRequestDetails(visitIdString: String, date: Long, createdOnDate: Long)
    }

    @Inject lateinit var dataStore: DataStore
    @Inject lateinit var controller: WaitingRoomController
    @Inject lateinit var dialogRegistry: DialogStepRegistry
    @Inject lateinit var stateHolder: StateHolder
    @Inject lateinit var dispatcher: IActionDispatcher
    @Inject lateinit var settingsController: SettingsController
    @Inject lateinit var storageHelper: StorageHelper
    @Inject lateinit var pairingController: DevicePairingController
    @Inject lateinit var analyticsReporter: AnalyticsEventsManager
    @Inject lateinit var callParticipantManager : TytoCallParticipantManager
    @Inject lateinit var flowManager: FlowManager

    /**
     * Branded waiting-room HTML template loaded in onTakeView; it is never modified, and every
     * render starts again from it, replacing tokens such as MESSAGE_MODE and the keys of the
     * controller's user message params.
     */
    private var waitingTimeMessage = ""
    /**
     * Null until the first render, which makes the first updateWebView call always draw.
     */
    private var lastUserMessageParams: Map<String, String>? = null
    /**
     * Shared by updateWebView and updateVisitState; updateUi calls updateWebView first, so it
     * still compares against the previous state before updateVisitState overwrites it.
     */
    private var lastVisitState: VisitState? = null

    /**
     * Becomes true only inside the delayed callback of handleUiUpdate; until then the
     * waitForClinician callback skips updateUi.
     */
    private var shouldUpdateUiBasedOnVisitStatus = false

    /**
     * Bound to the main looper so the delayed first render runs on the UI thread; onDestroy
     * removes its pending callbacks.
     */
    private val uiUpdateHandler = Handler(Looper.getMainLooper())

    /**
     * Order matters: the template must be loaded before handleUiUpdate uses it, and
     * controller.enter must run before any controller value is read.
     */
    override fun onTakeView(view: View) {
        super.onTakeView(view)

        waitingTimeMessage = WaitingRoomWebViewContent.getBrandedWaitingRoomTitle(settingsController)
        controller.enter(view.patientId, view.clinicianId, view.uiDelegate)

        handleUiUpdate()

        // Patient search is offered only when the controller allows it and the app is not in a
        // deep-link flow.
        view.setProfMode(controller.canUsePatientSearch() && !settingsController.isDeepLinkFlow, controller.isNextPatientEnabled)
        // isVisitPriorityEnabled is passed as hideTipsArea, so the tips area is hidden whenever
        // the priority control is shown; the tips are copied into a new ArrayList.
        view.setTips(isVisitPriorityEnabled, ArrayList(getWaitingRoomTips()))
        view.setVisitRequestDetails(controller.visitIdString, controller.visitDate.time, controller.visitCreatedOnDate.time)

        // Adding a guest is enabled only outside the training flow and when the participant
        // manager allows invitations from the waiting room.
        view.setEnableAddGuestButton(!stateHolder.getState(StateKey.IsTrainingFlow) && callParticipantManager.enableAddCallParticipant(TytoGuestParticipantInvitationLocation.WAITING_ROOM))
        // Each emission, meaning an exam attached to the visit, shows the shared-exam toast.
        addDisposable(controller.examAttachedToVisitObservable.subscribe { view.showToast(
            getTytoString(R.string.WAITING_ROOM_EXAM_SHARED_TOAST_TEXT),
            R.drawable.ic_exam_forward,
            R.string.WAITING_ROOM_EXAM_SHARED_TOAST_TEXT
        ) })

        // The three priority streams are subscribed, and the impression is reported, only when the
        // feature is enabled; a failed update shows a general error toast.
        if (isVisitPriorityEnabled) {
            addDisposable(controller.visitPriorityUpdaterMonitor.isUpdatingVisitPropertyObservable.subscribe {
                updateVisitPriorityUI()
            })
            addDisposable(controller.visitPriorityUpdaterMonitor.currentPropertyValueObservable.subscribe {
                updateVisitPriorityUI()
            })
            addDisposable(controller.visitPriorityUpdaterMonitor.updateFailureObservable.subscribe {
                view.showToast(
                    getTytoString(R.string.LOGIN_ERROR_PHONE_GENERAL_ERROR_MSG),
                    R.drawable.ic_error,
                    R.string.LOGIN_ERROR_PHONE_GENERAL_ERROR_MSG
                )
            })

            analyticsReporter.analyticsImpression(
                AnalyticsCategoryNames.WAITING_ROOM,
                AnalyticsActionNames.MARK_VISIT_PRIORITY_OPTION_DISPLAYED,
                analyticsScreenName
            )
        }
        // Runs whether or not the feature is enabled, so the view always receives an isEnabled
        // value.
        updateVisitPriorityUI()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the pending 3-second render keeps it from running after the presenter is
        // destroyed.
        uiUpdateHandler.removeCallbacksAndMessages(null)
        controller.onDestroy()
        stopCurrentBottomSheetFlow()
    }

    /**
     * Uses -1 as the id when no view is attached; returns null when no patient is found, otherwise
     * displayName with fullName passed to ifNullOrBlank as its alternative.
     */
    fun getPatientDisplayName(): String? {
        val patient = dataStore.getPatient(view?.patientId ?: -1)
        return patient?.let { it.displayName.ifNullOrBlank(it.fullName) }
    }

    /**
     * Handlers are registered again on every resume; the clinician callback re-renders the status
     * only after the delayed first render, but it always refreshes the priority control.
     */
    fun onResume() {
        controller.waitForClinician {
            if (shouldUpdateUiBasedOnVisitStatus) {
                TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "ROBIN WaitingRoomPresenter.kt:onTakeView() Visit status: $it")
                updateUi()
            }
            updateVisitPriorityUI()
        }

        controller.setServiceLineChangedHandler {
            view?.showServiceLineChangedNotification(it)
        }

        controller.setVisitPriorityUpdatedHandler {
            showVisitPriorityUpdatedToast()
        }

        controller.onResume()
        subscribe()
        updateDeviceStatus()
    }

    /**
     * Picking the current priority again does nothing; otherwise the click is logged with the
     * numeric value and the monitor starts the update, whose progress and result come back through
     * the streams subscribed in onTakeView.
     */
    fun setVisitPriority(visitPriority: VisitPriority) {
        if (visitPriority == controller.visitPriorityUpdaterMonitor.currentPropertyValue) {
            // visit priority not changed
            return
        }
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.WAITING_ROOM,
            AnalyticsActionNames.MARK_VISIT_PRIORITY_BUTTON,
            analyticsScreenName,
            mapOf(AnalyticsExtraParamNames.VALUE to visitPriority.value.toString())
        )
        controller.visitPriorityUpdaterMonitor.updateProperty(visitPriority)
    }

    fun showVisitPriorityInfo() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.WAITING_ROOM,
            AnalyticsActionNames.VISIT_PRIORITY_INFO_BUTTON,
            analyticsScreenName
        )
        val builder = DialogUrlBuilder("tyto://general/status") {
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_VISIT_PRIORITY_INFO)
            analyticsPositiveButtonActionName(AnalyticsActionNames.CLOSE)
            message(R.string.HIGH_PRIORITY_VISIT_HELP_DESC)
            parameter("positive_button_text", R.string.KEY_CLOSE)
            parameter("is_cancelable", true)
        }
        dialogRegistry.show(builder) { }
    }

    /**
     * If the status is pending, title and subtitle are blanked; the waiting view meanwhile shows
     * the template in LOADING mode; after 3000 ms the flag is set and the full render runs.
     */
    private fun handleUiUpdate() {
        val isVisitStatusPending = controller.isVisitStatusPending

        if(isVisitStatusPending) {
            view?.updateTitle("")
            view?.updateSubtitle("")
        }

        view?.updateWaitingTimeView(waitingTimeMessage.replace("MESSAGE_MODE", "LOADING"))

        uiUpdateHandler.postDelayed({
            shouldUpdateUiBasedOnVisitStatus = true
            updateUi()
            // Uses the pending value captured on entry, not a fresh read, so the volume toast
            // appears only if the status was already known when the screen opened.
            if (!isVisitStatusPending) {
                view?.showToast(
                    getTytoString(R.string.WAITING_ROOM_PHONE_VOLUME_TOAST_MESSAGE),
                    R.drawable.ic_speaker,
                    R.string.WAITING_ROOM_PHONE_VOLUME_TOAST_MESSAGE
                )
            }
        }, 3000)
    }

    /**
     * slaTime / 60 is integer division, so 150 becomes 2.
     */
    private fun updateUi() {
        val hasDelay = controller.visitDelay
        view?.updateClinicianSlaStatus(controller.slaTime / 60, hasDelay)
        val sate = controller.visitState
        updateWebView(sate)
        updateVisitState(sate)
    }

    private fun updateWebView(visitState: VisitState?) {
        val userMessageParams = controller.userMessageParams
        // Redraws when params were never stored (also whenever the controller returns null), when
        // they differ, or when the visit state changed; otherwise identical HTML is not pushed
        // again.
        if(lastUserMessageParams == null || lastUserMessageParams != userMessageParams || lastVisitState != visitState) {
            lastUserMessageParams = userMessageParams

            // Null or empty params show the raw template, with MESSAGE_MODE left in place.
            if (userMessageParams?.isEmpty() == false) {
                var text = waitingTimeMessage
                // Each key is replaced literally; MESSAGE_MODE is replaced inside the loop, so
                // after the first pass later passes find nothing unless a param value brings the
                // token back.
                for ((key, value) in lastUserMessageParams!!) {
                    text = text.replace(key, value)
                    text = replaceWaitingRoomHtmlParams(text, visitState)
                }
                view?.updateWaitingTimeView(text)
            } else {
                view?.updateWaitingTimeView(waitingTimeMessage)
            }
        }
    }

    /**
     * With render mode PLACE_IN_LINE_AND_AVG_TIME, a moderated IN_QUEUE visit gets AVG_TIME and
     * every other case keeps PLACE_IN_LINE_AND_AVG_TIME; any other mode string is inserted as is.
     */
    private fun replaceWaitingRoomHtmlParams(waitingRoomHtml: String, visitState: VisitState?): String {
        val isQueueModerated = settingsManager.getUserParams().isQueueModerated
        val waitingRoomRenderMode = settingsManager.getGeneralParams().waitingRoomRenderMode
        return waitingRoomHtml.replace(
                "MESSAGE_MODE", if (
                    waitingRoomRenderMode == WaitingRoomRenderMode.PLACE_IN_LINE_AND_AVG_TIME.toString())
                    if (visitState == VisitState.IN_QUEUE) {
                        if (isQueueModerated) {
                            WaitingRoomRenderMode.AVG_TIME.toString()
                        } else {
                            WaitingRoomRenderMode.PLACE_IN_LINE_AND_AVG_TIME.toString()
                        }
                    } else {
                        WaitingRoomRenderMode.PLACE_IN_LINE_AND_AVG_TIME.toString()
                    }
                else {
                    waitingRoomRenderMode
                })
    }

    /**
     * Acts only on a non-null change. The first known state sets title and subtitle but shows no
     * toast and reports nothing. A later change such as IN_QUEUE to ASSIGNED shows the assigned
     * toast with the clinician name and the green checkmark, and reports "assigned".
     */
    private fun updateVisitState(visitState: VisitState?) {
        if (visitState != null && lastVisitState != visitState) {
            val textTitle = getStateTextTitle(visitState)
            val textSubtitle = getStateTextSubtitle(visitState)
            val textToast = getStateTextToast(visitState)
            val toastId = getStateToastKey(visitState)
            view?.updateTitle(textTitle)
            view?.updateSubtitle(textSubtitle)

            if (lastVisitState == null) {
                lastVisitState = visitState
                return // don't show toasts on initial screen loading
            }
            if (textToast != null && toastId != null) {
                view?.showToast(
                    textToast,
                    getStateToastIcon(visitState),
                    toastId
                )
            }

            // NO_MODERATOR has no toast text and is also left out of the state-change analytics.
            if (visitState != VisitState.NO_MODERATOR) {
                analyticsReporter.analyticsImpression(
                    AnalyticsCategoryNames.WAITING_ROOM,
                    AnalyticsActionNames.WAITING_ROOM_STATE_CHANGED,
                    analyticsScreenName,
                    mapOf(
                        AnalyticsExtraParamNames.SELECTED to visitState.toString().lowercase(Locale.ROOT)
                    )
                )
            }
            lastVisitState = visitState
        }
    }

    /**
     * These when expressions have no else, so they must cover every VisitState; a new state fails
     * to compile until it is mapped here.
     */
    private fun getStateTextTitle(visitState: VisitState) = when (visitState) {
        VisitState.IN_QUEUE -> getTytoString(R.string.WAITING_ROOM_IN_QUEUE_MESSAGE_TITLE)
        VisitState.ASSIGNED -> getTytoString(R.string.WAITING_ROOM_ASSIGNED_MESSAGE_TITLE)
        VisitState.NEXT_IN_LINE -> getTytoString(R.string.WAITING_ROOM_NEXT_IN_LINE_MESSAGE_TITLE)
        VisitState.NO_MODERATOR -> getTytoString(R.string.WAITING_ROOM_NON_MODERATED_MESSAGE_TITLE)
    }

    private fun getStateTextSubtitle(visitState: VisitState) = when (visitState) {
        VisitState.IN_QUEUE -> getTytoString(R.string.WAITING_ROOM_IN_QUEUE_MESSAGE_SUBTITLE)
        VisitState.ASSIGNED -> getTytoString(R.string.WAITING_ROOM_ASSIGNED_MESSAGE_SUBTITLE)
        VisitState.NEXT_IN_LINE -> getTytoString(R.string.WAITING_ROOM_NEXT_IN_LINE_MESSAGE_SUBTITLE)
        VisitState.NO_MODERATOR -> getTytoString(R.string.WAITING_ROOM_NON_MODERATED_MESSAGE_SUBTITLE)
    }

    /**
     * Text, icon and key functions must agree per state; NO_MODERATOR yields null text and key, so
     * no toast is shown for it.
     */
    private fun getStateTextToast(visitState: VisitState) = when (visitState) {
        VisitState.IN_QUEUE -> getTytoString(R.string.WAIT_FOR_CLINICIAN_REASSIGNED_TOAST, controller.clinicianName)
        VisitState.ASSIGNED -> getTytoString(R.string.WAITING_ROOM_ASSIGNED_TOAST_MESSAGE, controller.clinicianName)
        VisitState.NEXT_IN_LINE -> getTytoString(R.string.WAITING_ROOM_NEXT_IN_LINE_TOAST_MESSAGE)
        else -> null
    }

    /**
     * The fallback icon covers NEXT_IN_LINE and NO_MODERATOR.
     */
    private fun getStateToastIcon(visitState: VisitState) = when (visitState) {
        VisitState.IN_QUEUE -> R.drawable.ic_transfer
        VisitState.ASSIGNED -> R.drawable.ic_checkmark_green
        else -> R.drawable.ic_tyto_logo_notif
    }

    private fun getStateToastKey(visitState: VisitState) =
        when (visitState) {
            VisitState.IN_QUEUE -> R.string.WAIT_FOR_CLINICIAN_REASSIGNED_TOAST
            VisitState.ASSIGNED -> R.string.WAITING_ROOM_ASSIGNED_TOAST_MESSAGE
            VisitState.NEXT_IN_LINE -> R.string.WAITING_ROOM_NEXT_IN_LINE_TOAST_MESSAGE
            else -> null
        }


    /**
     * Null tips from the controller become an empty list.
     */
    private fun getWaitingRoomTips(): List<TipEntry> {
        return controller.waitingRoomTips.orEmpty()
    }

    fun reportTipsClickAnalytics(actionName: IAnalyticsActionNames) {
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.WAITING_ROOM, actionName, AnalyticsScreenNames.WAITING_ROOM2)
    }

    /**
     * Pairs with subscribe in onResume.
     */
    fun onPause() {
        unsubscribe()
    }

    fun onStart() {
        controller.onStart()
    }

    fun onStop() {
        controller.onStop()
    }

    fun cancelVisit() {
        controller.tryCancelVisit()
    }

    val isDebugIconEnabled: Boolean
        get() = storageHelper.enableDebugIcon

    /**
     * && binds tighter than ||, so it returns when kiosk mode forbids pairing or when a device is
     * already connected.
     */
    fun showPairingScreen() {
        if (storageHelper.getIsKioskMode() && !settingsController.enableKioskPairing() || deviceManager.isDeviceConnected) {
            return
        }
        dispatcher.dispatchUrl("tyto://pairing_screen/show_td_connection")
    }

    fun onConnectionLost() {
        // The alert is shown only when the pairing controller allows it from the waiting room.
        if (pairingController.showConnectionLostAlertFromWaitingRoom()) {
            pairingController.showConnectionAlert(false)
        }
    }

    fun updateConnectionAlerts() {
        pairingController.updateConnectionAlert(false)
    }

    fun showSupportScreen() {
        dispatcher.dispatchUrl("tyto://about")
    }

    /**
     * Logs the click, then leaves through a URL that clears state.
     */
    fun nextPatient() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.WAITING_ROOM,
            AnalyticsActionNames.NEXT_PATIENT_BUTTON,
            analyticsScreenName
        )
        goToMainScreenWithClearState()
    }

    fun onCallStateChanged() {
        controller.onCallStateChanged()
    }

    fun shouldStateRingerService(): Boolean {
        return controller.shouldStateRingerService()
    }

    fun deviceRelatedMessagesEnabled(): Boolean {
        return settingsController.deviceRelatedMessagesEnabled
    }

    fun needToFinishWaitingRoomActivity(): Boolean {
        return controller.needToFinishWaitingRoomActivity()
    }

    /**
     * Closes any open sheet first so only one add-guest flow runs, then logs the click and returns
     * without opening anything when the visit id fails isNotValidTytoServerId.
     */
    fun inviteParticipant(fragmentManager: FragmentManager) {
        stopCurrentBottomSheetFlow()
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.WAITING_ROOM,
            AddGuestActionNames.ADD_PARTICIPANT,
            AnalyticsScreenNames.WAITING_ROOM2,
            null
        )

        val visitId = controller.visit?.id
        if(visitId.isNotValidTytoServerId())
            return

        val addGuestFlow = flowManager.getAddGuestFlow(
            isMultiple = false,
            isDelayedPost = true,
            shouldPost = true
        )
        // The flow reads the visit id and the waiting-room source location from this model.
        val flowModel = FlowModelImpl().apply {
            addAndReport("visit_id", visitId)
            add("FlowModelConsts_ADD_GUEST_FLOW_SOURCE_LOCATION", TytoGuestParticipantInvitationLocation.WAITING_ROOM)
        }
        // The sheet is stored before execute so onDestroy or a later invite can dismiss it; the
        // completion callback dismisses it whatever the reason.
        TytoFlowBottomSheetDialogFragment().apply {
            currentBottomSheetFlow = this
            execute(
                fragmentManager,
                addGuestFlow,
                flowModel,
            ) { flow, reason ->
                TytoLogger.i(TytoModule.TytoModuleOnlineVisit, "WaitingRoomPresenter inviteParticipant flow callback reason:$reason")
                stopCurrentBottomSheetFlow()
            }
        }
    }

    @Inject
    lateinit var activityMonitor: ActivityMonitor

    private var currentBottomSheetFlow: TytoFlowBottomSheetDialogFragment? = null

    /**
     * Dismisses and forgets the sheet; later calls do nothing once it is null.
     */
    private fun stopCurrentBottomSheetFlow() {
        currentBottomSheetFlow?.dismiss()
        currentBottomSheetFlow = null
    }

    val analyticsScreenName: AnalyticsScreenNames
        get() = AnalyticsScreenNames.WAITING_ROOM2
    /**
     * Sends the moderation flag as the string "true" or "false".
     */
    fun getAnalyticsExtraParams(): Map<IAnalyticsExtraParamNames, String> = mapOf(
        AnalyticsExtraParamNames.IS_MODERATED to settingsController.isQueueModerated().toString()
    )

    /**
     * Called from onTakeView, both priority streams and the clinician callback; each call reads
     * the current updating flag and value from the monitor.
     */
    private fun updateVisitPriorityUI() {
        val canUseVisitPriority = isVisitPriorityEnabled
        val isUpdatingVisitPriority = controller.visitPriorityUpdaterMonitor.isUpdatingVisitProperty
        val currentVisitPriority = controller.visitPriorityUpdaterMonitor.currentPropertyValue
        view?.setVisitPriority(canUseVisitPriority, isUpdatingVisitPriority, currentVisitPriority)
    }

    /**
     * Requires the usePatientSearch privilege and enableVisitPriority, with null treated as false.
     */
    private val isVisitPriorityEnabled: Boolean
        get() {
            val usePatientSearch = settingsManager.getUserPrivileges().usePatientSearch
            val enableVisitPriority = settingsController.userParams.enableVisitPriority.let { it ?: false }
            return usePatientSearch && enableVisitPriority
        }

    private fun goToMainScreenWithClearState() {
        dispatcher.dispatchUrl("tyto://main_screen_with_clear_state")
    }

    /**
     * Triggered by the visit-priority handler registered in onResume.
     */
    private fun showVisitPriorityUpdatedToast() {
        view?.showToast(
            getTytoString(R.string.WAIT_FOR_CLINICIAN_VISIT_PRIORTY_UPDATED_TOAST_MESSAGE),
            R.drawable.ic_transfer,
            R.string.WAIT_FOR_CLINICIAN_VISIT_PRIORTY_UPDATED_TOAST_MESSAGE
        )
    }
}
