/*
 * Runs one executor action once, after a delay, with both read from the uri's query parameters.
 * start arms an RxJava timer and stop disposes it; the Disposable field is the only state they
 * share.
 */
package com.torbevik.ui.wizard.core.action.actions.automatic

import android.net.Uri
import com.torbevik.core.extensions.safeDispose
import com.torbevik.core.extensions.getQueryParameterOrNull
import com.torbevik.core.extensions.decodeOrNull
import com.torbevik.ui.wizard.core.action.WizardActionExecutor
import com.torbevik.ui.wizard.core.action.WizardAutomaticAction
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Schedules a single action to run after `countDown` ms. Stopping cancels the pending timer.
 */
class WizardAutomaticDelayedAction(
    uri: Uri,
    private val actionExecutor: WizardActionExecutor,
) : WizardAutomaticAction {

    /**
     * A missing or non-numeric countDown leaves this null, and start then does nothing; "1500"
     * gives 1500 ms.
     */
    private val delay: Long? = uri.getQueryParameterOrNull("countDown")?.toLongOrNull()

    private val action: String? = uri.getQueryParameterOrNull("executionUrl")?.decodeOrNull()

    /**
     * Holds the pending timer, or null when none is armed.
     */
    private var disposable: Disposable? = null

    override fun start() {
        startTimer()
    }

    override fun stop() {
        stopTimer()
    }

    private fun startTimer() {
        val delayMs = delay ?: return
        // Cancels any earlier timer first, so a second start restarts the countdown from zero
        // instead of leaving two timers pending.
        stopTimer()
        // The timer waits on the io scheduler and hops to the main thread before executing; if
        // executionUrl was absent, it still fires but runs nothing.
        disposable = Observable.timer(delayMs, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { action?.let { actionExecutor.execute(it) } },
            )
    }

    private fun stopTimer() {
        disposable?.safeDispose()
        disposable = null
    }

    override fun onPause() {}

    override fun onResume() {}

    override fun onStart() {}

    override fun onStop() {}
}
