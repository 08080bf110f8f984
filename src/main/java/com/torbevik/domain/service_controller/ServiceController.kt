/*
 * Contract for the screen-lifecycle bookkeeping that decides whether the app counts as being in
 * the background. It also controls the idle and session watchers, the shutdown of background
 * connections, the session time-out callback and the observers of background-state changes.
 */
package com.torbevik.domain.service_controller

interface ServiceController {

    fun active(screenName: String, shouldRegisterService: Boolean)
    fun deactive(screenName: String)
    fun destroy(screenName: String)
    fun stopBackgroundProcesses(andSendDisconnectMessage: Boolean)
    fun isUserLoggedIn(): Boolean
    fun isInPairingSession(): Boolean
    fun hasKnownScreensInStack(): Boolean
    fun onLogout()
    fun canSendLogs(): Boolean
    fun isRingerScreenOpen(): Boolean
    fun startWatcher()
    fun stopWatcher()
    fun stopSessionWatcher()
    fun subscribeOnSessionTimeOut(callback: () -> Unit)
    fun isInOnlineSession(): Boolean
    fun isInWaitingRoom(): Boolean
    /**
     * With includeAll false only screens that registered the service count; with true every active
     * screen counts.
     */
    fun isInBackground(includeAll: Boolean = false): Boolean
    fun isTeladocWaitingRoom(): Boolean
    fun isScreenInStack(screenName: String): Boolean
    fun addObserver(observer: (Boolean) -> Unit)
    fun removeObserver(observer: (Boolean) -> Unit)
}
