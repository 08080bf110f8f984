/*
 * Runs the screen for an online visit's video conference. onTakeView reads the visit from the
 * online-session controller, joins the conference through viewPlatformAdapter, and wires listeners
 * for visit status, network mode, TD connectivity and checkup status into view updates; leave()
 * undoes this and runs from onDropView, destroy, and any visit status that signals the end. Phone
 * calls, backgrounding and onPause mute streams and set needToResume flags, so that onResume and
 * call end bring back only what was switched off. The CS active exam type read from the data
 * channel decides whether the device view is hidden and whether spirometry over the Bluetooth
 * handler starts or stops. The attach-exam, add-guest and height-and-ethnicity bottom sheets share
 * one currentBottomSheetFlow slot, so opening one dismisses the one before.
 */
package com.torbevik.ui.online_exam

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.belsavex.devicekit.IDeviceDescription
import com.torbevik.R
import com.torbevik.core.extensions.doOnNextSkippingFirstXItems
import com.torbevik.core.extensions.safeDispose
import com.torbevik.data.RxBus
import com.torbevik.data.repository.visit.VisitRepository
import com.torbevik.device.TytoDeviceConferenceControlService
import com.torbevik.di.module.WebRtcModule
import com.torbevik.domain.add_guest.TytoCallParticipantManager
import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.exam.addExamObject
import com.torbevik.domain.external_device.ExternalDeviceType
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.generated.AddGuestActionNames
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.PatientOnlineFlowActionNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.NetworkAnalyzer
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.interfaces.TytoEvent
import com.torbevik.domain.models.CSActiveExamType
import com.torbevik.domain.models.CheckupTipEvent
import com.torbevik.domain.models.CsUaCommand
import com.torbevik.domain.models.CsUaTipsCommandData
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.ExternalDeviceEntry
import com.torbevik.domain.models.PhoneState
import com.torbevik.domain.models.TdNetworkMode
import com.torbevik.domain.models.UaStatusType
import com.torbevik.domain.models.UserPreferences
import com.torbevik.domain.models.VisitEntry
import com.torbevik.domain.models.VisitStatusType
import com.torbevik.domain.models.add_guest.TytoGuestParticipantInvitationLocation
import com.torbevik.domain.models.visitId
import com.torbevik.domain.models.isCurrentMeetingTranscribed
import com.torbevik.domain.models.isVisitValidForVideoConference
import com.torbevik.domain.online.OnlineSessionController
import com.torbevik.domain.online.OnlineSessionCsDataChannelController
import com.torbevik.domain.online.VisitStatusListener
import com.torbevik.domain.online.bluetooth.BluetoothDataHandler
import com.torbevik.domain.online.bluetooth.BluetoothDeviceType
import com.torbevik.domain.online.bluetooth.MedMDataHandler
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.enableVisitTranscriptionFeature
import com.torbevik.domain.settings.enableVisitTranscriptionFeatureForTrainingVisit
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.feature.telemetry.TytoTelemetry
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.flow.isCompleted
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.presentation.bottom_sheet.TytoFlowBottomSheetDialogFragment
import com.torbevik.flows.feature.addAndReport
import com.torbevik.flows.feature.getExamIds
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.attach_exams.AttachExamsAttachmentsPreviewStep
import com.torbevik.flows.steps.attach_exams.AttachExamsToVisitStep
import com.torbevik.flows.steps.attach_exams.AttachFlowType
import com.torbevik.flows.steps.attach_exams.addAttachFlowType
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleOnlineVisit
import com.torbevik.medm.MedMManager
import com.torbevik.medm.isPulseOximeter
import com.torbevik.ui.base.DeviceStateCheckPresenter
import com.torbevik.ui.base.DeviceStateView
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.device.CheckupData
import com.torbevik.ui.device.CheckupStep
import com.torbevik.ui.device.CheckupViewType
import com.torbevik.ui.device.DeviceExamState
import com.torbevik.ui.device.deviceExamStateFromJsonString
import com.torbevik.ui.ethnicity.HeightAndEthnicityStep
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.toPeerState
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.online_exam.external.ExternalExamViewType
import com.torbevik.ui.router.ActivityContextResolver
import com.torbevik.ui.router.ActivityMonitor
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.isBitEnabledAtPosition
import com.torbevik.utils.isNotValidTytoServerId
import com.torbevik.web_rtc.TytoConference
import com.torbevik.web_rtc.TytoConferenceConnectionCallback
import com.torbevik.web_rtc.TytoDeviceConference
import com.torbevik.web_rtc.VideoPlatformChimeCallback
import com.torbevik.web_rtc.VideoToCSTytoConference

import fm.icelink.ConnectionState

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named

/**
 * Passes itself to viewPlatformAdapter as both the audio-device-selection callback and the
 * connection callback in onTakeView, so the adapter's events (failed connect, call start and end,
 * doctor connection changes) arrive in the overrides further down.
 */
