/*
 * Drives the chat SDK through a session: connect() waits for any pending teardown, fetches auth
 * info from the repository, initializes the SDK and UI manager, logs in with the token, and opens
 * the socket only in the foreground. Progress goes out through stateSubject and the auth info
 * through currentAuthInfoSubject, both BehaviorSubjects, so late subscribers get the latest value.
 * Once connected, a socket listener feeds socketStateEvents. A monitor then connects or
 * disconnects the socket as the app changes foreground state, and retries with backoff after
 * drops. Every teardown path goes through clearSdkSession, which also bumps socketOpId so
 * callbacks of older socket calls are ignored.
 */
package com.torbevik.feature.chat.domain.core

import android.content.Context
import com.beldetro.chat.core.BeldeTro
import com.beldetro.chat.exceptions.BeldeTroException
import com.beldetro.chat.models.User
import com.beldetro.chatuikit.shared.cometchatuikit.BeldeTroUIKit
import com.beldetro.chatuikit.shared.cometchatuikit.UIKitSettings
import com.torbevik.core.extensions.createEmptySingle
import com.torbevik.core.extensions.safeDispose
import com.torbevik.core.extensions.safeSubscribe
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.service_controller.isAppInBackgroundObservable
import com.torbevik.feature.chat.data.TytoChatAuthResponse
import com.torbevik.feature.chat.data.TytoChatRepository
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleChat
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Optional
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.optionals.getOrNull

/**
 * BeldeTro SDK connection and authorization orchestration for [TytoChatUIManager] integration.
 *
 * Call [connect] and [disconnect] instead of managing SDK state directly in callers.
 *
 * ### SDK calls
 *
 * All BeldeTro SDK calls in this class are wrapped in RxJava [Single] (or [Observable]) wrappers.
 */
