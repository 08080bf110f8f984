/*
 * Turns Chime participant lists, metrics and signal-strength updates into one global quality value
 * through the analyzer, and publishes each result on a BehaviorSubject, but only between start and
 * stop. A shared stream built on that subject limits how often issues are announced. The first
 * detected issue is announced at once, and later ones at most once per notification timeout, with
 * a timer catching issues that persist past the window. While started, each announced issue is
 * posted to the general repository as a connectivity event describing the latest quality.
 */
package com.torbevik.web_rtc.chimeNativeSdk.quality.domain

import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalUpdate
import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.ObservableMetric
import com.torbevik.core.extensions.getScheduler
import com.torbevik.core.extensions.isSafeDisposed
import com.torbevik.core.extensions.safeDispose
import com.torbevik.data.repository.general.GeneralRepository
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

internal class TytoDefaultChimeQualityController(
    private val generalRepository: GeneralRepository,
    private val params: TytoChimeQualityParams,
    private val visitId: Int? = null
) : TytoChimeQualityController {

    /**
     * Gates every analyzer result from reaching the subject, and makes repeated start or stop
     * calls no-ops.
     */
    private var isStarted = false
    private var reportDisposable: Disposable? = null
    private val qualityAnalyzer: TytoChimeQualityAnalyzer = TytoChimeDefaultQualityAnalyzer(params)
    /**
     * A var because start replaces it once stop has completed it; the streams below read the field
     * when they subscribe or fire, so they use the current subject.
     */
    private var globalQualitySubject: BehaviorSubject<TytoChimeGlobalQuality> = BehaviorSubject.create()
    override val globalQuality: Observable<TytoChimeGlobalQuality>
        get() = globalQualitySubject.hide()
    /**
     * The lambda runs once per upstream subscription made by share, so the timer, timestamp and
     * last value below start fresh whenever all subscribers leave and one returns.
     */
    override val isIssueDetectedDebounced: Observable<Boolean> = Observable.create { emitter ->
        var timerDisposable: Disposable? = null
        var lastIsIssueDetected: Boolean? = null
        var lastNotificationTimestampMillis: Long? = null
        val lock = Any()
        fun emitValue(value: Boolean) {
            // False is passed on only when it differs from the last value, but true is always
            // passed on, so each permitted notification reaches subscribers even when the previous
            // value was also true.
            if (lastIsIssueDetected == null || value || value != lastIsIssueDetected) {
                emitter.onNext(value)
                lastIsIssueDetected = value
            }
        }
        fun disposeTimerDisposable() {
            timerDisposable?.safeDispose()
            timerDisposable = null
        }
        // The first subscriber starts from false before any quality arrives.
        emitValue(false)
        val qualityDisposable = globalQualitySubject.subscribe({ globalQuality ->
            synchronized(lock) {
            // Recovery cancels any pending timer and reports false, but the last notification
            // timestamp is kept, so the timeout still counts from the last true.
            if (!globalQuality.isIssueDetected) {
                disposeTimerDisposable()
                emitValue(false)
                return@subscribe
            }
            val currentTimeMillis = System.currentTimeMillis()
            val lastTimestampMillis = lastNotificationTimestampMillis
            if (lastTimestampMillis == null || (currentTimeMillis - lastTimestampMillis) >= params.notificationTimeoutMillis) {
                disposeTimerDisposable()
                lastNotificationTimestampMillis = currentTimeMillis
                emitValue(true)
                return@subscribe
            }
            // A timer is created only when isSafeDisposed reports none pending, so further issue
            // updates inside the window do not move the deadline.
            if (timerDisposable.isSafeDisposed()) {
                // Example: with a 30000 ms timeout and a notification at 0, an issue at 10000 ms
                // schedules a timer for 20000 ms.
                val remainingTimeoutMillis = (params.notificationTimeoutMillis - (currentTimeMillis - lastTimestampMillis))
                    .coerceAtLeast(0L)
                timerDisposable = Observable.timer(
                    remainingTimeoutMillis,
                    TimeUnit.MILLISECONDS,
                    getScheduler(Schedulers.computation())
                ).subscribe({
                    synchronized(lock) {
                    disposeTimerDisposable()
                    // On expiry the subject's newest value decides the outcome: true is emitted,
                    // and the window restarts, only if an issue is still reported.
                    globalQualitySubject.value?.let { latestGlobalQuality ->
                        if (latestGlobalQuality.isIssueDetected) {
                            lastNotificationTimestampMillis = System.currentTimeMillis()
                            emitValue(true)
                        }
                    }
                    }
                }) {
                    // ignore
                }
            }
            }
        }, { synchronized(lock) { emitter.onError(it) } }) { ->
            synchronized(lock) { emitter.onComplete() }
        }
        // Runs when the last subscriber leaves, and drops both the subject subscription and any
        // pending timer.
        emitter.setCancellable {
            qualityDisposable?.safeDispose()
            synchronized(lock) { disposeTimerDisposable() }
        }
    }.share()

    override fun start() {
        if (isStarted) return
        // A stop completed the subject, so a start after it publishes through a new one.
        if (globalQualitySubject.hasComplete()) globalQualitySubject = BehaviorSubject.create()
        qualityAnalyzer.reset()
        // Each true notification is paired with the newest global quality and posted as one
        // connectivity event. concatMapMaybe sends the posts one at a time, in order.
        reportDisposable = isIssueDetectedDebounced
            .filter { it }
            .withLatestFrom(
                globalQuality
            ) { _, globalQuality ->
                globalQuality
            }
            .concatMapMaybe { globalQuality ->
                val description = buildChimeQualityDescription(globalQuality)
                TytoLogger.e(TytoModule.ChimeNativeSdk, "TytoDefaultChimeQualityController report description:$description")
                generalRepository.postConnectivityEvent(
                    eventType = CHIME_QUALITY_ISSUE,
                    description = description,
                    visitId = visitId
                ).toMaybe()
                    .doOnError {
                        TytoLogger.e(TytoModule.ChimeNativeSdk, "TytoDefaultChimeQualityController report failed ${it.message}")
                    }
                    .onErrorComplete()
            }
            .subscribe({
                TytoLogger.i(TytoModule.ChimeNativeSdk, "TytoDefaultChimeQualityController report success")
            }, {
                TytoLogger.e(TytoModule.ChimeNativeSdk, "TytoDefaultChimeQualityController report failed ${it.message}")
            })
        isStarted = true
    }

    override fun stop() {
        if (!isStarted) return
        isStarted = false
        reportDisposable?.dispose()
        reportDisposable = null
        qualityAnalyzer.reset()
        // Completing the subject ends isIssueDetectedDebounced for every subscriber, so outside
        // callers must subscribe again after the next start.
        if (!globalQualitySubject.hasComplete()) globalQualitySubject.onComplete()
    }

    override fun updateParticipants(
        participants: List<TytoChimeParticipantQuality.Participant>,
        myAttendeeId: String?
    ) {
        // Participants reach the analyzer even while stopped; only the publishing of the
        // recalculated quality is skipped.
        qualityAnalyzer.updateParticipants(participants, myAttendeeId)
        onGlobalQualityUpdated(qualityAnalyzer.recalculate())
    }

    override fun onMetricsReceived(metrics: Map<ObservableMetric, Any>) {
        if (!isStarted) return
        onGlobalQualityUpdated(qualityAnalyzer.updateMetrics(metrics))
    }

    override fun onSignalStrengthChanged(signalUpdates: Array<SignalUpdate>) {
        if (!isStarted) return
        onGlobalQualityUpdated(qualityAnalyzer.updateSignalStrength(signalUpdates))
    }

    private fun onGlobalQualityUpdated(globalQuality: TytoChimeGlobalQuality) {
        if (!isStarted) return
        globalQualitySubject.onNext(globalQuality)
    }

    companion object {
        private const val CHIME_QUALITY_ISSUE = "POOR_NETWORK_DURING_VISIT"
    }
}