class ConferenceSessionPresenter :
    DeviceStateCheckPresenter<ConferenceSessionPresenter.View>(),
    VideoPlatformChimeCallback,
    TytoConferenceConnectionCallback {

    /**
     * Holds only the subscriptions passed through add(), such as the join stream and video
     * toggles. leave() clears it, and clearing leaves the container usable, so a later join can
     * add to it again.
     */
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var controller: OnlineSessionController

    @Inject
    lateinit var csDataChannelController: OnlineSessionCsDataChannelController

    @Inject
    lateinit var examManager: ExamManager

    @Inject
    lateinit var patientManager: PatientManager

    @Inject
    lateinit var activityMonitor: ActivityMonitor

    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var patientsController: PatientController

    @Inject
    lateinit var networkAnalyzer: NetworkAnalyzer

    @Inject
    lateinit var medMManager: MedMManager

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var visitRepository: VisitRepository

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var flowManager: FlowManager

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var callParticipantManager: TytoCallParticipantManager

    @Inject
    lateinit var tytoTelemetry: TytoTelemetry

    /**
     * didFlushDelayedAttendees and didViewCallStarted together gate flushDelayedAttendeesIfNeeded:
     * the flush needs the call to have started and runs at most once until leave() resets both.
     */
    private var didFlushDelayedAttendees = false
    private var didViewCallStarted = false

    /**
     * The one slot shared by every bottom-sheet flow. Each opener calls stopCurrentBottomSheetFlow
     * first, so at most one sheet stays tracked, and isAttachTdExamCurrentlyRunning inspects
     * whatever sits here.
     */
    private var currentBottomSheetFlow: TytoFlowBottomSheetDialogFragment? = null

    // region video streaming
    @Inject
    lateinit var viewPlatformAdapter: VideoToCSTytoConference

    @Inject
    @Named("device")
    lateinit var tdConference: TytoDeviceConference

    @Inject
    lateinit var storageHelper: StorageHelper
    // endregion

    val userPreferences: UserPreferences
        get() {
            return patientsController.getUserPreferences()
        }

    // region spirometer
    var visit: VisitEntry? = null
        /**
         * Set only in onTakeView from controller.getVisit(). join dereferences it with !!, so join
         * must only run after a non-null visit has been stored here.
         */
        private set
    /**
     * Stays null unless configureBluetoothListener builds a MedM handler. Every spirometer and
     * scanning method returns early or does nothing through ?. while it is null.
     */
    var bluetoothDataHandler: BluetoothDataHandler? = null
    /**
     * Mirrors the last type sent to the view through updateExternalExamViewType and goes back to
     * null in hideExternalExamView. The pairing restart checks read it before the app leaves for a
     * pairing screen.
     */
    private var lastExternalExamViewType: ExternalExamViewType? = null
    /**
     * Reset when a pulse oximeter connects and set when its data arrives. A disconnect while this
     * is still false counts as a lost connection.
     */
    private var wasNoninDataReceived = false
    // endregion

    // region conference
    private var videoMutedByUser = false
    /**
     * needToResumeVideo, needToResumeRemoteVideo, needToResumeAudio and needToResumeRemoteAudio
     * record what a phone call or pause switched off. The enable...IfAllowed methods clear each
     * flag as they restore it. audioMute keeps the user's own microphone choice apart from these.
     */
    private var needToResumeVideo = false
    private var needToResumeRemoteVideo = false
    private var audioMute = false
    private var needToResumeAudio = false
    private var needToResumeRemoteAudio = false

    /**
     * Copied from the visit in onTakeView; a null session id on the visit is stored as an empty
     * string.
     */
    private var videoSessionId = ""
    private var dataSessionId = ""

    /**
     * lastPhoneState blocks media resume while IN_A_CALL. lastPhoneStateForController only dedupes
     * what is reported to the controller, and checkSimState can move it to FREE by itself.
     */
    private var lastPhoneState = PhoneState.NA
    private var lastPhoneStateForController = PhoneState.NA
    /**
     * -1 means no call state is waiting. callStateChanged stores the raw TelephonyManager state
     * here while the app is in the background, and onResume replays it and resets this to -1.
     */
    private var phoneCallStateWhileInBackground = -1
    /**
     * Set when a call rings or goes off-hook, and consumed once by updateSpeakerOutput so the
     * audio routing is re-applied after the call.
     */
    private var needToUpdateSpeakerOutput = false

    /**
     * Last TD bad-connection value. It is the default argument of
     * refreshBadConnectionMessageVisibility, so a call without an argument re-applies the last
     * state.
     */
    private var tdBadConnection = false

    /**
     * Kept apart from disposables: it is created in onTakeView and disposed and nulled in leave().
     */
    private var appStateDisposable: Disposable? = null
    // endregion

    // region network mode
    private var lastNetworkModeState = 7
    // endregion

    // region CS UA
    private var lastStatusType: VisitStatusType? = null
    private var lastOnlineStatus = ""
    // endregion

    private var lastConferenceTdMaster = true

    /**
     * Bound to the main looper so the delayed pairing navigation in openExternalDevicePairing runs
     * on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Public flag set by the TD connectivity listener: true for TdNetworkMode.BAD and false for
     * every other status.
     */
    var needToShowSlowNetworkMessage = false
    /**
     * shouldHideExternalDevicesListAndStartSpirometry and shouldRestartSpirometry are set just
     * before a pairing screen opens. handleSpirometryExamAfterResume consumes and resets them on
     * the next onResume.
     */
    private var shouldHideExternalDevicesListAndStartSpirometry = false
    private var shouldRestartSpirometry = false
    /**
     * The pending 5-second retry from failedToConnect. Each new failure disposes the previous one,
     * so only one retry waits at a time, and leave() disposes it too.
     */
    private var rejoinChimeDisposable: Disposable? = null
    /**
     * Makes the transcription disclosure run at most once per onTakeView, on the first status
     * update with the feature enabled.
     */
    private var wasHandledTranscriptionDisclosure: Boolean = false

    /**
     * ID of the shown connection-lost dialog, or null when none is shown. It blocks a second
     * dialog and lets leave() and doctorJoinedConnection hide it. The alert time below feeds a 500
     * ms debounce.
     */
    private var failedToConnectToClinicianConferenceDialogId: Int? = null
    private var failedToConnectToClinicianConferenceAlertTime: Long = 0L

    /**
     * Adds to the container that leave() clears. The Boolean is CompositeDisposable's add result,
     * which is false when the container has already been disposed.
     */
    fun add(disposable: Disposable): Boolean {
        return disposables.add(disposable)
    }

    /**
     * The screen contract the presenter drives. Its members are called through the nullable view,
     * so calls made after the view is dropped do nothing.
     */
    interface View : DeviceStateView {
        fun muteAudio()
        fun muteVideo()
        fun onVideoEnabledByUser(enabled: Boolean)
        fun onVideoEnabledByCs(enabled: Boolean)
        fun setAudioSelectionBtnImage(mediaDevice: MediaDevice)
        fun onPhoneCallStart()
        fun onPhoneCallEnd()
        val clinicianId: Int
        val patientId: Int
        fun setToolbar(strRes: Int)
        fun hideToast(toastId: String)
        fun showToast(
            text: String,
            icon: Int?,
            branded: Boolean = true,
            durationMillis: Long = 5000L,
            toastId: String? = null,
            textColor: Int? = null,
            actionName: AnalyticsActionNames = AnalyticsActionNames.TOAST
        )
        /**
         * Overload of showToast that also carries an analytics screen name and extra parameters.
         * runAttachExamFlow uses it to tag the shared-exam toast.
         */
        fun showToast(
            text: String,
            icon: Int?,
            branded: Boolean,
            screenName: AnalyticsScreenNames,
            extraParams: Map<IAnalyticsExtraParamNames, String> = emptyMap(),
            durationMillis: Long = 5000L,
            toastId: String? = null,
            textColor: Int? = null,
            actionName: AnalyticsActionNames = AnalyticsActionNames.TOAST
        )

        fun setToolbar(name: String = "", stringId: Int = 0)
        fun setEnableAddGuestButton(enabled: Boolean)
        fun setupDefaultView(visit: VisitEntry)
        fun onCheckupStatus(viewType: CheckupViewType, deviceExamState: DeviceExamState, data: CheckupData?)
        fun enableCSVideo()
        fun enableTDVideo()
        fun disableCSVideo()
        fun disableTDVideo()
        fun enableBadNetworkView()
        fun disableBadNetworkView()
        fun showTdBadNetworkMessage()
        fun hideTdBadNetworkMessage()
        /**
         * Read by refreshBadConnectionMessageVisibility: while this is false, the TD bad-network
         * message is always hidden.
         */
        fun isTdConnected(): Boolean
        fun hideExternalExamView(timeout: Long = 0)
        fun updateExternalExamViewType(type: ExternalExamViewType)
        fun isExternalExamViewVisible(): Boolean
        fun isBottomToolbarVisible(): Boolean
        val conferenceView: ViewGroup
        fun setShowDeviceView(show: Boolean)
        fun setHandleNewPartyInControl()
        val activity: FragmentActivity
        fun showHeightAndEthnicityBottomSheet()
        fun hideExternalPairingBottomSheet()
        fun setExternalDevicesList(items: List<ExternalDeviceEntry.Main>)
        fun showPairingButton(shouldShow: Boolean)
        fun setIsSharingScreen(isSharing: Boolean)
        fun getSupportFragmentManager(): FragmentManager
        fun setTranscriptionActive(isActive: Boolean)
        fun showTranscriptionToast(onClose: () -> Unit)
        fun showTip(csUaTipsCommandData: CsUaTipsCommandData)
    }

    /**
     * Resets the TD message and registers the exam callback first. Everything else, including the
     * join, runs only when the controller already holds a visit. Without a visit the screen gets
     * no listeners and no conference.
     */
    override fun onTakeView(view: View) {
        super.onTakeView(view)

        // Passes false explicitly, which also clears the stored tdBadConnection before any
        // connectivity status arrives.
        refreshBadConnectionMessageVisibility(false)
        // The callback fetches the exam with a progress indicator. It reads this.visit when the
        // result arrives, so a result that comes while visit is still null is fetched but starts
        // no attach flow.
        controller.enter(view.patientId, view.clinicianId, { exam ->
            dispatchUtilHandler.showProgress()
            val getExamDisposable = examManager.getExam(exam)
                .subscribe(
                    { examEntry ->
                        dispatchUtilHandler.hideProgress()
                        visit?.run {
                            runAttachExamFlow(examEntry, id)
                        }
                    },
                    { error ->
                        dispatchUtilHandler.hideProgress()
                        TytoLogger.d(
                            TytoModuleOnlineVisit,
                            "ConferenceSessionPresenter.kt:onTakeView(): getExam() - Fail: ${error.message}"
                        )
                    }
                )
            addDisposable(getExamDisposable)
        })

        val visit = controller.getVisit()
        if (visit != null) {
            this.visit = visit
            viewPlatformAdapter.initVisit(visit)
            // Registering the presenter here routes the adapter's audio-device and connection
            // events into the override methods below.
            viewPlatformAdapter.setAudioDeviceSelectionCallback(this)
            viewPlatformAdapter.setTytoConferenceConnectionCallback(this)

            videoSessionId = visit.videoSessionId ?: ""
            dataSessionId = visit.dataSessionId ?: ""

            view.setToolbar(visit.clinicianTitle)
            view.setupDefaultView(visit)
            view.setShowDeviceView(false)
            // The training-flow state both disables the add-guest button and chooses the training
            // variant of the transcription feature setting.
            val isTrainingFlow = stateHolder.getState(StateKey.IsTrainingFlow)
            view.setEnableAddGuestButton(
                !isTrainingFlow &&
                    callParticipantManager.enableAddCallParticipant(TytoGuestParticipantInvitationLocation.ONLINE)
            )
            // The listener hands each mode value to switchNetworkMode, which ignores a value equal
            // to the stored one.
            controller.listenForNetworkModeStatus { mode ->
                TytoLogger.d(
                    TytoModuleOnlineVisit,
                    "ConferenceSessionPresenter.kt:onTakeView():listenForNetworkModeStatus Network mode changed to: $mode"
                )
                switchNetworkMode(mode)
            }

            // A local captured by the status listener and reset on each onTakeView. Because it
            // starts false, the first transcribed status sends a SHOWN impression, and a first
            // non-transcribed status sends nothing.
            var lastIsVisitTranscribed = false
            lastOnlineStatus = ""
            val enableVisitTranscriptionFeature =
                when {
                    isTrainingFlow -> settingsManager.enableVisitTranscriptionFeatureForTrainingVisit()
                    else -> settingsManager.enableVisitTranscriptionFeature()
                }
            wasHandledTranscriptionDisclosure = false
            controller.listenForVisitStatus(object : VisitStatusListener {
                override fun onVisitStatusTypeUpdate(status: VisitStatusType, onlineStatus: String) {
                    TytoLogger.d(
                        TytoModuleOnlineVisit,
                        "ConferenceSessionPresenter.kt:onTakeView():listenForVisitStatus Visit status changed to: $status onlineStatus-$onlineStatus"
                    )
                    lastStatusType = status
                    lastOnlineStatus = onlineStatus
                    // Any of these statuses ends the session at once through leave(), and also
                    // makes failedToConnectToClinicianConference skip its dialog afterwards.
                    if (status == VisitStatusType.COMPLETED || status == VisitStatusType.CANCELLED || status == VisitStatusType.PENDING || onlineStatus == "ENDED") {
                        leave()
                    }
                }

                // Each raw status map goes to the adapter first. The delayed-attendee flush is
                // then retried here because it may have been skipped earlier while the visit or
                // call was not ready.
                override fun onVisitStatusUpdate(status: Map<String, Any>) {
                    viewPlatformAdapter.onVisitStatusUpdate(status)
                    flushDelayedAttendeesIfNeeded()

                    // Comparing with == true treats a missing transcription field the same as
                    // false. When the feature is off, the view always gets false.
                    val isVisitTranscribed = enableVisitTranscriptionFeature && status.isCurrentMeetingTranscribed == true
                    view.setTranscriptionActive(isVisitTranscribed)
                    // Sends an impression only on a change. For example, the sequence false, true,
                    // true, false sends SHOWN once and then DISAPPEAR once.
                    if (enableVisitTranscriptionFeature && lastIsVisitTranscribed != isVisitTranscribed) {
                        lastIsVisitTranscribed = isVisitTranscribed
                        analyticsReporter.analyticsImpression(
                            AnalyticsCategoryNames.ONLINE_FLOW,
                            if (isVisitTranscribed) {
                                AnalyticsActionNames.VISIT_TRANSCRIBED_ICON_SHOWN
                            } else {
                                AnalyticsActionNames.VISIT_TRANSCRIBED_ICON_DISAPPEAR
                            },
                            AnalyticsScreenNames.APPOINTMENT_SCREEN
                        )
                    }

                    if (enableVisitTranscriptionFeature && !wasHandledTranscriptionDisclosure) {
                        wasHandledTranscriptionDisclosure = true
                        // A status map without a visit id passes -1 to the disclosure handler.
                        val visitId = status.visitId ?: -1
                        handleVisitTranscriptionDisclosure(visitId)
                    }
                }
            })
            // Every status other than BAD counts as good. The view shows the message only while
            // isTdConnected() is true.
            controller.listenForTdConnectivityStatus { status ->
                if (status == TdNetworkMode.BAD) {
                    needToShowSlowNetworkMessage = true
                    refreshBadConnectionMessageVisibility(true)
                } else {
                    needToShowSlowNetworkMessage = false
                    refreshBadConnectionMessageVisibility(false)
                }
                TytoLogger.d(
                    TytoModuleOnlineVisit,
                    "ConferenceSessionPresenter.kt:onTakeView():listenForTdConnectivityStatus status: $status"
                )
            }

            // Routes remote connection-state changes to the controller as device state for TD or
            // conference state for CS; see postPeerState.
            viewPlatformAdapter.onRemoteConnectivityChange { c, r -> postPeerState(c, r) }

            // On returning to the foreground, audio paused by a call is restored. This is needed
            // because callStateChanged keeps a call state that arrives in the background for
            // onResume.
            appStateDisposable = RxBus.listen(ActivityContextResolver.AppStateChanged::class.java).subscribe {
                TytoLogger.d(
                    TytoModuleOnlineVisit,
                    "ConferenceSessionPresenter.kt:onTakeView() AppStateChanged-" + it.inBackground
                )
                if (!it.inBackground) {
                    enableLocalAndRemoteAudioIfAllowed()
                }
            }

            // The Bluetooth handler is built only when at least one external exam is enabled and
            // the MedM SDK is ready; otherwise bluetoothDataHandler stays null.
            if (ExternalExam.atLeastOneExternalExamOn(settingsManager) && medMManager.isSdkInitialized()) {
                configureBluetoothListener(visit)
            }

            // The first join asks for no refresh. Later rejoins from failedToConnect reuse the
            // flags the adapter reported, and the connection-lost dialog rejoins with
            // refreshVideoSessions set to true.
            join(view = view, refreshVideoSessions = false, tryToRefreshOnlyMyAttendeeInfo = false)
            updateAnalyticsForConnectivity()
            updateNetworkStatus()

            csDataChannelController.resetDataChannelStatus()

            // Compares the controller's in-control state with lastConferenceTdMaster and tells the
            // view only when it differs.
            setPartyInControl()

            listenToUpdateCsExamTypeCallBack()
            subscribeToCheckupTipsSubject()
            // Applies the current CS exam type at once, because the listener registered above
            // fires only on later changes.
            updateCsExamTypeRelatedUiAndLogic()

            // Observe screen sharing state from the viewPlatformAdapter's screen share controller
            view.setIsSharingScreen(false)
            viewPlatformAdapter.screenShareController?.let { screenShareController ->
                addDisposable(
                    screenShareController.isScreenSharingObservable()
                        .doOnNextSkippingFirstXItems(1) { isSharing ->
                            analyticsReporter.analyticsImpression(
                                AnalyticsCategoryNames.CATEGORY_ANALYTICS_ONLINE_SESSION,
                                if (isSharing) PatientOnlineFlowActionNames.PATIENT_SCREEN_SHARE_STARTED else PatientOnlineFlowActionNames.PATIENT_SCREEN_SHARE_STOPPED,
                                AnalyticsScreenNames.APPOINTMENT_SCREEN
                            )
                        }
                        .startWith(screenShareController.isScreenSharing())
                        .subscribe {
                            view.setIsSharingScreen(it)
                        }
                )
                // Records whether the user approved or denied the screen-capture permission, one
                // impression per emission.
                addDisposable(
                    screenShareController.getScreenSharePermissionGrantedObservable()
                        .subscribe {
                            analyticsReporter.analyticsImpression(
                                AnalyticsCategoryNames.CATEGORY_ANALYTICS_ONLINE_SESSION,
                                if (it) PatientOnlineFlowActionNames.PATIENT_SCREEN_SHARE_USER_APPROVED else PatientOnlineFlowActionNames.PATIENT_SCREEN_SHARE_USER_DENIED,
                                AnalyticsScreenNames.APPOINTMENT_SCREEN
                            )
                        }
                )
            }
        }
    }

    /**
     * Opens the two-step attach-exam sheet for one exam. A second request for an exam already in
     * the open sheet is ignored; any other open sheet is dismissed first.
     */
    private fun runAttachExamFlow(examEntry: Exam, visitId: Int) {
        if (isAttachTdExamCurrentlyRunning(examEntry.serverId)) {
            TytoLogger.i(
                TytoModuleOnlineVisit,
                "ConferenceSessionPresenter runAttachExamFlow not running runAttachExamFlow for examId:${examEntry.serverId} because its already running"
            )
            return
        }

        stopCurrentBottomSheetFlow()
        val model =
            FlowModelImpl().apply {
                addAndReport("patient_id", view?.patientId)
                addAndReport("visit_id", visitId)
                addExamObject(examEntry)
                addAttachFlowType(AttachFlowType.APPOINTMENT)
            }
        val flow =
            flowBuilder {
                step { AttachExamsAttachmentsPreviewStep() }
                step { AttachExamsToVisitStep() }
            }

        val fragment = TytoFlowBottomSheetDialogFragment()
        currentBottomSheetFlow = fragment
        view?.getSupportFragmentManager()?.let {
            // Nothing opens when there is no view or fragment manager, yet currentBottomSheetFlow
            // still holds the unexecuted fragment. The success toast shows only for a completed
            // result, and every result is logged.
            fragment.execute(it, flow, model) { _, stepResult ->
                if (stepResult.isCompleted) {
                    view?.showToast(
                        getTytoString(R.string.WAITING_ROOM_EXAM_SHARED_TOAST_TEXT),
                        R.drawable.ic_checkmark_green,
                        false,
                        AnalyticsScreenNames.APPOINTMENT_SCREEN,
                        mapOf(AnalyticsExtraParamNames.SELECTED to AnalyticsScreenNames.ADD_EXAM_TO_VISIT.toString())
                    )
                }
                TytoLogger.i(TytoModuleOnlineVisit, "ConferenceSessionPresenter runAttachExamFlow run attachment flow callback reason:$stepResult")
            }
        }
    }

    /**
     * Looks at the first step of the open flow that has a model and checks whether its exam ids
     * contain examId. It returns false when no sheet, flow or model exists.
     */
    private fun isAttachTdExamCurrentlyRunning(examId: Int): Boolean =
        currentBottomSheetFlow
            ?.currentFlow
            ?.steps
            ?.firstOrNull { it.modelSafe != null }
            ?.modelSafe
            ?.getExamIds()
            ?.any { it == examId }
            ?: false

    /**
     * A null item is ignored. Only SHOW_TIP is handled, and it forwards the command data to
     * view.showTip.
     */
    private fun subscribeToCheckupTipsSubject() {
        addDisposable(
            csDataChannelController.getCheckupTipsSubject().subscribe {
                val checkupTipsInfo = it ?: return@subscribe
                val checkupTipsData = checkupTipsInfo.checkupTipsCommandData
                when (checkupTipsInfo.checkupTipEvent) {
                    CheckupTipEvent.SHOW_TIP -> {
                        view?.showTip(checkupTipsData)
                    }
                }
            }
        )
    }

    /**
     * False when the adapter has no screen share controller.
     */
    fun isScreenShareSupported(): Boolean = viewPlatformAdapter.screenShareController?.isScreenShareSupported() ?: false

    /**
     * Needs an attached activity to start capture. The click analytics use the state before the
     * toggle, so the action says stop when sharing was on.
     */
    fun toggleShareScreen() {
        val activity = view?.activity ?: return
        viewPlatformAdapter.screenShareController?.let { screenShareController ->
            val isCurrentlySharing = screenShareController.isScreenSharing()
            analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.CATEGORY_ANALYTICS_ONLINE_SESSION,
                if (isCurrentlySharing) {
                    PatientOnlineFlowActionNames.PATIENT_STOP_SCREEN_SHARE
                } else {
                    PatientOnlineFlowActionNames.PATIENT_START_SCREEN_SHARE
                },
                AnalyticsScreenNames.APPOINTMENT_SCREEN,
                null
            )
            if (isCurrentlySharing) {
                screenShareController.stopScreenShare()
            } else {
                screenShareController.startScreenShare(activity)
            }
        }
    }

    /**
     * Dismisses and forgets the tracked sheet. Calling it with nothing tracked does nothing.
     */
    private fun stopCurrentBottomSheetFlow() {
        currentBottomSheetFlow?.dismiss()
        currentBottomSheetFlow = null
    }

    /**
     * The click analytics are sent before the visit id check, so they are recorded even when no
     * sheet opens.
     */
    fun inviteParticipant(fragmentManager: FragmentManager) {
        stopCurrentBottomSheetFlow()
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.CATEGORY_ANALYTICS_ONLINE_SESSION,
            AddGuestActionNames.ADD_PARTICIPANT,
            AnalyticsScreenNames.APPOINTMENT_SCREEN,
            null
        )

        // Verify visit id validation
        visit?.id.takeIf { visitId -> !visitId.isNotValidTytoServerId() }
            ?.let { visitId ->

                // Create model to be provided for flow execution
                val model =
                    FlowModelImpl().apply {
                        addAndReport("visit_id", visitId)
                        add("FlowModelConsts_ADD_GUEST_FLOW_SOURCE_LOCATION", TytoGuestParticipantInvitationLocation.ONLINE)
                    }

                // Retrieve flow instance
                flowManager.getAddGuestFlow(false, false, true).let { flow ->
                    val fragment = TytoFlowBottomSheetDialogFragment()
                    currentBottomSheetFlow = fragment
                    // Whatever the result, the callback clears the slot, and it shows the
                    // sent-invitation toast only when the flow completed.
                    fragment.execute(fragmentManager, flow, model) { _, stepResult ->
                        TytoLogger.i(TytoModuleOnlineVisit, "ConferenceSessionPresenter inviteParticipant flow callback reason:$stepResult")
                        if (stepResult.isCompleted) {
                            view?.showToast(getTytoString(R.string.GUEST_PARTICIPANT_INVITATION_SENT_TOAST), null)
                        }
                        stopCurrentBottomSheetFlow()
                    }
                }
            }
    }

    /**
     * Shows the one-step height and ethnicity sheet. Closing it for any reason moves on to the
     * spirometer waiting state, so a dismissed form still starts measurement.
     */
    fun showHeightAndEthnicityBottomSheetDialog(fragmentManager: FragmentManager) {
        stopCurrentBottomSheetFlow()
        val patientId = view?.patientId ?: return
        val model =
            FlowModelImpl().apply {
                addAndReport("patient_id", patientId)
            }
        val flow =
            flowBuilder {
                step { HeightAndEthnicityStep(false) }
            }

        // Not draggable and sized to its content. The callback ignores the result type.
        currentBottomSheetFlow = TytoFlowBottomSheetDialogFragment().apply { isDraggable = false }
        currentBottomSheetFlow?.isWrapContent = true
        currentBottomSheetFlow?.execute(fragmentManager, flow, model) { _, _ ->
            stopCurrentBottomSheetFlow()
            onHeightAndEthnicityDialogDismiss()
        }
    }

    /**
     * Builds a handler only when the user params enable the MedM SDK. Its callbacks route
     * spirometer start, exam done, device connect and disconnect, oximeter data and view-type
     * changes back into this presenter. Without MedM, the startScanning call below does nothing.
     */
    private fun configureBluetoothListener(visit: VisitEntry) {
        if (settingsManager.getUserParams().enableMedmSDK) {
            bluetoothDataHandler = MedMDataHandler(
                patientManager,
                medMManager,
                dispatcher,
                dialogRegistry,
                csDataChannelController,
                visit,
                settingsManager,
                { startSpirometerExam() },
                { externalExamDone() },
                { deviceDescription -> onMedmDeviceConnected(deviceDescription) },
                { deviceDescription -> onMedmDeviceDisconnected(deviceDescription) },
                { onNoninDataReceived() },
                { viewType -> updateExternalExamViewType(viewType) }
            )
        }
        bluetoothDataHandler?.startScanning()
    }

    /**
     * The only way a view type reaches the view here, so lastExternalExamViewType always matches
     * what was last shown.
     */
    private fun updateExternalExamViewType(viewType: ExternalExamViewType) {
        lastExternalExamViewType = viewType
        view?.updateExternalExamViewType(viewType)
    }

    /**
     * Clears the tracked type at once, even though the view may hide after the timeout.
     */
    private fun hideExternalExamView(timeOutSec: Long = 0) {
        lastExternalExamViewType = null
        view?.hideExternalExamView(timeOutSec)
    }

    /**
     * Only pulse oximeters matter here. A new connection resets the data flag and shows the
     * waiting view.
     */
    private fun onMedmDeviceConnected(deviceDescription: IDeviceDescription) {
        if (deviceDescription.isPulseOximeter()) {
            wasNoninDataReceived = false
            updateExternalExamViewType(ExternalExamViewType.WAITING_NONIN)
        }
    }

    /**
     * A disconnect after data has arrived is treated as normal and shows nothing.
     */
    private fun onMedmDeviceDisconnected(deviceDescription: IDeviceDescription) {
        if (deviceDescription.isPulseOximeter() && !wasNoninDataReceived) {
            showLostNoninConnection()
        }
    }

    private fun onNoninDataReceived() {
        wasNoninDataReceived = true
        hideExternalExamView(0)
    }

    /**
     * Shown only when the external view is already visible. It switches to the lost-connection
     * type and then asks the view to hide with a timeout of 5.
     */
    private fun showLostNoninConnection() {
        if (view?.isExternalExamViewVisible() == true) {
            updateExternalExamViewType(ExternalExamViewType.LOST_NONIN_CONNECTION)
            hideExternalExamView(5)
        }
    }

    /**
     * Reads the controller twice and stores the second read. The view hears about it only when
     * that read differs from the stored value.
     */
    private fun setPartyInControl() {
        if (lastConferenceTdMaster != controller.getIsTdInControl()) {
            lastConferenceTdMaster = controller.getIsTdInControl()
            TytoLogger.d(
                TytoModuleOnlineVisit,
                "ConferenceSessionPresenter.kt:setPartyInControl(): NewState isTdInControl: $lastConferenceTdMaster"
            )
            view?.setHandleNewPartyInControl()
        }
    }

    /**
     * Each CS exam-type change re-applies the exam UI and then re-checks which party is in
     * control.
     */
    private fun listenToUpdateCsExamTypeCallBack() {
        controller.updateCsExamTypeListener {
            updateCsExamTypeRelatedUiAndLogic()
            setPartyInControl()
        }
    }

    /**
     * NONE hides the device view and stops spirometry. TD stops spirometry but leaves the device
     * view as it is. EXTERNAL hides the device view and starts spirometry only while the command
     * is START_EXTERNAL, no result has been reported, and the external exam is "SPIROMETER" or
     * "SPIROMETRY"; other external types start nothing.
     */
    private fun updateCsExamTypeRelatedUiAndLogic() {
        when (getCsActiveExamType()) {
            CSActiveExamType.NONE -> {
                TytoLogger.w(TytoModuleOnlineVisit, "CsUaDataChannelRelatedLog: NONE")
                hideTdExam()
                stopSpirometerExam()
            }

            CSActiveExamType.TD -> {
                TytoLogger.w(TytoModuleOnlineVisit, "CsUaDataChannelRelatedLog: TD")
                stopSpirometerExam()
            }

            CSActiveExamType.EXTERNAL -> {
                hideTdExam()
                TytoLogger.w(TytoModuleOnlineVisit, "CsUaDataChannelRelatedLog: EXTERNAL")
                // For example, once the status becomes UA_RESULT after a spirometer test, this
                // goes to the else branch and stops the spirometer exam, even though the command
                // is still START_EXTERNAL.
                if (csDataChannelController.getCurrentCommand() == CsUaCommand.CS_UA_COMMAND_START_EXTERNAL &&
                    csDataChannelController.getMeasurementStatus() != UaStatusType.UA_RESULT
                ) {
                    when (getCsExternalExamType()) {
                        "SPIROMETER", "SPIROMETRY" -> {
                            TytoLogger.w(
                                TytoModuleOnlineVisit,
                                "CsUaDataChannelRelatedLog: updateCsExamTypeRelatedUiAndLogic: startSpirometerExam"
                            )
                            startSpirometerExam()
                        }
                    }
                } else {
                    stopSpirometerExam()
                    TytoLogger.w(
                        TytoModuleOnlineVisit,
                        "CsUaDataChannelRelatedLog: updateCsExamTypeRelatedUiAndLogic: UA_RESULT || !CS_UA_COMMAND_START_EXTERNAL "
                    )
                }
            }
        }
    }

    /**
     * Marks the exam done on the data channel first, so the re-evaluation right after sees the
     * updated state and normally ends in the stop branch.
     */
    private fun externalExamDone() {
        csDataChannelController.updateExternalExamDone()
        updateCsExamTypeRelatedUiAndLogic()
    }

    private fun hideTdExam() {
        view?.setShowDeviceView(false)
    }

    /**
     * Stops all scanning, then takes one of three paths: no spirometer connected shows the pairing
     * view and logs an analytics event; no pre-spirometer form goes straight to waiting via
     * onHeightAndEthnicityDialogDismiss; otherwise the view shows the height and ethnicity form.
     */
    fun startSpirometerExam() {
        val currentBluetoothDataHandler = bluetoothDataHandler ?: return
        currentBluetoothDataHandler.stopScanning()
        if (!medMManager.checkIfConnectedDevicesByType(BluetoothDeviceType.SPIROMETER)) {
            updateExternalExamViewType(ExternalExamViewType.SPIROMETER_PAIR)
            analyticsReporter.analyticsSystemEvent(
                AnalyticsCategoryNames.CATEGORY_ANALYTICS_ONLINE_SESSION,
                AnalyticsActionNames.SPIROMETER_NOT_PAIRED,
                AnalyticsScreenNames.APPOINTMENT_SCREEN
            )
        } else if (!settingsManager.getUserPrivileges().enablePreSpirometerForm) {
            onHeightAndEthnicityDialogDismiss()
        } else {
            view?.showHeightAndEthnicityBottomSheet()
        }
    }

    /**
     * Stops only spirometer scanning, hides the external view, and dismisses any open sheet,
     * including one not related to spirometry.
     */
    private fun stopSpirometerExam() {
        val currentBluetoothDataHandler = bluetoothDataHandler ?: return
        currentBluetoothDataHandler.stopScanning(BluetoothDeviceType.SPIROMETER)
        hideExternalExamView()
        stopCurrentBottomSheetFlow()
    }

    /**
     * Public because it is also the end of the height and ethnicity sheet. It resumes spirometer
     * scanning and shows the waiting view.
     */
    fun onHeightAndEthnicityDialogDismiss() {
        bluetoothDataHandler?.startScanning(BluetoothDeviceType.SPIROMETER)
        updateExternalExamViewType(ExternalExamViewType.SPIROMETER_WAITING)
    }

    private fun getCsActiveExamType(): CSActiveExamType = csDataChannelController.getCsActiveExamType()

    private fun getCsExternalExamType(): String = csDataChannelController.getCsExternalExam()

    /**
     * Leaves the conference before the base class drops the view, so leave() can still use it.
     */
    override fun onDropView() {
        leave()
        super.onDropView()
    }

    /**
     * Sends the device-connected or disconnected join impression only when the stored device
     * ownership is "HAS_DEVICE".
     */
    private fun updateAnalyticsForConnectivity() {
        if (settingsManager.getDeviceOwnership() == "HAS_DEVICE") {
            updateAnalyticsForDeviceConnectionState(
                if (deviceManager.isDeviceConnected) {
                    AnalyticsActionNames.JOIN_ONLINE_WITH_DEVICE_CONNECTED
                } else {
                    AnalyticsActionNames.JOIN_ONLINE_WITH_DEVICE_DISSCONNECTED
                }
            )
        }
    }

    fun updateAnalyticsForDeviceConnectionState(value: IAnalyticsActionNames) {
        analyticsReporter.analyticsImpression(
            AnalyticsCategoryNames.CATEGORY_ANALYTICS_ONLINE_SESSION,
            value,
            AnalyticsScreenNames.APPOINTMENT_SCREEN
        )
    }

    /**
     * Reports one of three impressions: Wi-Fi when connected over Wi-Fi, cellular for any other
     * connection, and none when there is no internet.
     */
    private fun updateNetworkStatus() {
        updateAnalyticsForDeviceConnectionState(
            when {
                networkAnalyzer.isInternetConnected() ->
                    when {
                        networkAnalyzer.isWifiConnected() -> AnalyticsActionNames.ACTION_ANALYTICS_INTERNET_CONNECTION_WIFI
                        else -> AnalyticsActionNames.ACTION_ANALYTICS_INTERNET_CONNECTION_CELLULAR
                    }
                else -> AnalyticsActionNames.ACTION_ANALYTICS_INTERNET_CONNECTION_NONE
            }
        )
    }

    /**
     * TD connection states go to the controller as device state, and CS states go to it as
     * conference state.
     */
    private fun postPeerState(c: ConnectionState, r: WebRtcModule.Companion.RemoteType) {
        when (r) {
            WebRtcModule.Companion.RemoteType.TD -> controller.setDeviceState(c.toPeerState())
            WebRtcModule.Companion.RemoteType.CS -> controller.setConferenceState(c.toPeerState())
        }
    }

    /**
     * A CALIBRATION step always shows the calibration title. Otherwise the clinician title is
     * used, with the checkup title added when checkup data exists; nothing changes when the
     * controller has no visit.
     */
    private fun refreshClinicianTitle(checkupData: CheckupData? = null, deviceExamState: DeviceExamState? = null) {
        if (deviceExamState?.checkupStep == CheckupStep.CALIBRATION) {
            // Set toolbar to 'Calibration' for Calibration checkup steps
            view?.setToolbar(R.string.KEY_CALIBRATION)
        } else {
            // If not calibration step then set toolbar normally for uploading steps.
            controller.getVisit()?.also {
                if (checkupData == null) {
                    view?.setToolbar(it.clinicianTitle)
                } else {
                    view?.setToolbar(it.clinicianTitle, checkupData.title)
                }
            }
        }
    }

    // region conference actions
    private fun join(
        view: View,
        refreshVideoSessions: Boolean,
        tryToRefreshOnlyMyAttendeeInfo: Boolean
    ) {
        // Log sending is turned off for the call; leave() later calls triggerLogPush.
        TytoLogger.disableLogSend()
        // Joins on the io scheduler and handles results on the main thread. Each text message is
        // forwarded to the controller, and a join error opens the connection-lost dialog. Kept in
        // disposables so leave() ends it. Passes the user's current video and audio mute choices
        // so a rejoin keeps them.
        add(
            (viewPlatformAdapter as TytoConference)
                .join(
                    view.activity,
                    visit!!,
                    view.conferenceView,
                    refreshVideoSessions,
                    tryToRefreshOnlyMyAttendeeInfo,
                    videoMutedByUser,
                    audioMute
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { d -> textDataReceived(d) },
                    { tr ->
                        failedToConnectToClinicianConference()
                        TytoLogger.e(
                            TytoModuleOnlineVisit,
                            "Fail to join conference\nmessage-${tr.message}\nstackTrace-${tr.stackTraceToString()}\nlocalizedMessage-${tr.localizedMessage}"
                        )
                    }
                )
        )
        // Hands the conference to the device control service; leave() resets it to null.
        TytoDeviceConferenceControlService.instance.setCsConference(viewPlatformAdapter as TytoConference)
    }

    /**
     * Only for adapters without their own audio device selection and outside a call. It needs the
     * pending flag, an activity context and the app in the foreground. The flag is cleared before
     * the audio mode is applied, so each ring or off-hook applies it once. Speakerphone turns on
     * unless a headset-type output is present.
     */
    private fun updateSpeakerOutput() {
        if (lastPhoneState != PhoneState.IN_A_CALL &&
            !viewPlatformAdapter.supportAudioDeviceSelection()
        ) {
            val ctx = activityMonitor.activityContext
            if (needToUpdateSpeakerOutput && ctx != null && !activityMonitor.isAppInBackground()) {
                val audioManager = (ctx.getSystemService(Context.AUDIO_SERVICE)) as AudioManager
                TytoLogger.d(TytoModuleOnlineVisit, "UpdateSpeakerOutput")
                needToUpdateSpeakerOutput = false
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION)
                audioManager.setSpeakerphoneOn(!isHeadsetOn(audioManager))
            }
        }
    }

    /**
     * Returns true on the first wired headphone, wired headset, Bluetooth A2DP or Bluetooth SCO
     * output; every device type is logged until then.
     */
    private fun isHeadsetOn(audioManager: AudioManager): Boolean {
        val deviceInfos = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        deviceInfos.forEach { deviceInfo ->
            val deviceType = deviceInfo.type
            TytoLogger.d(TytoModuleOnlineVisit, "UpdateSpeakerOutput deviceType-$deviceType")
            when (deviceType) {
                AudioDeviceInfo.TYPE_WIRED_HEADPHONES ->
                    return true

                AudioDeviceInfo.TYPE_WIRED_HEADSET ->
                    return true

                AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ->
                    return true

                AudioDeviceInfo.TYPE_BLUETOOTH_SCO ->
                    return true
            }
        }
        return false
    }

    /**
     * The order matters: hide the dialog, reset flush flags, end subscriptions and the retry, mute
     * and disable every stream, detach from the control service, release the adapter, then reset
     * audio mode and BLE scanning. Any exception stops the remaining steps and is only logged.
     */
    fun leave() {
        try {
            // hide dialog
            failedToConnectToClinicianConferenceDialogId?.also {
                dialogRegistry.hide(it)
                failedToConnectToClinicianConferenceDialogId = null
            }
            TytoLogger.d(TytoModuleOnlineVisit, "ConferenceSessionPresenter.kt:leave() leave conference")
            didFlushDelayedAttendees = false
            didViewCallStarted = false
            TytoLogger.triggerLogPush()
            // clear() rather than dispose() keeps the container usable for a later onTakeView and
            // join.
            disposables.clear()
            rejoinChimeDisposable?.safeDispose()
            viewPlatformAdapter.mute(true)
            viewPlatformAdapter.disableRemoteAudio()
            viewPlatformAdapter.disableRemoteVideo()
            viewPlatformAdapter.disableVideo(true)
            TytoDeviceConferenceControlService.instance.setCsConference(null)
            viewPlatformAdapter.release({}, {})
            appStateDisposable?.dispose()
            appStateDisposable = null
            changeDefaultVolumeControl()
            stopBleScanning()
        } catch (e: Exception) {
            TytoLogger.e(TytoModuleOnlineVisit, "ConferenceSessionPresenter.kt:leave() error ${e.localizedMessage}")
        }
    }

    /**
     * Stops every kind of scan on the handler, if one exists.
     */
    private fun stopBleScanning() {
        bluetoothDataHandler?.stopScanning()
    }

    /**
     * Puts the audio mode back to normal after updateSpeakerOutput set communication mode; nothing
     * happens without an activity context.
     */
    private fun changeDefaultVolumeControl() {
        val activity = activityMonitor.activityContext
        if (activity != null) {
            val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.setMode(AudioManager.MODE_NORMAL)
        }
    }

    private fun textDataReceived(data: String) {
        controller.postConferenceData(data)
    }

    /**
     * In kiosk mode, pairing is blocked unless kiosk pairing is enabled in settings.
     */
    fun openPairingScreen() {
        if (storageHelper.getIsKioskMode() && !settingsController.enableKioskPairing()) return
        dispatcher.dispatchUrl("tyto://device_pair")
    }

    /**
     * Stops scanning, then after 200 ms on the main thread records whether spirometry must resume
     * on return and dispatches the pairing screen for the device type. Only the spirometer case
     * also records the start-spirometry flag.
     */
    fun openExternalDevicePairing(externalDeviceType: ExternalDeviceType) {
        bluetoothDataHandler?.stopScanning()
        handler.postDelayed(
            {
                updateShouldRestartSpirometry()
                when (externalDeviceType) {
                    ExternalDeviceType.BLOOD_PRESSURE -> dispatcher.dispatchUrl("tyto://medm-bp_pair")
                    ExternalDeviceType.WEIGHT_SCALE -> dispatcher.dispatchUrl("tyto://medm-ws_pair")

                    ExternalDeviceType.OXIMETER -> dispatcher.dispatchUrl("tyto://medm_pulse_oximeter_pair")
                    ExternalDeviceType.SPIROMETER ->
                        run {
                            updateShouldHideExternalDevicesListAndStartSpirometry()
                            dispatcher.dispatchUrl("tyto://medm-spirometer-pair")
                        }
                }
            },
            200L
        )
    }

    /**
     * Set only when the spirometer pairing view was showing and the CS still waits for spirometry,
     * so onResume can close the device list and start the exam.
     */
    private fun updateShouldHideExternalDevicesListAndStartSpirometry() {
        if (lastExternalExamViewType == ExternalExamViewType.SPIROMETER_PAIR &&
            isCSWaitsForSpirometry()
        ) {
            shouldHideExternalDevicesListAndStartSpirometry = true
        }
    }

    /**
     * Set when the user leaves any spirometer waiting or step view while the CS waits for
     * spirometry, so onResume restarts the exam from the beginning.
     */
    private fun updateShouldRestartSpirometry() {
        if (lastExternalExamViewType in
            listOf(
                ExternalExamViewType.SPIROMETER_WAITING,
                ExternalExamViewType.SPIROMETER_STEP1,
                ExternalExamViewType.SPIROMETER_STEP2,
                ExternalExamViewType.SPIROMETER_STEP3
            ) &&
            isCSWaitsForSpirometry()
        ) {
            shouldRestartSpirometry = true
        }
    }

    /**
     * True only for the EXTERNAL exam type with a "SPIROMETER" or "SPIROMETRY" external exam.
     */
    private fun isCSWaitsForSpirometry() = getCsActiveExamType() == CSActiveExamType.EXTERNAL && getCsExternalExamType() in listOf("SPIROMETER", "SPIROMETRY")

    /**
     * Restores media paused in onPause, replays a call state stored while in the background,
     * re-applies speaker routing and network mode, then handles pending spirometry and restarts
     * scanning.
     */
    fun onResume() {
        RxBus.publishEvent(TytoEvent.DESTROY_PAIRING_WIZARD)
        RxBus.publishEvent(TytoEvent.FINISH_WAITING_ROOM_ACTIVITY)
        enableLocalAndRemoteVideoIfAllowed()
        enableLocalAndRemoteAudioIfAllowed()
        viewPlatformAdapter.refreshRemoteView()
        // Registers the checkup-status listener again on every resume.
        listenToTdStatus()
        // Replaying the stored state here is why callStateChanged returns early in the background:
        // the call's mute or restore steps run once the screen is visible.
        if (phoneCallStateWhileInBackground > -1) {
            callStateChanged(phoneCallStateWhileInBackground)
            phoneCallStateWhileInBackground = -1
        }
        updateSpeakerOutput()
        updateDeviceStatus()

        // Re-runs switchNetworkMode with restore set, so the stored mode is applied again even
        // though it has not changed.
        restoreNetworkMode()
        viewPlatformAdapter.onResume()

        updateExternalDevicesList()
        handleSpirometryExamAfterResume()
        bluetoothDataHandler?.restartScanning()
    }

    /**
     * When the CS stopped waiting for spirometry while the user was pairing, both flags are
     * cleared and spirometry stops. Otherwise each set flag closes the pairing sheet and calls
     * startSpirometerExam, which checks again whether a spirometer is connected.
     */
    private fun handleSpirometryExamAfterResume() {
        if (!isCSWaitsForSpirometry() && (shouldRestartSpirometry || shouldHideExternalDevicesListAndStartSpirometry)) {
            shouldHideExternalDevicesListAndStartSpirometry = false
            shouldRestartSpirometry = false
            stopSpirometerExam()
        } else {
            if (shouldHideExternalDevicesListAndStartSpirometry) {
                shouldHideExternalDevicesListAndStartSpirometry = false
                view?.hideExternalPairingBottomSheet()
                startSpirometerExam()
            }
            if (shouldRestartSpirometry) {
                shouldRestartSpirometry = false
                view?.hideExternalPairingBottomSheet()
                stopCurrentBottomSheetFlow()
                startSpirometerExam()
            }
        }
    }

    /**
     * The pairing button shows only when at least one external device is enabled.
     */
    private fun updateExternalDevicesList() {
        val externalDevicesList = medMManager.getEnabledExternalDevicesList()
        view?.setExternalDevicesList(externalDevicesList)
        view?.showPairingButton(externalDevicesList.isNotEmpty())
    }

    /**
     * Remote video is turned off, local video is paused, and the needToResume flags record what
     * onResume must restore.
     */
    fun onPause() {
        TytoLogger.d(TytoModuleOnlineVisit, "ConferenceSessionPresenter.kt:onPause() pauseVideo")
        disableRemoteVideoIfNeeded()
        disableLocalVideo()
        viewPlatformAdapter.onPause()
    }

    private fun listenToTdStatus() {
        controller.listenToCheckupStatus { viewType, jsonData, data ->
            val deviceExamState = deviceExamStateFromJsonString(jsonData)
            refreshClinicianTitle(data, deviceExamState)
            view?.onCheckupStatus(viewType, deviceExamState, data)
        }
    }

    /**
     * Does nothing during a call; the call-end path in callStateChanged calls it again. Each flag
     * is cleared before its stream is restored.
     */
    private fun enableLocalAndRemoteVideoIfAllowed() {
        if (lastPhoneState == PhoneState.IN_A_CALL) return

        if (needToResumeVideo) {
            TytoLogger.d(
                TytoModuleOnlineVisit,
                "ConferenceSessionPresenter.kt:enableLocalAndRemoteVideoIfAllowed() resumeVideo after phone call "
            )
            needToResumeVideo = false
            viewPlatformAdapter.resumeVideo()
        }
        if (needToResumeRemoteVideo) {
            TytoLogger.d(
                TytoModuleOnlineVisit,
                "ConferenceSessionPresenter.kt:enableLocalAndRemoteVideoIfAllowed() enableRemoteVideo"
            )
            needToResumeRemoteVideo = false
            viewPlatformAdapter.enableRemoteVideo()
        }
    }

    /**
     * mute(audioMute) restores the user's own mute choice rather than always unmuting.
     */
    private fun enableLocalAndRemoteAudioIfAllowed() {
        if (lastPhoneState == PhoneState.IN_A_CALL) return

        if (needToResumeAudio) {
            TytoLogger.d(
                TytoModuleOnlineVisit,
                "ConferenceSessionPresenter.kt:enableLocalAndRemoteAudioIfAllowed() resumeAudio phone call "
            )
            needToResumeAudio = false
            viewPlatformAdapter.mute(audioMute)
        }
        if (needToResumeRemoteAudio) {
            TytoLogger.d(
                TytoModuleOnlineVisit,
                "ConferenceSessionPresenter.kt:enableLocalAndRemoteAudioIfAllowed() enableRemoteAudio"
            )
            needToResumeRemoteAudio = false
            viewPlatformAdapter.enableRemoteAudio()
        }
    }

    /**
     * Clears the resume flags so nothing comes back after teardown. It calls leave() only while a
     * view is still attached, and marks the conference inactive last.
     */
    override fun destroy() {
        super.destroy()
        stopCurrentBottomSheetFlow()
        TytoLogger.d(TytoModuleOnlineVisit, "ConferenceSessionPresenter.kt:onDestroy()")
        needToResumeVideo = false
        needToResumeAudio = false
        view?.run {
            leave()
        }
        viewPlatformAdapter.onDestroy()
        stateHolder.isConferenceActive = false
    }

    override fun setAudioSelectionBtnImage(mediaDevice: MediaDevice) {
        view?.setAudioSelectionBtnImage(mediaDevice)
    }

    override fun muteAudio() {
        view?.muteAudio()
    }

    override fun muteVideo() {
        view?.muteVideo()
    }

    /**
     * Called by the adapter; it stops sharing through the screen share controller if there is one.
     */
    override fun stopScreenShare() {
        viewPlatformAdapter.screenShareController?.stopScreenShare()
    }

    /**
     * Retries only while a view is attached, and captures it for the retry. After 5 seconds it
     * refreshes the visit status and rejoins with the same refresh flags only when the visit is
     * still valid for a video conference; a null status counts as not valid. A failure here is
     * only logged.
     */
    override fun failedToConnect(refreshVideoSessions: Boolean, tryToRefreshOnlyMyAttendeeInfo: Boolean) {
        TytoLogger.i(
            TytoModuleOnlineVisit,
            "ConferenceSessionPresenter failedToConnect checking visit status to check if need to refresh the conference " +
                "tryToRefreshOnlyMyAttendeeInfo:$tryToRefreshOnlyMyAttendeeInfo " +
                "refreshVideoSessions:$refreshVideoSessions view:${view != null}"
        )

        rejoinChimeDisposable?.safeDispose()
        view?.let { currentView ->
            val conferenceDelay = 5000L
            rejoinChimeDisposable =
                Single.timer(conferenceDelay, TimeUnit.MILLISECONDS)
                    .flatMap {
                        TytoLogger.i(
                            TytoModuleOnlineVisit,
                            "ConferenceSessionPresenter failedToConnect refreshVisitStatus request " +
                                "tryToRefreshOnlyMyAttendeeInfo:$tryToRefreshOnlyMyAttendeeInfo " +
                                "refreshVideoSessions:$refreshVideoSessions"
                        )
                        controller.refreshVisitStatus()
                    }.subscribe(
                        {
                            val isVisitValidForConference = it?.isVisitValidForVideoConference() ?: false
                            TytoLogger.i(
                                TytoModuleOnlineVisit,
                                "ConferenceSessionPresenter failedToConnect refreshVisitStatus response " +
                                    "isVisitValidForVideoConference:$isVisitValidForConference " +
                                    "tryToRefreshOnlyMyAttendeeInfo:$tryToRefreshOnlyMyAttendeeInfo " +
                                    "refreshVideoSessions:$refreshVideoSessions"
                            )
                            if (isVisitValidForConference) {
                                TytoLogger.i(
                                    TytoModuleOnlineVisit,
                                    "ConferenceSessionPresenter failedToConnect refreshVisitStatus visit is ongoing - trying to rejoin " +
                                        "isVisitValidForVideoConference:$isVisitValidForConference " +
                                        "tryToRefreshOnlyMyAttendeeInfo:$tryToRefreshOnlyMyAttendeeInfo " +
                                        "refreshVideoSessions:$refreshVideoSessions"
                                )
                                join(currentView, refreshVideoSessions, tryToRefreshOnlyMyAttendeeInfo)
                            } else {
                                TytoLogger.i(
                                    TytoModuleOnlineVisit,
                                    "ConferenceSessionPresenter failedToConnect refreshVisitStatus visit is not ongoing - " +
                                        "not trying to rejoin isVisitValidForVideoConference:$isVisitValidForConference " +
                                        "tryToRefreshOnlyMyAttendeeInfo:$tryToRefreshOnlyMyAttendeeInfo " +
                                        "refreshVideoSessions:$refreshVideoSessions"
                                )
                            }
                        },
                        {
                            TytoLogger.e(
                                TytoModuleOnlineVisit,
                                "ConferenceSessionPresenter failedToConnect " +
                                    "failed to refreshVisitStatus " +
                                    "tryToRefreshOnlyMyAttendeeInfo:$tryToRefreshOnlyMyAttendeeInfo " +
                                    "refreshVideoSessions:$refreshVideoSessions"
                            )
                        }
                    )
        }
    }

    /**
     * Asks the controller to update the visit status, then opens the connection-lost dialog, which
     * is skipped if the visit has already ended.
     */
    override fun videoCallEnded() {
        TytoLogger.i(TytoModuleOnlineVisit, "videoCallEnded")
        controller.updateVisitStatus()
        failedToConnectToClinicianConference()
    }

    /**
     * Marks the call as started; the flush may still be skipped if the visit is missing or has no
     * delayed attendees.
     */
    override fun videoCallStarting() {
        didViewCallStarted = true
        flushDelayedAttendeesIfNeeded()
    }

    /**
     * Checks in order: already flushed, call not started, no visit, no delayed attendees. The done
     * flag is set before the request, so a later status update cannot flush twice, even if the
     * request fails.
     */
    private fun flushDelayedAttendeesIfNeeded() {
        if (didFlushDelayedAttendees) {
            return
        }

        if (!didViewCallStarted) {
            TytoLogger.i(TytoModuleOnlineVisit, "flushDelayedAttendeesIfNeeded return didViewCallStarted false")
            return
        }

        if (controller.getVisit() == null) {
            TytoLogger.i(TytoModuleOnlineVisit, "flushDelayedAttendeesIfNeeded visit is null")
            return
        }

        if (controller.getVisit()?.hasDelayedAttendees == true) {
            didFlushDelayedAttendees = true
            TytoLogger.i(TytoModuleOnlineVisit, "flushDelayedAttendeesIfNeeded flushDelayedAttendees")
            controller.flushDelayedAttendees { /* success */
                view?.showToast(getTytoString(R.string.GUEST_PARTICIPANT_INVITATION_SENT_TOAST), null)
            }
        }
    }

    /**
     * Any open connection-lost dialog is hidden and forgotten when the doctor connects or restores
     * a connection.
     */
    override fun doctorJoinedConnection() {
        failedToConnectToClinicianConferenceDialogId?.also {
            dialogRegistry.hide(it)
            failedToConnectToClinicianConferenceDialogId = null
        }
    }

    override fun doctorRestoredConnection() {
        doctorJoinedConnection()
    }

    override fun doctorBadConnection() {
    }

    /**
     * The toast lasts 15 seconds and carries a fixed ID, so onConnectionGood can remove it early.
     */
    override fun onConnectionBad() {
        TytoLogger.i(TytoModuleOnlineVisit, "ConferenceSessionPresenter onConnectionBad")

        // Display toast when connection become poor
        view?.showToast(
            getTytoString(R.string.td_bad_connectivity_proceed_with_care),
            R.drawable.ic_error,
            branded = false,
            durationMillis = CONNECTION_BAD_TOAST_DURATION_MS,
            toastId = CONNECTION_BAD_TOAST_ID,
            actionName = AnalyticsActionNames.POOR_NETWORK_DURING_VISIT_TOAST
        )
    }

    override fun onConnectionGood() {
        TytoLogger.i(TytoModuleOnlineVisit, "ConferenceSessionPresenter onConnectionGood")
        view?.hideToast(CONNECTION_BAD_TOAST_ID)
    }

    /**
     * Skipped once the visit is PENDING, COMPLETED, CANCELLED or "ENDED". Only one dialog shows at
     * a time, and alerts within 500 ms of the last one are dropped. The controller's own
     * connection-lost popup is paused while this dialog is open and resumed after either button.
     */
    private fun failedToConnectToClinicianConference() {
        if (lastStatusType != VisitStatusType.PENDING &&
            lastStatusType != VisitStatusType.COMPLETED &&
            lastStatusType != VisitStatusType.CANCELLED &&
            lastOnlineStatus != "ENDED"
        ) {
            if (failedToConnectToClinicianConferenceDialogId != null) {
                TytoLogger.i(TytoModuleOnlineVisit, "SKIP connection failed dialog already showing")
                return
            }
            // For example, an alert shown at time 1000 blocks a second attempt at 1300, because
            // 300 is less than 500.
            if (System.currentTimeMillis() - failedToConnectToClinicianConferenceAlertTime < 500) {
                TytoLogger.i(TytoModuleOnlineVisit, "SKIP connection failed dialog time debounce")
                return
            }
            failedToConnectToClinicianConferenceAlertTime = System.currentTimeMillis()
            TytoLogger.i(TytoModuleOnlineVisit, "failedToConnectToClinicianConference")
            controller.pauseConnectionLostPopup()
            val url =
                DialogUrlBuilder("tyto://showAlert") {
                    title(R.string.APPOINTMENT_CONNECTION_LOST_TITLE)
                    message(R.string.what_whould_you_like_to_do)
                    positiveButton(R.string.KEY_WAIT)
                    negativeButton(R.string.END_EXAM_ACTION)
                    analyticsDialogInfo(AnalyticsScreenNames.FAILED_TO_START_VIDEO_CALL_ALERT)
                }
            // Wait rejoins with refreshVideoSessions set to true; End confirms the abort. The
            // stored ID is cleared after any action, including dismissal.
            failedToConnectToClinicianConferenceDialogId = dialogRegistry.show(url) { action ->
                when (action) {
                    DialogStepAction.POSITIVE -> {
                        // join the conference
                        TytoLogger.i(TytoModuleOnlineVisit, "failedToConnectToClinicianConference user refreshed the visit")
                        view?.let { join(it, true, false) }
                        controller.resumeConnectionLostPopup()
                    }

                    DialogStepAction.NEGATIVE -> {
                        // leave visit
                        TytoLogger.i(TytoModuleOnlineVisit, "failedToConnectToClinicianConference user ends visit")
                        controller.confirmAbortConference()
                        controller.resumeConnectionLostPopup()
                    }

                    else -> {}
                }
                failedToConnectToClinicianConferenceDialogId = null
            }
        } else {
            TytoLogger.i(
                TytoModuleOnlineVisit,
                "SKIP connection failed dialog lastStatusType=$lastStatusType lastOnlineStatus=$lastOnlineStatus"
            )
        }
    }

    // endregion

    // region audio / video for paused / released views
    private fun disableLocalAudioIfNeeded() {
        // Unlike the remote variants, this sets the flag even when the mic is already muted.
        // Restoring uses mute(audioMute), so the user's choice still holds.
        needToResumeAudio = true
        viewPlatformAdapter.mute(true)
    }

    private fun disableLocalVideo() {
        // Resume is needed when the video platform is disabled or the video was on. For example,
        // if the user had turned video off on the video platform, this is false and onResume keeps
        // video off.
        needToResumeVideo = !settingsManager.getUserParams().enableVideoPlatform || viewPlatformAdapter.isVideoEnabled
        viewPlatformAdapter.pauseVideo()
    }

    /**
     * The flag acts as a guard, so a second call before resume does not disable remote audio
     * again.
     */
    private fun disableRemoteAudioIfNeeded() {
        if (needToResumeRemoteAudio) return
        needToResumeRemoteAudio = true
        viewPlatformAdapter.disableRemoteAudio()
    }

    /**
     * force skips the guard; switchNetworkMode passes it on restore so remote video is disabled
     * again even when already flagged.
     */
    private fun disableRemoteVideoIfNeeded(force: Boolean = false) {
        if (needToResumeRemoteVideo && !force) return
        needToResumeRemoteVideo = true
        viewPlatformAdapter.disableRemoteVideo()
    }
    // endregion

    // region conference screen actions handlers

    fun enableMic(enable: Boolean) {
        // Stores the choice so rejoins and call-end restores keep it.
        audioMute = !enable
        viewPlatformAdapter.mute(!enable)
    }

    fun minimizeLocalView() {
        viewPlatformAdapter.minimizeLocalView()
    }

    fun maximizeLocalView() {
        viewPlatformAdapter.maximizeLocalView()
    }

    fun enableVideo(enable: Boolean) {
        enableVideo(enable = enable, byUser = true)
    }

    /**
     * User calls update videoMutedByUser. A CS or network request to enable is ignored while the
     * user has video off: the view only gets onVideoEnabledByCs and the camera stays off.
     * Disabling always goes through to the adapter.
     */
    private fun enableVideo(
        enable: Boolean,
        byUser: Boolean
    ) {
        if (byUser) {
            videoMutedByUser = !enable
        }

        // Same as !enable || !videoMutedByUser. For example, enable=true, byUser=false with
        // videoMutedByUser=true goes to the else branch below.
        if ((enable && !videoMutedByUser) || !enable) {
            TytoLogger.i(
                TytoModuleOnlineVisit,
                "ConferenceSessionPresenter.kt:enableVideo() enable=$enable byUser=$byUser"
            )
            add(
                viewPlatformAdapter.disableVideo(!enable)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ view?.let { if (byUser) it.onVideoEnabledByUser(enable) else it.onVideoEnabledByCs(enable) } }) { }
            )
        } else if (!byUser) {
            view?.onVideoEnabledByCs(enable)
        }
    }

    /**
     * Ignored during a call, and ignored when the mode is unchanged unless restore is set. It then
     * applies local video, CS video, TD video (only for the VIDEO view type) and the slow-network
     * view from the stored bits.
     */
    private fun switchNetworkMode(response: Int, restore: Boolean = false) {
        TytoLogger.d(
            TytoModuleOnlineVisit,
            "ConferenceSessionPresenter.kt:switchNetworkMode() New network status: $response"
        )
        if (lastPhoneState != PhoneState.IN_A_CALL) {
            if (lastNetworkModeState != response || restore) {
                lastNetworkModeState = response

                // byUser=false, so a user who turned video off keeps it off even when the mode
                // allows local video.
                enableVideo(isLocalVideoEnabled(), false)
                if (isCSVideoEnabled()) {
                    enableCSVideo()
                } else {
                    disableCSVideo(restore)
                }

                if (isTDVideoEnabled()) {
                    if (controller.getViewType() == CheckupViewType.VIDEO) {
                        view?.enableTDVideo()
                    }
                } else {
                    if (controller.getViewType() == CheckupViewType.VIDEO) {
                        view?.disableTDVideo()
                    }
                }
                if (isSlowNetworkModeEnabled()) {
                    view?.enableBadNetworkView()
                } else {
                    view?.disableBadNetworkView()
                }
            }
        }
    }

    /**
     * These four read the stored mode at positions 0 to 3; switchNetworkMode reads them right
     * after storing a new mode.
     */
    fun isLocalVideoEnabled(): Boolean = isBitEnabledAtPosition(lastNetworkModeState, 0)

    fun isCSVideoEnabled(): Boolean = isBitEnabledAtPosition(lastNetworkModeState, 1)

    fun isTDVideoEnabled(): Boolean = isBitEnabledAtPosition(lastNetworkModeState, 2)

    fun isSlowNetworkModeEnabled(): Boolean = isBitEnabledAtPosition(lastNetworkModeState, 3)

    private fun restoreNetworkMode() {
        switchNetworkMode(lastNetworkModeState, true)
    }

    /**
     * Restores any paused local or remote video before showing the CS video view; this is skipped
     * during a call.
     */
    private fun enableCSVideo() {
        enableLocalAndRemoteVideoIfAllowed()
        view?.enableCSVideo()
    }

    /**
     * force comes from switchNetworkMode's restore flag.
     */
    private fun disableCSVideo(force: Boolean = false) {
        disableRemoteVideoIfNeeded(force)
        view?.disableCSVideo()
    }

    fun switchCamera() {
        viewPlatformAdapter.switchCamera()
    }

    fun abortConference() {
        controller.tryAbortConference()
    }

    /**
     * IDLE maps to FREE and OFFHOOK to IN_A_CALL; RINGING and any other value map to NA. Ringing
     * still sets the speaker flag and then returns. In the background, the raw state is stored for
     * onResume. Otherwise the controller hears only changes, IDLE restores media, and OFFHOOK
     * disables all four streams.
     */
    fun callStateChanged(state: Int) {
        val newPhoneState =
            when (state) {
                TelephonyManager.CALL_STATE_IDLE -> PhoneState.FREE
                TelephonyManager.CALL_STATE_OFFHOOK -> PhoneState.IN_A_CALL
                else -> PhoneState.NA
            }
        TytoLogger.d(
            TytoModuleOnlineVisit,
            "ConferenceSessionPresenter.kt:callStateChanged() New phone state = $newPhoneState" + "state=$state"
        )

        if (state == TelephonyManager.CALL_STATE_RINGING || newPhoneState == PhoneState.IN_A_CALL) {
            needToUpdateSpeakerOutput = true
        }
        if (newPhoneState == PhoneState.NA) return

        // Stores only the latest state, so IDLE after OFFHOOK in the background replays just IDLE
        // on resume.
        if (activityMonitor.isAppInBackground()) {
            phoneCallStateWhileInBackground = state
            TytoLogger.d(
                TytoModuleOnlineVisit,
                "ConferenceSessionPresenter.kt:callStateChanged() app In background"
            )
            return
        }
        lastPhoneState = newPhoneState
        if (lastPhoneStateForController != newPhoneState) {
            TytoLogger.d(
                TytoModuleOnlineVisit,
                "ConferenceSessionPresenter.kt:callStateChanged() New phone state controller.onChangedPhoneState $newPhoneState"
            )
            lastPhoneStateForController = newPhoneState
            controller.onChangedPhoneState(newPhoneState)
        }

        if (state == TelephonyManager.CALL_STATE_IDLE) {
            view?.onPhoneCallEnd()
            enableLocalAndRemoteVideoIfAllowed()
            enableLocalAndRemoteAudioIfAllowed()
            updateSpeakerOutput()
        }
        if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            view?.onPhoneCallStart()
            disableRemoteVideoIfNeeded()
            disableRemoteAudioIfNeeded()
            disableLocalVideo()
            disableLocalAudioIfNeeded()
        }
    }

    /**
     * When the SIM is not loaded, the controller is told FREE once, unless FREE was already the
     * last state it received.
     */
    fun checkSimState(simState: Int) {
        if (TelephonyManager.SIM_STATE_LOADED != simState &&
            lastPhoneStateForController != PhoneState.FREE
        ) {
            TytoLogger.d(
                TytoModuleOnlineVisit,
                "ConferenceSessionPresenter.kt:checkSimState() checkSimState phone state controller.onChangedPhoneState ${PhoneState.FREE}"
            )
            lastPhoneStateForController = PhoneState.FREE
            controller.onChangedPhoneState(PhoneState.FREE)
        }
    }

    //endregion

    //region debug

    fun isDebugIconEnabled(): Boolean = storageHelper.enableDebugIcon

    /**
     * Called with no argument, it re-applies the stored state. The message shows only while TD is
     * connected and the state is bad; otherwise it is hidden.
     */
    fun refreshBadConnectionMessageVisibility(
        tdBadConnection: Boolean = this.tdBadConnection
    ) {
        this.tdBadConnection = tdBadConnection
        if (view?.isTdConnected() == true) {
            if (tdBadConnection) {
                view?.showTdBadNetworkMessage()
            } else {
                view?.hideTdBadNetworkMessage()
            }
        } else {
            view?.hideTdBadNetworkMessage()
        }
    }

    /**
     * Shows the disclosure toast only when it has not been shown before; its close action sends
     * click analytics. The server is told it was displayed either way, and the local state flag is
     * set only when that request succeeds.
     */
    private fun handleVisitTranscriptionDisclosure(visitId: Int) {
        val wasConferenceTranscriptionDisclosureDisplayed =
            stateHolder.getState(
                StateKey.WasConferenceTranscriptionDisclosureDisplayed
            )
        if (!wasConferenceTranscriptionDisclosureDisplayed) {
            view?.showTranscriptionToast {
                analyticsReporter.analyticsClick(
                    AnalyticsCategoryNames.ONLINE_FLOW,
                    AnalyticsActionNames.CLOSE,
                    AnalyticsScreenNames.TRANSCRIPTION_ACKNOWLEDGEMENT_DIALOG
                )
            }
        }
        addDisposable(
            visitRepository.markTranscriptionDisclosureDisplayed(visitId).subscribe(
                { stateHolder.setState(StateKey.WasConferenceTranscriptionDisclosureDisplayed, true) },
                { e ->
                    TytoLogger.e(
                        TytoModuleOnlineVisit,
                        "ConferenceSessionPresenter handleVisitTranscriptionDisclosure error ${e.message}"
                    )
                }
            )
        )
    }

    /**
     * The bad-connection toast's duration in milliseconds and its fixed ID, shared by
     * onConnectionBad and onConnectionGood.
     */
    companion object {
        private const val CONNECTION_BAD_TOAST_DURATION_MS: Long = 15_000
        private const val CONNECTION_BAD_TOAST_ID: String = "connection_bad_toast"
    }
}
