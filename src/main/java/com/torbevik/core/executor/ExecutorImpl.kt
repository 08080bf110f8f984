/*
 * Implements Executor with one Handler bound to the main Looper, so each action is queued and
 * later runs on the main thread, never synchronously inside the call.
 */
package com.torbevik.core.executor

import android.os.Handler
import android.os.Looper

internal class ExecutorImpl: Executor {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun postOnMain(action: () -> Unit) {
        mainHandler.post { action() }
    }

    override fun postOnMainDelayed(action: () -> Unit, delayMillis: Long) {
        mainHandler.postDelayed({ action() }, delayMillis)
    }
}
