/*
 * Tracks which screens are active to decide whether the app is in the foreground, and starts or
 * stops the signaling, device and optional chat connections to match. Screens report through
 * active, deactive and destroy. The first registering screen starts the background processes, and
 * the last one to leave records stopPoint and starts two interval timers. timerCheck closes the
 * connections after more than a minute in the background, and sessionCheck fires the session
 * time-out callback after more than five minutes. Weakly held observer callbacks are told of each
 * foreground/background transition of activityCounter.
 */
package com.torbevik.domain.service_controller

import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.applyDefaultSchedulers
import com.torbevik.core.extensions.isSafeDisposed
import com.torbevik.core.extensions.safeDispose
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.visit.notification.TeladocVisitNotificationHandler
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.web_rtc.core.ISignalingServiceWebSocketClient
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

internal class ServiceControllerImpl(
    private val analyticsReporter: AnalyticsEventsManager,
    private val settingsManager: SettingsManager,
    private val deviceManager: DeviceManager,
    private val stateHolder: StateHolder,
    private val signalingServiceWebSocketClient: ISignalingServiceWebSocketClient,
) : ServiceController {

    /**
     * Subscription of the idle timer; stopWatcher disposes it and sets it back to null.
     */
    private var activityCheckTimerDisposable: Disposable? = null
    private var sessionExpiredCheckTimerDisposable: Disposable? = null
    /**
     * Keeps startBackgroundProcesses from opening the connections twice; it stays set until
     * stopBackgroundProcesses clears it.
     */
    private var serviceStarted = false
    private val maxIdleTimeMillis: Long = 60 * 1000
    private val maxSessionTimeMillis: Long = 5 * 60 * 1000
    /**
     * Number of active calls with shouldRegisterService=true not yet matched by deactive; zero or
     * less means background for isInBackground().
     */
    private var activityCounter = 0
    /**
     * Counts every active screen, registered or not; only isInBackground(includeAll = true) reads
     * it.
     */
    private var appActivityCounter = 0
    private var instanceCounter = 0 // Used for logs
    private var sessionTimeOutResponder: (() -> Unit)? = null
    private val onlineSessionScreen = "ConferenceSessionActivity"
    private val waitingRoomScreen = "WaitingRoomActivity"
    private val joinVisitRinggerScreen = "JoinVisitAlertActivity"
    private val mainActivityScreen = "MainActivity"
    private val examActivityScreen = "ExamActivity"
    private val logInScreen = "LoginActivity"
    /**
     * Maps each screen name to whether it is currently active. A deactivated screen stays in the
     * map as false until destroy removes it, so isScreenInStack still finds it while
     * isRingerScreenOpen does not.
     */
    private val screensMap = mutableMapOf<String, Boolean>()
    /**
     * Screens activated without registering, remembered so that deactive lowers appActivityCounter
     * for them exactly once.
     */
    private val unregisteredScreens = mutableSetOf<String>()
    /**
     * Time the last registered screen went away; it starts at construction time, so idle time
     * measured before any deactive counts from then.
     */
    private var stopPoint: Long = System.currentTimeMillis()
    /**
     * Held through WeakReference, so a callback stays registered only while something else keeps a
     * strong reference to it.
     */
    private var observers = mutableListOf<WeakReference<(Boolean) -> Unit>>()

    override fun active(screenName: String, shouldRegisterService: Boolean) {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "ServiceControllerImpl.kt::active() $screenName shouldRegisterService=$shouldRegisterService")
        var hasInterest = false
        if (shouldRegisterService) {
            screensMap[screenName] = true
            // Both timers are stopped before counting, so a pending idle or session check cannot
            // act while a registered screen is active. Only the 0-to-1 step starts processes and
            // notifies observers: with the counter at 0 the first screen starts them, and a second
            // screen only raises the counter to 2.
            hasInterest = activityCounter == 0
            stopWatcher()
            stopSessionWatcher()
            activityCounter++
            if (hasInterest) {
                startBackgroundProcesses()
                notifyObservers()
            }
        } else {
            // Non-registering screens only count toward appActivityCounter and never start
            // processes or timers.
            unregisteredScreens.add(screenName)
        }
        appActivityCounter++
        TytoLogger.d(TytoModule.TytoModuleGeneral, "ServiceControllerImpl.kt::active() $instanceCounter: active, appActivityCounter:$appActivityCounter active counter $activityCounter $screenName", instanceCounter)
    }

    /**
     * Screens that were already deactivated are ignored, and a screen that never registered only
     * decrements appActivityCounter, so neither counter is decremented twice.
     */
    override fun deactive(screenName: String) {
        if (screensMap[screenName] != true) {
            if (unregisteredScreens.remove(screenName)) {
                appActivityCounter--
                return
            }
            TytoLogger.e(TytoModule.TytoModuleGeneral, "ServiceControllerImpl.kt::deactive ERROR try to remove non registred screen $screenName")
            return
        }
        screensMap[screenName] = false
        // Only the step that brings activityCounter to zero records stopPoint, starts the watchers
        // and notifies observers. E.g. with 2 registered screens, the first deactive leaves the
        // counter at 1 and does nothing else.
        var hasInterest = --activityCounter == 0
        appActivityCounter--
        if (hasInterest) {
            stopPoint = System.currentTimeMillis()
            startWatcher()
            notifyObservers()
        }
        // Clamps both counters back to zero if activityCounter has dropped below zero.
        if (activityCounter < 0) {
            activityCounter = 0
            appActivityCounter = 0
        }
        TytoLogger.d(TytoModule.TytoModuleDeviceConnection, "ServiceControllerImpl.kt::destroy() $instanceCounter: deactive, appActivityCounter:$appActivityCounter active counter $activityCounter $screenName")
    }

    /**
     * Removes the entry entirely, unlike deactive, so isScreenInStack and hasKnownScreensInStack
     * stop seeing the screen; the counters are left untouched.
     */
    override fun destroy(screenName: String) {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "ServiceControllerImpl.kt::destroy() $screenName")
        screensMap.remove(screenName)
    }

    override fun stopBackgroundProcesses(andSendDisconnectMessage: Boolean) {
        TytoLogger.d(TytoModule.TytoModuleDeviceConnection, "ServiceControllerImpl.kt::stopBackgroundProcesses start serviceStarted:$serviceStarted andSendDisconnectMessage:$andSendDisconnectMessage")
        // Stop only if the service is running, unless a disconnect message has to be sent.
        if (serviceStarted || andSendDisconnectMessage) {
            serviceStarted = false

            TytoLogger.d(TytoModule.TytoModuleDeviceConnection, "ServiceControllerImpl.kt::stopBackgroundProcesses() $instanceCounter, Stoping")
            signalingServiceWebSocketClient.disconnect()
            deviceManager.stopDeviceActivity(andSendDisconnectMessage)
        }
        // The chat is disconnected only when a disconnect message is requested, so the idle stop
        // from timerCheck (which passes false) leaves the chat as it is.
        if (andSendDisconnectMessage) {
            TorbeVikApplication.instance.chatController.chatConnector.disconnect()
        }
    }

    override fun subscribeOnSessionTimeOut(callback: () -> Unit) {
        sessionTimeOutResponder = callback
    }

    override fun isUserLoggedIn(): Boolean {
        return settingsManager.isUserLoggedIn()
    }

    override fun isInPairingSession(): Boolean {
        return stateHolder.isInPairingSession()
    }

    override fun hasKnownScreensInStack() = screensMap.isNotEmpty()

    /**
     * Resets only the screen bookkeeping; timers, serviceStarted and connections are left as they
     * are.
     */
    override fun onLogout() {
        screensMap.clear()
        unregisteredScreens.clear()
        activityCounter = 0
        appActivityCounter = 0
    }

    override fun canSendLogs(): Boolean {
        // Logs are allowed only when both exam checks return exactly false.
        return stateHolder.isInOnlineExam() == false && stateHolder.isInOfflineExam() == false
    }

    override fun isRingerScreenOpen(): Boolean {
        return screensMap[joinVisitRinggerScreen] == true
    }

    /**
     * The idle time the timers measure still counts from the stopPoint set by the last deactive,
     * or from construction time if there was none.
     */
    override fun startWatcher() {
        startTimer()
    }

    override fun stopWatcher() {
        activityCheckTimerDisposable?.safeDispose()
        activityCheckTimerDisposable = null
    }

    override fun stopSessionWatcher() {
        sessionExpiredCheckTimerDisposable?.safeDispose()
        sessionExpiredCheckTimerDisposable = null
    }

    override fun isInBackground(includeAll: Boolean): Boolean {
        // Count every active screen, including those that didn't register the service
        if (includeAll) return appActivityCounter <= 0

        // Count only the screens that registered the service
        return activityCounter <= 0
    }

    override fun isInWaitingRoom(): Boolean {
        return isScreenInStack(waitingRoomScreen)
    }

    override fun isTeladocWaitingRoom(): Boolean {
        return stateHolder.getVisitNotificationHandler() is TeladocVisitNotificationHandler
    }

    override fun isInOnlineSession(): Boolean {
        return isScreenInStack(onlineSessionScreen)
    }

    /**
     * Matches on the key alone, so a screen counts as in the stack whether its value is true or
     * false.
     */
    override fun isScreenInStack(screenName: String): Boolean {
        return screensMap.entries.firstOrNull { it.key == screenName } != null
    }

    /**
     * Dead references are pruned first; comparing against the live callbacks keeps the same
     * callback from being added twice.
     */
    override fun addObserver(observer: (Boolean) -> Unit) {
        validateObservers()
        val existing = observers.firstOrNull { it.get() == observer }

        // Already exists, don't add again.
        if (existing != null) return

        observers.add(WeakReference(observer))
    }

    /**
     * Builds a list without the given callback and without dead references, and swaps it in only
     * when something was dropped.
     */
    override fun removeObserver(observer: (Boolean) -> Unit) {
        val filteredList = mutableListOf<WeakReference<(Boolean) -> Unit>>()
        observers.forEach {
            // Add all observable except the one that we need to remove.
            if (it.get() != null && it.get() != observer)
                filteredList.add(it)
        }

        // Update the observers only if at least one of the observer was removed
        if (observers.count() != filteredList.count())
            observers = filteredList
    }

    private fun startBackgroundProcesses() {
        TytoLogger.d(TytoModule.TytoModuleDeviceConnection, "ServiceControllerImpl.kt::startBackgroundProcesses start")

        // Returning here leaves serviceStarted false, so the next 0-to-1 transition of
        // activityCounter tries again.
        if (!settingsManager.isUserLoggedIn()) {
            TytoLogger.d(TytoModule.TytoModuleDeviceConnection, "ServiceControllerImpl.kt::startBackgroundProcesses user is not logged in, don't start")
            return
        }

        if (!serviceStarted) {
            serviceStarted = true

            TytoLogger.d(TytoModule.TytoModuleDeviceConnection, "ServiceControllerImpl.kt::startBackgroundProcesses() $instanceCounter, Starting")
            // The chat connects only when the AUTO_CONNECT_TO_TYTO_CHAT state is set; the
            // signaling and device connections start regardless.
            if (stateHolder.getState(StateKey.AUTO_CONNECT_TO_TYTO_CHAT)) {
                TorbeVikApplication.instance.chatController.chatConnector.connect()
            }

            signalingServiceWebSocketClient.connect()
            deviceManager.startDeviceActivity()
        }
    }

    /**
     * Calls isInBackground() with includeAll false, so observers see the registered-screen state.
     * It is only called on the 0-to-1 and 1-to-0 transitions of activityCounter.
     */
    private fun notifyObservers() {
        val isInBackground = isInBackground()
        TytoLogger.w(TytoModule.TytoModuleGeneral, "ServiceControllerImpl.kt::notifyObservers() _patientStatus isInBackground: $isInBackground, observersCount: ${observers.count()}")

        // Maintenance
        validateObservers()

        // Notify observers
        observers.forEach {
            it.get()?.invoke(isInBackground)
        }
    }

    private fun startTimer() {
        // Both intervals emit their first tick at once (delay 0), then every 60 000 ms and 300 000
        // ms. Each timer is only created when isSafeDisposed() holds for its current disposable.
        if (activityCheckTimerDisposable.isSafeDisposed()) {
            activityCheckTimerDisposable = Observable.interval(0, maxIdleTimeMillis, TimeUnit.MILLISECONDS)
                .applyDefaultSchedulers()
                .subscribe {
                    timerCheck()
                }
        }
        if (sessionExpiredCheckTimerDisposable.isSafeDisposed()) {
            sessionExpiredCheckTimerDisposable = Observable.interval(0, maxSessionTimeMillis, TimeUnit.MILLISECONDS)
                .applyDefaultSchedulers()
                .subscribe {
                    sessionCheck()
                }
        }
    }

    /**
     * Drops references whose callback has been collected. Building a new list and reassigning it,
     * instead of removing in place, leaves any list already being iterated untouched.
     */
    private fun validateObservers() {
        val filteredList = mutableListOf<WeakReference<(Boolean) -> Unit>>()
        observers.forEach {
            // Add all observable that are not null (the item is alive)
            if (it.get() != null)
                filteredList.add(it)
        }

        // Update the observers only if at least one of the observer was removed
        if (observers.count() != filteredList.count())
            observers = filteredList
    }

    /**
     * Fires the time-out callback only for a logged-in user, but stops the session watcher either
     * way once the limit is passed, so the callback runs at most once per watcher start. With
     * ticks at 0, 300 000 and 600 000 ms after stopPoint, it fires on the first tick whose idle
     * time exceeds 300 000 ms.
     */
    private fun sessionCheck() {
        val idleTime = getIdleTimeMillis()
        TytoLogger.d(TytoModule.TytoModuleDeviceConnection, "ServiceControllerImpl.kt::sessionCheck() $instanceCounter: sessionCheck, idle time $idleTime")
        if (isInBackground() && idleTime > maxSessionTimeMillis) {
            if (isUserLoggedIn()) {
                sessionTimeOutResponder?.invoke()
            }

            stopSessionWatcher()
        }
    }

    /**
     * With ticks at 0 and then every 60 000 ms after stopPoint, the first tick sees 0 ms idle, and
     * the stop happens on the first tick whose idle time exceeds 60 000 ms. Only the idle watcher
     * is stopped, so the session watcher keeps running.
     */
    private fun timerCheck() {
        val idleTime = getIdleTimeMillis()
        TytoLogger.d(TytoModule.TytoModuleDeviceConnection, "ServiceControllerImpl.kt::timerCheck() $instanceCounter: timerCheck, idle time $idleTime")
        if (isInBackground() && idleTime > maxIdleTimeMillis) {
            // Stop the service and disconnecting the client.
            stopBackgroundProcesses(andSendDisconnectMessage = false)
            stopWatcher()
        }
    }

    /**
     * Returns 0 while any registered screen is active, so neither check can act in the foreground.
     */
    private fun getIdleTimeMillis(): Long {
        return if (isInBackground()) {
            System.currentTimeMillis() - stopPoint
        } else {
            0
        }
    }
}
