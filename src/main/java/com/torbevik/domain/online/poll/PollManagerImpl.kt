package com.torbevik.domain.online.poll

import com.torbevik.core.extensions.safeDispose
import com.torbevik.data.repository.visit.VisitRepository
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.utils.isNotValidTytoServerId

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * Polls a visit's status on a repeating timer and passes each result to one callback, identified
 * by a listener key. Starting replaces any running timer and callback. Each tick skips while the
 * app is backgrounded in the waiting room, keeps one request in flight, and retries once on
 * failure. Stopping clears all state, but only for the key that last started polling. The start,
 * stop and tick methods are synchronized, while the repository result lambdas are not.
 */
class PollManagerImpl(
    private val serviceController: ServiceController,
    private val visitRepository: VisitRepository
): PollManager {
    /**
     * A value of -1 means no visit. Result lambdas compare it with their captured id to drop
     * results from an earlier poll.
     */
    @Volatile private var visitId = -1
    @Volatile private var visitStatusCallback: ((data: Map<String, Any?>) -> Unit)? = null
    private var visitStatusDisposable: Disposable? = null
    /**
     * This flag is true while a request is in flight. Together with getStatusRequestSkipped it
     * lets at most three ticks pass before a new request is sent.
     */
    @Volatile private var visitStatusRequestSent = false
    private var getStatusRequestSkipped = 0
    @Volatile private var stopped: Boolean = false
    private var listenerKey: String = ""

    /**
     * Exists listener check occurs during a lifecycle time, so to save
     * the key of the first listener and compare the key before remove redundant callback
     * and notify the latest listener
     * Init function does not have the exists listener check.
     */

    @Synchronized
    override fun startPollVisitStatus(visitId: Int, intervalMillis: Long, key: String, callback: (data: Map<String, Any?>) -> Unit) {
        // An invalid id leaves the current poll, key and callback untouched.
        if (visitId.isNotValidTytoServerId()) return
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "PollManagerImpl::startPollVisitStatus() listenerKey=$key")
        this.listenerKey = key
        // Disposing first keeps only one timer driving onVisitTimer after a restart.
        this.visitStatusDisposable?.safeDispose()
        this.visitId = visitId
        visitStatusCallback = callback
        // With an initial delay of 0 the first tick is immediate, so an intervalMillis of 5000
        // ticks at 0, 5 and 10 seconds. Timer errors are ignored.
        this.visitStatusDisposable = Observable.interval(0, intervalMillis, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation())
            .subscribe(
                { onVisitTimer() },
                { }
            )
        // An immediate tick blocks on the lock until these resets finish.
        stopped = false
        visitStatusRequestSent = false
        getStatusRequestSkipped = 0
    }

    @Synchronized
    override fun stopPollVisitStatusForCallback(key: String) {
        // A caller whose key was replaced by a later start cannot stop the newer poll.
        if (key != this.listenerKey) {
            TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "PollManagerImpl::stopPollVisitStatus() return - not same callback key=$key listenerKey=${this.listenerKey}")
            return
        } else {
            TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "PollManagerImpl::stopPollVisitStatus()")
            visitStatusDisposable?.safeDispose()
            stopped = true
            this.listenerKey = ""
            this.visitId = -1
            visitStatusCallback = null
            visitStatusRequestSent = false
            getStatusRequestSkipped = 0
        }
    }

    /**
     * Try to verify the visit status now.
     * Could be used when the application resumes from background, and it requires to obtain current visit status as soon as possible.
     */

    override fun updateVisitStatsNow() {
        // This runs the same checks as a timer tick, so a pending request can cause it to be
        // skipped.
        onVisitTimer()
    }

    @Synchronized
    private fun onVisitTimer() {
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "PollManagerImpl::onVisitTimer()")
        // No callback means polling has stopped, so the timer is disposed.
        if (visitStatusCallback == null) {
            visitStatusDisposable?.safeDispose()
            visitId = -1
            return
        }

        if (serviceController.isInBackground() && serviceController.isInWaitingRoom()) {
            TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "PollManagerImpl::onVisitTimer() Abort pull. app in background")
            return
        }

        // Example: while a request is pending, ticks 1–3 are skipped. The fourth tick resets the
        // count and sends a new request, even if the earlier one never returned.
        if (visitStatusRequestSent && getStatusRequestSkipped < 3) {
            getStatusRequestSkipped++
            TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "PollManagerImpl::onVisitTimer() VisitStatusRequest already Sent. skip ${getStatusRequestSkipped}")
            return
        } else {
            getStatusRequestSkipped = 0
        }
        visitStatusRequestSent = true
        // These values are captured so that results arriving after a restart or stop are ignored
        // and leave the new poll's in-flight flag alone.
        val requestVisitId = visitId
        val requestCallback = visitStatusCallback
        visitRepository.getVisitStatus(visitId)
            .subscribe(
                /*onSuccess*/       { data: Map<String, Any?> ->
                    TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "PollManagerImpl::onVisitTimer()-getVisitStatus")
                    if (requestCallback === visitStatusCallback && requestVisitId == visitId) {
                        visitStatusRequestSent = false
                        postData(data)
                    }
                },

                /*OnError*/         { _: Throwable ->
                    TytoLogger.e(TytoModule.TytoModuleOnlineVisit, "PollManager.cpp::onVisitTimer() VisitStatusRequest:failureCb Failed to poll Visit status")
                    // The retry asks for the same visit with the extra flag set to true. Its
                    // failure only clears the in-flight flag.
                    visitRepository.getVisitStatus(requestVisitId, true)
                        .subscribe(
                            /*OnSuccess*/   { data: Map<String, Any?> ->
                                TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "PollManagerImpl::onVisitTimer()-getVisitStatus 2")
                                if (requestCallback === visitStatusCallback && requestVisitId == visitId) {
                                    visitStatusRequestSent = false
                                    postData(data)
                                }
                            },

                            /*OnError*/     { _: Throwable ->
                                visitStatusRequestSent = false
                                TytoLogger.e(TytoModule.TytoModuleOnlineVisit, "PollManager.cpp::onVisitTimer() VisitStatusRequest:failureCb Failed to poll Visit status 2")
                            }
                        )
                }
            )
    }

    private fun postData(data: Map<String, Any?>) {
        val current = visitStatusCallback ?: return

        // Results are dropped once polling is stopped.
        if(!stopped) {
            current.invoke(data)
        }
    }
}
