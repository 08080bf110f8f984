/*
 * Keeps the app's session flags in one mutable in-memory object. It holds plain booleans for exam,
 * waiting-room, visit-note and registration status, a set of StateKey flags, the current visit
 * notification handler and a CompositeDisposable for session subscriptions. Most setters only
 * store a value. setIsDeviceInExam, setDeviceConnected and setIsInExternalOnlyOfflineExam together
 * derive the started and ended flags for an offline exam opened from a deep link, so the order in
 * which callers report deep-link, exam and connection status changes the result. reset puts most
 * fields back to their start values and disposes the collected subscriptions.
 */
package com.torbevik.domain.state_holder

import com.torbevik.core.extensions.safeDispose
import com.torbevik.domain.interfaces.NativeError
import com.torbevik.domain.interfaces.ResultListener
import com.torbevik.domain.models.ConnectionAlertType
import com.torbevik.domain.state_holder.states.TytoStateHolders
import com.torbevik.domain.visit.notification.VisitNotificationHandler
import com.torbevik.utils.isValidTytoServerId
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * tytoStateHolders comes from the caller; reset calls its stop method.
 */
class StateHolderImpl(
    override val tytoStateHolders: TytoStateHolders
    ) : StateHolder {

    private var isInAcademyOfflineExam: Boolean = false
    private var isInExternalOnlyOfflineExam: Boolean = false
    override var isFirstTimeFlow: Boolean = false
    override var isConferenceActive: Boolean = false
    private var needRefreshHomeScreen: Boolean = false
    private var isInWaitingRoom: Boolean = false
    override var lastNotificationData: HashMap<String, String>? = null
    private var isShowingVisitNote: Boolean = false
    override var isAppCompatible: Boolean = true
    override var connectionAlertType: ConnectionAlertType = ConnectionAlertType.NONE

    /**
     * A key that is present means its flag is on, so an absent key reads as false and adding a key
     * twice changes nothing.
     */
    private val states: MutableSet<StateKey> = mutableSetOf()
    private var isInOnlineExam:Boolean = false
    private var isInOfflineExam:Boolean = false

    private var isDeviceInExam:Boolean = false
    private var isDeviceConnected:Boolean = false
    /**
     * Latches true on the first connected report and only reset clears it. setIsDeviceInExam uses
     * it to tell a device that never connected from one that connected and then dropped.
     */
    private var wasDeviceConnected:Boolean = false

    private var isDeepLinkForOffline = false
    /**
     * Exam id the deep-link flags belong to. When a different id arrives, the ended flag is
     * cleared for the new exam.
     */
    private var lastOfflineExamIdForDeepLinkPatient: Int? = null
    private var isOfflineExamEndedForDeepLinkPatient: Boolean = false
    private var isOfflineExamStartedForDeepLinkPatient: Boolean = false
    private val reportedAnalyticsKeys = mutableSetOf<String>()
    private var isJustRegistered = false
    private var currentHandler : VisitNotificationHandler? = null
    private var defaultNotificationtHandlerForJoinVisitWhenUserHasSession: VisitNotificationHandler? = null
    private var defaultNotificationtHandler: VisitNotificationHandler? = null
    private var notificationsCallback: ResultListener<HashMap<String, String>, NativeError>? = null
    /**
     * This is a var because reset swaps in a new instance after disposing the old one.
     */
    private var compositeDisposable = CompositeDisposable()
    private var deeplinkCohort: String? = null

    /**
     * Leaves lastNotificationData, deeplinkCohort, both default notification handlers and
     * notificationsCallback as they are; everything else goes back to its start value.
     */
    override fun reset() {
        clearStates()
        reportedAnalyticsKeys.clear()
        isInOnlineExam = false
        isInOfflineExam = false
        isDeviceInExam = false
        isDeviceConnected = false
        wasDeviceConnected = false
        isDeepLinkForOffline = false
        lastOfflineExamIdForDeepLinkPatient = null
        isOfflineExamEndedForDeepLinkPatient = false
        isOfflineExamStartedForDeepLinkPatient = false
        isInExternalOnlyOfflineExam = false
        needRefreshHomeScreen = false
        // By this point the started and ended flags are already false. The setter's started check
        // therefore fails and neither flag is set again.
        setIsInExternalOnlyOfflineExam(false)
        isAppCompatible = true
        isConferenceActive = false
        isInAcademyOfflineExam = false
        isInWaitingRoom = false
        isFirstTimeFlow = false
        isShowingVisitNote = false
        connectionAlertType = ConnectionAlertType.NONE
        setRegistered(false)
        // Passing null disables the current handler, so getVisitNotificationHandler falls back to
        // the default handler afterwards.
        setVisitNotificationHandler(null)
        tytoStateHolders.stop()
        compositeDisposable.safeDispose()
        // The new container holds disposables added after reset.
        compositeDisposable = CompositeDisposable()
    }

    override fun getState(key: StateKey): Boolean = states.contains(key)

    /**
     * A false value removes the key instead of storing false, so getState and clearStates only
     * ever deal with keys that are on.
     */
    override fun setState(key: StateKey, enabled: Boolean) {
        if (enabled) {
            states += key
        } else {
            removeState(key)
        }
    }

    override fun removeState(key: StateKey) {
        states -= key
    }

    override fun clearStates() {
        states.clear()
    }

    override fun isInPairingSession(): Boolean {
        return getState(StateKey.InQRPairing) || getState(StateKey.InPairingSession)
    }

    override fun isInOnlineExam(): Boolean {
        return isInOnlineExam
    }

    override fun isInOfflineExam(): Boolean {
        return isInOfflineExam
    }

    override fun setIsInOnlineExam(value: Boolean) {
        isInOnlineExam = value
    }

    override fun setIsInOfflineExam(value: Boolean) {
        isInOfflineExam = value
    }

    /**
     * Example: isDeepLinkForOffline and isInOfflineExam are true, and exam 42 passes
     * isValidTytoServerId. A report of 42 sets started and stores 42. A later report of null makes
     * isDeviceInExam false. Ended then becomes true if the device is connected now or never
     * reported connected, and it stays false if the device connected and has since dropped.
     */
    override fun setIsDeviceInExam(examId: Int?) {
        isDeviceInExam = examId.isValidTytoServerId()
        if (isDeepLinkForOffline && isDeviceInExam() && isInOfflineExam) { // offline exam opened from a deeplink is running on the device
            // Repeated reports of the same id keep the ended flag as it is.
            if (lastOfflineExamIdForDeepLinkPatient != examId) { // new offline exam started
                lastOfflineExamIdForDeepLinkPatient = examId
                isOfflineExamEndedForDeepLinkPatient = false
            }
            isOfflineExamStartedForDeepLinkPatient = true
        }
        if (isOfflineExamStartedForDeepLinkPatient && !isDeviceInExam()) { // offline exam started from a deeplink is no longer running
            // A drop in connection is not read as the exam ending. Only a still-connected device,
            // or one that never connected, marks the end.
            if ((wasDeviceConnected && isDeviceConnected) || !wasDeviceConnected) {
                isOfflineExamEndedForDeepLinkPatient = true
            }
        }
    }

    override fun isDeviceInExam() = isDeviceInExam

    /**
     * A false report doesn't clear wasDeviceConnected, so the flag records that the device was
     * connected at some point.
     */
    override fun setDeviceConnected(connected: Boolean) {
        if (connected) {
            wasDeviceConnected = true
        }
        this.isDeviceConnected = connected
    }

    override fun setDeepLinkForOffline(value: Boolean) {
        this.isDeepLinkForOffline = value
    }

    override fun isDeepLinkForOffline() = isDeepLinkForOffline

    /**
     * Here the ended flag doesn't depend on connection state. A started flag set by
     * setIsDeviceInExam also lets this setter mark the end.
     */
    override fun setIsInExternalOnlyOfflineExam(value: Boolean) {
        isInExternalOnlyOfflineExam = value
        if (isDeepLinkForOffline && isInExternalOnlyOfflineExam()) {
            isOfflineExamStartedForDeepLinkPatient = true
        }
        if (isOfflineExamStartedForDeepLinkPatient && !isInExternalOnlyOfflineExam()) {
            isOfflineExamEndedForDeepLinkPatient = true
        }
    }

    override fun isInExternalOnlyOfflineExam() = isInExternalOnlyOfflineExam

    override fun isOfflineExamEndedForDeepLinkPatient() = isOfflineExamEndedForDeepLinkPatient

    override fun isOfflineExamStartedForDeepLinkPatient() = isOfflineExamStartedForDeepLinkPatient

    /**
     * The deep-link flag and the stored exam id are kept, so a new report for the same exam id
     * sets started again without clearing ended.
     */
    override fun resetOfflineExamStartedEndedForDeepLinkPatient() {
        isOfflineExamStartedForDeepLinkPatient = false
        isOfflineExamEndedForDeepLinkPatient = false
    }

    override fun setIsInAcademyOfflineExam(value: Boolean) {
        isInAcademyOfflineExam = value
    }

    override fun isInAcademyOfflineExam() = isInAcademyOfflineExam

    override fun setIsInWaitingRoom(value: Boolean) {
        isInWaitingRoom = value
    }

    override fun isInWaitingRoom() = isInWaitingRoom

    override fun setIsShowingVisitNote(value: Boolean) {
        isShowingVisitNote = value
    }

    override fun isShowingVisitNote() = isShowingVisitNote

    override fun isRegistered(): Boolean {
        return isJustRegistered
    }

    override fun setRegistered(value: Boolean) {
        isJustRegistered = value
    }

    override fun setAnalyticsKeyReported(key: String) {
        reportedAnalyticsKeys.add(key)
    }

    override fun wasAnalyticsKeyReported(key: String): Boolean {
        return reportedAnalyticsKeys.contains(key)
    }

    /**
     * Equal handlers return early, so setting the same handler again keeps it active. Only an
     * outgoing handler that differs from the new one is disabled.
     */
    override fun setVisitNotificationHandler(handler: VisitNotificationHandler?) {
        if (currentHandler == handler) return
        currentHandler?.disable()
        currentHandler = handler
    }

    /**
     * The current handler takes priority. The join-visit default is not consulted here.
     */
    override fun getVisitNotificationHandler() = currentHandler ?: defaultNotificationtHandler

    override fun setDefaultNotificationsHandlerForJoinVisitWhenUserHasSession(handler: VisitNotificationHandler?) {
        defaultNotificationtHandlerForJoinVisitWhenUserHasSession = handler
    }

    override fun getDefaultNotificationsHandlerForJoinVisitWhenUserHasSession() =
        defaultNotificationtHandlerForJoinVisitWhenUserHasSession

    override fun setDefaultNotificationHandler(handler: VisitNotificationHandler?) {
        defaultNotificationtHandler = handler
    }

    override fun getDefaultNotificationHandler() = defaultNotificationtHandler

    override fun setNotificationsCallback(callback: ResultListener<HashMap<String, String>, NativeError>) {
        this.notificationsCallback = callback
    }

    override fun getNotificationsCallback() = notificationsCallback

    override fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * isDeviceInExam and pairing state do not count here; only these fields and the training key
     * do.
     */
    override fun isUserInImportantFlow(): Boolean {
        return isInOnlineExam
                || isInOfflineExam
                || isConferenceActive
                || isInAcademyOfflineExam
                || isInWaitingRoom
                || getState(StateKey.IsTrainingFlow)
    }

    override fun needRefreshHomeScreen(): Boolean  = needRefreshHomeScreen

    override fun setRefreshHomeScreen(needRefresh: Boolean) {
        needRefreshHomeScreen = needRefresh
    }

    /**
     * Onboarding is tracked purely through the OnboardingHub key in the states set.
     */
    override fun isInOnboarding() = getState(StateKey.OnboardingHub)

    override fun setDeeplinkCohort(deeplinkCohort: String) {
        this.deeplinkCohort = deeplinkCohort
    }

    override fun getDeeplinkCohort() = deeplinkCohort

}