class TytoBeldeTroConnector(
    private val context: Context,
    private val chatRepository: TytoChatRepository,
    private val chatUIManager: TytoChatUIManager,
    private val serviceController: ServiceController,
    private val isChatEnabled: () -> Boolean
) : TytoChatConnector {
    /**
     * connect() treats INITIALIZING and INITIALIZED as a guard against starting a second session.
     */
    private val stateSubject = BehaviorSubject.createDefault(TytoChatConnectorState.NOT_INITIALIZED)
    /**
     * Holds Optional.empty() whenever no session is established, because a BehaviorSubject cannot
     * emit null; it is filled only after the whole connect chain succeeds.
     */
    private val currentAuthInfoSubject = BehaviorSubject.createDefault<Optional<TytoChatAuthResponse>>(Optional.empty())
    /**
     * A PublishSubject, so only the reconnect pipeline subscribed at that moment sees an event;
     * nothing is replayed to later subscribers.
     */
    private val socketStateEvents = PublishSubject.create<TytoChatSocketState>()
    /**
     * Generation counter for socket connect and disconnect calls: each new call or teardown
     * increments it, and a callback acts only if the value it captured still matches.
     */
    private val socketOpId = AtomicInteger(0)
    private var socketConnectMonitorDisposable: Disposable? = null
    private var socketReconnectDisposable: Disposable? = null
    private var socketStateListenerDisposable: Disposable? = null
    private var connectDisposable: Disposable? = null
    /**
     * Pending disconnect-and-logout of the previous session, which the next connect() chains on;
     * it starts as an already-completed Single and is replaced by clearSdkSession.
     */
    private var sessionTeardown: Single<Optional<String>> = Single.just(Optional.empty())

    /** true from connect() until disconnect() or a failed connect. Gates socket restore when app returns to foreground. */
    @Volatile
    private var isChatActive = false

    /**
     * Cycle stages:
     *
     * 1. Init
     *   [TytoChatConnectorState]:
     *     - INITIALIZING ->
     *     - INITIALIZED ->
     *   SDK:
     *     1. authorize
     *     2. [sdkInit]
     *     3. chatUIManager.init
     *     4. [sdkLoginWithAuthToken]
     *     5. [sdkConnect] (only in foreground)
     *     6. [startSocketStateListener] / [startSocketBackgroundMonitor]
     *     7. [currentAuthInfo]
     *
     * 2. Foreground <-> Background cycles
     *   [TytoChatConnectorState]:
     *     - INITIALIZED ->
     *   SDK:
     *     - sdkConnect
     *     - sdkDisconnect
     *
     * 3. Terminate
     *   [TytoChatConnectorState]:
     *     - NOT_INITIALIZED ->
     *   SDK:
     *     1. [stopSocketStateListener]
     *     2. [sdkDisconnect]
     *     3. [sdkLogout]
     *     4. [currentAuthInfo]
     */
    override val stateObservable: Observable<TytoChatConnectorState>
        get() = stateSubject

    override val state: TytoChatConnectorState
        get() = stateSubject.value ?: TytoChatConnectorState.NOT_INITIALIZED

    /**
     * Unwraps the Optional, so null means no established session.
     */
    override val currentAuthInfo: TytoChatAuthResponse?
        get() = currentAuthInfoSubject.value?.getOrNull()

    override val currentAuthInfoObservable: Observable<Optional<TytoChatAuthResponse>>
        get() = currentAuthInfoSubject

    /**
     * Repeated calls while a session is being set up or is up do nothing; from NOT_INITIALIZED or
     * ERROR it clears leftovers and starts fresh.
     */
    override fun connect() {
        // With chat switched off, connect() acts as disconnect(), so an existing session is
        // cleared and the state becomes NOT_INITIALIZED.
        if (!isChatEnabled()) {
            disconnect()
            return
        }

        val curState = stateSubject.value
        if (curState == TytoChatConnectorState.INITIALIZED ||
            curState == TytoChatConnectorState.INITIALIZING
        ) {
            return
        }

        // Clears any previous session and replaces sessionTeardown, which the chain below waits on
        // before calling the repository.
        disconnectInternal()
        isChatActive = true
        stateSubject.onNext(TytoChatConnectorState.INITIALIZING)

        // Order matters: old-session teardown, then authorization, then SDK init and login, then
        // the optional socket connect; a failure in authorization, init or login ends in the error
        // handler.
        val authorize = sessionTeardown
            .flatMap { chatRepository.authorize() }
            .flatMap { authInfo ->
                initChatUser(authInfo)
                    .map { authInfo to it }
            }
            .flatMap { (authInfo, user) ->
                val socket = if (!serviceController.isInBackground()) {
                    // A socket connect failure is logged and replaced by a value, so a socket
                    // failure alone does not fail the connect.
                    sdkConnect().onErrorResumeNext {
                        TytoLogger.e(TytoModuleChat, "TytoBeldeTroConnector connect sdkConnect error: ${it.message}")
                        createEmptySingle(Optional.of(""))
                    }
                } else {
                    // In the background the socket is not opened here, because the SDK is set up
                    // without automatic socket connection; the monitor connects it when it sees
                    // the app in the foreground.
                    createEmptySingle(Unit)
                }
                // Both branches are reduced to the auth info and user, so the subscriber does not
                // depend on which branch ran.
                socket.map { authInfo to user }
            }

        // Kept so clearSdkSession can cancel a connect that is still in progress.
        connectDisposable = authorize
            .subscribe(
                { (authInfo, _) ->
                    TytoLogger.i(TytoModuleChat, "TytoBeldeTroConnector connect success")
                    // Listener and monitor start only after success, so a failed connect leaves no
                    // socket subscriptions behind.
                    startSocketStateListener()
                    startSocketBackgroundMonitor()
                    // Auth info is published before INITIALIZED, so an observer of the state that
                    // reads currentAuthInfo already finds it.
                    currentAuthInfoSubject.onNext(Optional.of(authInfo))
                    stateSubject.onNext(TytoChatConnectorState.INITIALIZED)
                },
                {
                    TytoLogger.e(TytoModuleChat, "TytoBeldeTroConnector connect error: ${it?.message}")
                    // Cleared first so pending socket callbacks stop keeping the socket up; then
                    // the partly created session is disconnected and logged out.
                    isChatActive = false
                    clearSdkSession()
                    stateSubject.onNext(TytoChatConnectorState.ERROR)
                }
            )
    }

    /**
     * Marking chat inactive first makes pending retry timers and socket callbacks skip
     * reconnecting.
     */
    override fun disconnect() {
        isChatActive = false
        disconnectInternal()
    }

    private fun disconnectInternal() {
        // Shared by connect() and disconnect(); it leaves isChatActive untouched, since connect()
        // sets it right after.
        clearSdkSession()
        stateSubject.onNext(TytoChatConnectorState.NOT_INITIALIZED)
    }

    private fun clearSdkSession() {
        stopSocketStateListener()
        // Cancels an in-flight connect chain so its success handler cannot later mark the
        // torn-down session INITIALIZED.
        connectDisposable?.safeDispose()
        connectDisposable = null
        stopSocketBackgroundMonitor()
        // Bumping the op id makes callbacks of socket calls started before this teardown return
        // without acting.
        invalidateSocketOps()
        // This runs in the background, and the next connect() waits for it. A disconnect error is
        // swallowed so logout still runs, and currentAuthInfo is cleared without waiting for either step.
        val teardown = sdkDisconnect()
            .onErrorResumeNext { createEmptySingle(Optional.of("")) }
            .flatMap { sdkLogout() }
            .cache()
        // Subscribing here starts the teardown now rather than at the next connect(); cache() lets
        // that later subscription reuse the same run instead of disconnecting and logging out
        // twice.
        teardown.safeSubscribe()
        // A logout failure becomes an empty value, so it never blocks the next connect().
        sessionTeardown = teardown.onErrorReturnItem(Optional.empty())
        currentAuthInfoSubject.onNext(Optional.empty())
    }

    /**
     * Initializes the SDK and logs in with the auth token, logging out a previously logged-in user first.
     */
    private fun initChatUser(authInfo: TytoChatAuthResponse): Single<TytoChatAuthResponse> {
        // A missing appId, region or token is passed on as an empty string rather than failing
        // here.
        return sdkInit(authInfo.appId ?: "", authInfo.region ?: "")
            .flatMap {
                // Runs after SDK init succeeds and before login.
                chatUIManager.init()
                when {
                    // A user still logged in from an earlier session is logged out before logging
                    // in with the new token; the login result is discarded in favour of authInfo.
                    BeldeTroUIKit.getLoggedInUser() == null -> sdkLoginWithAuthToken(authInfo.token ?: "")
                    else -> sdkLogout().flatMap { sdkLoginWithAuthToken(authInfo.token ?: "") }
                }
            }
            .map { authInfo }
    }

    /**
     * Restarting disposes earlier subscriptions, so repeated calls never stack monitors.
     */
    private fun startSocketBackgroundMonitor() {
        stopSocketBackgroundMonitor()

        // distinctUntilChanged drops repeated values, so the same foreground or background state
        // does not trigger two connects or disconnects in a row.
        socketConnectMonitorDisposable = serviceController.isAppInBackgroundObservable()
            .distinctUntilChanged()
            .subscribe(
                { isAppInBackground ->
                    val connectionStatus = BeldeTro.getConnectionStatus()
                    TytoLogger.i(
                        TytoModuleChat,
                        "TytoBeldeTroConnector socketLifecycle isAppInBackground:$isAppInBackground connectionStatus:$connectionStatus"
                    )
                    if (isAppInBackground) {
                        disconnectSdkSocket()
                    } else {
                        connectSdkSocket()
                    }
                },
                { TytoLogger.e(TytoModuleChat, "TytoBeldeTroConnector socketLifecycle onError ${it.message}") }
            )

        // Backoff counter for this monitor's retries; it is reset to 0 by each Connected event and
        // is new on each call of this method.
        var reconnectAttempts = 0
        // Only Connected, Disconnected and ConnectionError pass the filter; debounce keeps only
        // the last of events arriving within 100 ms, and switchMap cancels a pending retry timer
        // when a newer event arrives.
        socketReconnectDisposable = socketStateEvents
            .filter { it is TytoChatSocketState.Connected || it.shouldReconnectSocket() }
            .debounce(SOCKET_RECONNECT_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
            .switchMap { state ->
                if (state is TytoChatSocketState.Connected) {
                    // A successful connection resets backoff, so the next drop retries after 500
                    // ms again.
                    reconnectAttempts = 0
                    Observable.empty<Unit>()
                } else if (!shouldKeepSocketConnected()) {
                    Observable.empty()
                } else {
                    // Attempt n waits 500 ms doubled n times, capped at 30 s; for example the
                    // fourth retry without a Connected in between (attempt 3) waits 4000 ms.
                    val delayMs = socketReconnectDelayMs(reconnectAttempts++)
                    TytoLogger.i(
                        TytoModuleChat,
                        "TytoBeldeTroConnector socketLifecycle reconnect scheduled in ${delayMs}ms"
                    )
                    // The condition is checked again when the timer fires, since the app may have
                    // gone to the background or chat may have been disconnected meanwhile.
                    Observable.timer(delayMs, TimeUnit.MILLISECONDS)
                        .map { /* mapped to Unit */ }
                        .filter { shouldKeepSocketConnected() }
                        .doOnNext { connectSdkSocket() }
                }
            }
            .subscribe(
                {},
                { TytoLogger.e(TytoModuleChat, "TytoBeldeTroConnector socketLifecycle reconnect onError ${it.message}") }
            )
    }

    /**
     * Each socket callback rechecks this because both the session and the foreground state can
     * change while an SDK call is pending.
     */
    private fun shouldKeepSocketConnected(): Boolean = isChatActive && !serviceController.isInBackground()

    /**
     * Connects the SDK socket when it should stay connected.
     *
     * Each attempt gets a new op id; callbacks of superseded attempts are ignored.
     */
    private fun connectSdkSocket() {
        if (!shouldKeepSocketConnected()) return

        val connectionStatus = BeldeTro.getConnectionStatus()
        // Skips the call when the SDK already reports a connected socket.
        if (connectionStatus == "connected") return

        TytoLogger.i(
            TytoModuleChat,
            "TytoBeldeTroConnector socketLifecycle connecting connectionStatus:$connectionStatus"
        )

        val opId = nextSocketOpId()
        sdkConnect().subscribe(
            // onSuccess
            {
                if (opId != socketOpId.get()) return@subscribe
                // If the app went to the background or chat was disconnected while connecting, the
                // new socket is closed again.
                if (!shouldKeepSocketConnected()) {
                    disconnectSdkSocket()
                }
            },
            // onError (emit Connection error event)
            {
                if (opId != socketOpId.get()) return@subscribe
                TytoLogger.e(
                    TytoModuleChat,
                    "TytoBeldeTroConnector socketLifecycle connect error: ${it.message}"
                )
                // The failure is fed into socketStateEvents as ConnectionError so the reconnect
                // pipeline schedules the next backoff attempt; other errors are wrapped in a
                // BeldeTroException first.
                if (shouldKeepSocketConnected()) {
                    socketStateEvents.onNext(
                        TytoChatSocketState.ConnectionError(
                            it as? BeldeTroException
                                ?: BeldeTroException(
                                    "onError",
                                    it.message ?: "sdkConnect failed"
                                )
                        )
                    )
                }
            }
        )
    }

    /**
     * Mirrors connectSdkSocket: it is skipped when already disconnected, and it takes a new op id
     * so a pending connect's callbacks are ignored.
     */
    private fun disconnectSdkSocket() {
        val connectionStatus = BeldeTro.getConnectionStatus()
        val alreadyDisconnected = connectionStatus == "disconnected"
        if (alreadyDisconnected) return

        TytoLogger.i(
            TytoModuleChat,
            "TytoBeldeTroConnector socketLifecycle disconnecting connectionStatus:$connectionStatus"
        )
        val opId = nextSocketOpId()
        sdkDisconnect().subscribe(
            {
                if (opId != socketOpId.get()) return@subscribe
                // If the app returned to the foreground during the disconnect, the socket is
                // reconnected; the same check runs after a failed disconnect.
                if (shouldKeepSocketConnected()) {
                    connectSdkSocket()
                }
            },
            {
                if (opId != socketOpId.get()) return@subscribe
                TytoLogger.e(TytoModuleChat, "TytoBeldeTroConnector socketLifecycle disconnect error: ${it.message}")
                if (shouldKeepSocketConnected()) {
                    connectSdkSocket()
                }
            }
        )
    }

    /**
     * Returns the incremented value, which the caller captures as its own op id.
     */
    private fun nextSocketOpId(): Int = socketOpId.incrementAndGet()

    /**
     * Increments without keeping the value, so no outstanding op matches any more.
     */
    private fun invalidateSocketOps() {
        socketOpId.incrementAndGet()
    }

    private fun startSocketStateListener() {
        stopSocketStateListener()
        // Each subscription registers a new SDK listener under a fresh id, and disposing it
        // removes that listener.
        socketStateListenerDisposable = sdkSocketConnectionListener().subscribe(
            { logSocketStateEvent(it) },
            { TytoLogger.e(TytoModuleChat, "TytoBeldeTroConnector socketStateListener error:${it?.message}") }
        )
    }

    private fun stopSocketStateListener() {
        socketStateListenerDisposable?.safeDispose()
        socketStateListenerDisposable = null
    }

    /**
     * Besides logging, it forwards every state to socketStateEvents, which drives the reconnect
     * pipeline.
     */
    private fun logSocketStateEvent(state: TytoChatSocketState) {
        socketStateEvents.onNext(state)
        when (state) {
            TytoChatSocketState.Connected -> TytoLogger.i(TytoModuleChat, "TytoBeldeTroConnector socketStateListener onNext Connected")
            TytoChatSocketState.Connecting -> TytoLogger.i(TytoModuleChat, "TytoBeldeTroConnector socketStateListener onNext Connecting")
            is TytoChatSocketState.ConnectionError -> TytoLogger.e(
                TytoModuleChat,
                "TytoBeldeTroConnector socketStateListener onNext ConnectionError code:${state.error?.code} details:${state.error?.details} message:${state.error?.message}"
            )
            TytoChatSocketState.Disconnected -> TytoLogger.i(TytoModuleChat, "TytoBeldeTroConnector socketStateListener onNext Disconnected")
            TytoChatSocketState.FeatureThrottled -> TytoLogger.i(TytoModuleChat, "TytoBeldeTroConnector socketStateListener onNext FeatureThrottled")
        }
    }

    /**
     * Disposes both the foreground monitor and the reconnect pipeline, which also cancels a
     * pending retry timer.
     */
    private fun stopSocketBackgroundMonitor() {
        socketConnectMonitorDisposable?.safeDispose()
        socketConnectMonitorDisposable = null
        socketReconnectDisposable?.safeDispose()
        socketReconnectDisposable = null
    }

    /**
     * Connecting and FeatureThrottled do not trigger a reconnect.
     */
    private fun TytoChatSocketState.shouldReconnectSocket() =
        this is TytoChatSocketState.Disconnected || this is TytoChatSocketState.ConnectionError

    /**
     * Automatic socket connection is turned off so only this class opens the socket, following the
     * foreground state.
     */
    private fun sdkInit(appId: String, region: String): Single<Optional<String>> = UIKitSettings.UIKitSettingsBuilder()
        .setRegion(region)
        .setAppId(appId)
        .subscribePresenceForAllUsers()
        .setAutoEstablishSocketConnection(false)
        .build()
        .let { settings ->
            cometCallbackListenerToSingle {
                BeldeTroUIKit.init(context, settings, it)
            }
        }

    private fun sdkLogout(): Single<Optional<String>> = cometCallbackListenerToSingle { BeldeTroUIKit.logout(it) }

    private fun sdkLoginWithAuthToken(token: String): Single<Optional<User>> = cometCallbackListenerToSingle {
        BeldeTroUIKit.loginWithAuthToken(token, it)
    }

    private fun sdkConnect(): Single<Optional<String>> = cometCallbackListenerToSingle { BeldeTro.connect(it) }
    private fun sdkDisconnect(): Single<Optional<String>> = cometCallbackListenerToSingle { BeldeTro.disconnect(it) }

    /**
     * Connection event stream from the BeldeTro SDK.
     *
     * This adapts the callback-based `BeldeTro.ConnectionListener` into an RxJava stream
     * (an [Observable]). The returned observable emits [TytoChatSocketState] events as they
     * occur and removes the registered listener once the observable is disposed.
     *
     * Internal connector code listens for this stream and uses
     * [TytoChatSocketState.Disconnected] / [TytoChatSocketState.ConnectionError]
     * to perform reconnect.
     */
    private fun sdkSocketConnectionListener(): Observable<TytoChatSocketState> = Observable.create { emitter ->
        val listenerId = UUID.randomUUID().toString()
        // A random id keeps each subscription's listener separate, so disposing one removes only
        // its own.
        BeldeTro.addConnectionListener(
            listenerId,
            object : BeldeTro.ConnectionListener {
                override fun onConnected() {
                    emitter.onNext(TytoChatSocketState.Connected)
                }

                override fun onConnecting() {
                    emitter.onNext(TytoChatSocketState.Connecting)
                }

                override fun onDisconnected() {
                    emitter.onNext(TytoChatSocketState.Disconnected)
                }

                override fun onFeatureThrottled() {
                    emitter.onNext(TytoChatSocketState.FeatureThrottled)
                }

                override fun onConnectionError(e: BeldeTroException) {
                    emitter.onNext(TytoChatSocketState.ConnectionError(e))
                }
            }
        )
        // Runs on dispose, so stopping the listener unregisters it from the SDK.
        emitter.setCancellable {
            BeldeTro.removeConnectionListener(listenerId)
        }
    }

    private companion object {
        /** First reconnect attempt after this many ms. */
        const val SOCKET_RECONNECT_FIRST_DELAY_MS = 500L

        /** Exponential backoff, capped at this value. */
        const val SOCKET_RECONNECT_MAX_DELAY_MS = 30_000L

        /** Collapse burst SDK socket callbacks before scheduling reconnect. */
        const val SOCKET_RECONNECT_DEBOUNCE_MS = 100L

        /**
         * Attempt 0 gives 500 ms, 1 gives 1000, 5 gives 16000, and 6 or more gives 30000 because
         * 32000 exceeds the cap; negative attempts count as 0.
         */
        fun socketReconnectDelayMs(attempt: Int): Long {
            var delay = SOCKET_RECONNECT_FIRST_DELAY_MS
            repeat(attempt.coerceAtLeast(0)) {
                delay = (delay * 2).coerceAtMost(SOCKET_RECONNECT_MAX_DELAY_MS)
            }
            return delay
        }
    }
}
