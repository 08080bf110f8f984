/*
 * Declares a shared holder of session state. It holds the flags the app reads to judge exam,
 * pairing, onboarding and flow status, and the active and default visit notification handlers. It
 * also holds a notifications callback and a place to collect Rx disposables. StateHolderImpl keeps
 * all of this in memory, and its reset clears most of it.
 */
package com.torbevik.domain.state_holder

import com.torbevik.domain.interfaces.NativeError
import com.torbevik.domain.interfaces.ResultListener
import com.torbevik.domain.models.ConnectionAlertType
import com.torbevik.domain.state_holder.states.TytoStateHolders
import com.torbevik.domain.visit.notification.VisitNotificationHandler
import io.reactivex.disposables.Disposable

interface StateHolder {
    var isConferenceActive: Boolean
    var isFirstTimeFlow: Boolean
    var isAppCompatible: Boolean
    var lastNotificationData: HashMap<String, String>?
    var connectionAlertType: ConnectionAlertType
    /**
     * Nested holder whose stop is called by reset in StateHolderImpl.
     */
    val tytoStateHolders: TytoStateHolders
    fun reset()
    fun getState(key: StateKey): Boolean
    /**
     * Calling setState(key) with no second argument uses the default false, which removes the key
     * rather than adding it.
     */
    fun setState(key: StateKey, enabled: Boolean = false)
    fun removeState(key: StateKey)
    fun clearStates()
    fun isInPairingSession(): Boolean
    fun setIsInOnlineExam(value: Boolean)
    fun setIsInOfflineExam(value: Boolean)
    fun isInOnlineExam(): Boolean
    fun isInOfflineExam(): Boolean
    fun isDeviceInExam(): Boolean
    /**
     * Takes the exam id reported for the device. The implementation counts the device as in an
     * exam only when the id passes isValidTytoServerId, so null means not in an exam.
     */
    fun setIsDeviceInExam(examId: Int?)
    fun setDeviceConnected(connected: Boolean)
    fun setDeepLinkForOffline(value: Boolean)
    fun isDeepLinkForOffline(): Boolean
    fun setIsInExternalOnlyOfflineExam(value: Boolean)
    fun isInExternalOnlyOfflineExam(): Boolean
    /**
     * Derived flags for an offline exam opened from a deep link. Once set they stay set until
     * resetOfflineExamStartedEndedForDeepLinkPatient or reset clears them.
     */
    fun isOfflineExamEndedForDeepLinkPatient(): Boolean
    fun isOfflineExamStartedForDeepLinkPatient(): Boolean

    fun resetOfflineExamStartedEndedForDeepLinkPatient()
    fun setIsInAcademyOfflineExam(value: Boolean)
    fun isInAcademyOfflineExam():Boolean
    fun setIsInWaitingRoom(value: Boolean)
    fun isInWaitingRoom():Boolean
    fun setIsShowingVisitNote(value: Boolean)
    fun isShowingVisitNote():Boolean
    fun setRegistered(value: Boolean)
    fun isRegistered():Boolean
    fun setAnalyticsKeyReported(key: String)
    fun wasAnalyticsKeyReported(key: String): Boolean
    fun setVisitNotificationHandler(handler: VisitNotificationHandler?)
    /**
     * Returns the current handler, or the default one when no current handler is set.
     */
    fun getVisitNotificationHandler(): VisitNotificationHandler?
    fun setDefaultNotificationsHandlerForJoinVisitWhenUserHasSession(handler: VisitNotificationHandler?)
    fun getDefaultNotificationsHandlerForJoinVisitWhenUserHasSession(): VisitNotificationHandler?
    fun setDefaultNotificationHandler(handler: VisitNotificationHandler?)
    fun getDefaultNotificationHandler(): VisitNotificationHandler?
    fun setNotificationsCallback(callback: ResultListener<HashMap<String, String>, NativeError>)
    fun getNotificationsCallback(): ResultListener<HashMap<String, String>, NativeError>?
    fun addDisposable(disposable: Disposable)
    /**
     * In the implementation this is true while an online, offline or academy exam, a conference,
     * the waiting room or the training flow is active.
     */
    fun isUserInImportantFlow(): Boolean
    fun needRefreshHomeScreen(): Boolean
    fun setRefreshHomeScreen(needRefresh: Boolean)
    fun isInOnboarding(): Boolean
    fun setDeeplinkCohort(deeplinkCohort: String)
    fun getDeeplinkCohort(): String?
}
