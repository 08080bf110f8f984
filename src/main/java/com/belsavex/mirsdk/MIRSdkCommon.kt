package com.belsavex.mirsdk

import android.os.Handler
import android.os.HandlerThread
import com.belsavex.logger.Logger

/**
 * \class MIRSdkCommon
 * \brief Runs MIR SDK tasks on a dedicated handler thread
 * \ingroup MIRSDK
 */
internal object MIRSdkCommon {
    @Volatile
    private var handlerThread = HandlerThread("MirSdk thread")

    /**
     * Reassigned on every thread restart so later posts reach the live thread.
     */
    @Volatile
    private lateinit var handler: Handler

    init {
        initThread()
    }

    private fun initThread() {
        handlerThread.start()
        // The looper exists only after start, so start must come first.
        handler = Handler(handlerThread.looper)
        handlerThread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e ->
            Logger.logVerbose("MIRSdk exception: " + e.message)
            e.printStackTrace()
            // A terminated thread cannot be started again, so a fresh one is created
            handlerThread = HandlerThread("MirSdk thread")
            initThread()
        }
    }

    fun post(r: Runnable) {
        handler.post(r)
    }

    fun postDelayed(delay: Long, r: Runnable) {
        handler.postDelayed(r, delay)
    }
}
