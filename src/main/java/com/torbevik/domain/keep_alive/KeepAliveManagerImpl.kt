/*
 * Throttles keep-alive requests. On each event, and only while a user is logged in, it may send
 * one request through the security repository. The outcome of that request then decides whether
 * the next event sends again.
 */
package com.torbevik.domain.keep_alive

import com.torbevik.data.repository.security.SecurityRepository
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

class KeepAliveManagerImpl(
    private val securityRepository: SecurityRepository,
    private val settingsManager: SettingsManager,
) : KeepAliveManager {
    /**
     * Minimum gap of 60,000 ms between keep-alives after a successful one.
     */
    private val keepAliveIntervalMillis: Int = 60 * 1000
    private var requestExecuting: Boolean = false
    /**
     * Starts false and is reset on failure, so after a failed request the next event retries
     * without waiting for the interval.
     */
    private var requestResultSuccess: Boolean = false
    private var lastKeepAliveMillis: Long = 0

    override fun onEvent() {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "KeepAliveManagerImpl.kt onEvent()")
        sendKeepAliveIfNeeded()
    }

    private fun sendKeepAliveIfNeeded() {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "KeepAliveManagerImpl.kt sendKeepAliveIfNeeded()")
        if (!settingsManager.isUserLoggedIn()) return
        synchronized(this) {
            // Send when the interval has passed or the last request failed, and none is in flight
            val now = System.currentTimeMillis()
            // Example: after a success stamped at 1,000,000 ms, an event at 1,030,000 gives a gap
            // of 30,000, which is not above 60,000, so nothing is sent. The initial stamp of 0
            // lets the first event through.
            if (((now - lastKeepAliveMillis) > keepAliveIntervalMillis || !requestResultSuccess) && !requestExecuting) {
                // The stamp is taken before sending, so the interval counts from the attempt, not
                // from its completion.
                lastKeepAliveMillis = now
                sendKeepAlive()
            }
        }
    }

    private fun sendKeepAlive() {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "KeepAliveManagerImpl.kt sendKeepAlive() lastRequestResult: $requestResultSuccess")
        // Set inside the synchronized block and cleared by either callback, which blocks a second
        // send while one request is outstanding.
        requestExecuting = true
        securityRepository.keepAlive()
            .subscribe({
                TytoLogger.d(TytoModule.TytoModuleGeneral, "KeepAliveManagerImpl.kt sendKeepAlive() success")
                requestExecuting = false
                requestResultSuccess = true
            }, {
                TytoLogger.d(TytoModule.TytoModuleGeneral, "KeepAliveManagerImpl.kt sendKeepAlive() fail")
                requestExecuting = false
                requestResultSuccess = false
            })
    }
}
