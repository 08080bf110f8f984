/*
 * Sends app log lines to the console through Timber and to HyperLog's local store, counts what has
 * been queued, and uploads the store in batches to a remote listener. The companion functions
 * format messages and forward them to one shared instance. setContext must run first because it
 * creates the lateinit tytoLogMessageFormat, and initLogger sets wasInit, which gates all
 * queueing. Each queued entry bumps logCount (errors also bump errorLogCount), and
 * pushLogsIfNeeded decides under a lock whether to upload on a background thread. needToPushASAP
 * carries a forced push that arrives while an upload is running.
 */
package com.torbevik.logs

import android.content.Context

import com.hypertrack.hyperlog.HLCallback
import com.hypertrack.hyperlog.HyperLog
import com.hypertrack.hyperlog.error.HLErrorResponse
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.interfaces.TytoLoggerCallback
import com.torbevik.domain.models.PlatformInfo
import com.torbevik.domain.models.buildDeviceInfo
import com.torbevik.ui.helper.safeFormat

import fm.icelink.Log
import fm.icelink.LogLevel

import java.util.TimeZone

import timber.log.Timber

class TytoLogger : TytoLoggerCallback {

    /**
     * Created in setContext; the id and platform setters and initLogger throw
     * UninitializedPropertyAccessException if called before it.
     */
    lateinit var tytoLogMessageFormat : TytoLogMessageFormat
    /**
     * Read only in pushLogsIfNeeded, and only on the log-count path: errors and elapsed time can
     * still trigger a non-forced push.
     */
    var logsDisabled = false
    /**
     * Verbose lines are queued only when this and enableExternalLoggin are both true.
     */
    var enableVerboseLogsSendToLozIO = false
    var wasInit = false
    /**
     * Gates queueing of verbose and debug lines and raises the push threshold from 100 to 200.
     */
    var enableExternalLoggin = false
    var enableConsoleOutput = false
    /**
     * Epoch millis of the last upload start; 0 makes the first elapsed time huge, so the 30 s
     * checks pass.
     */
    var lastLogPushToServer = 0L
    /**
     * Entries queued since the last upload started; reset to 0 when an upload begins.
     */
    var logCount = 0
    var errorLogCount = 0
    var needToPushASAP = false
    var isSendingLogs = false

    companion object {
        private const val LOGZIO_PROD_ENV_URL = "https://listener.logz.io:8071/?token=LOGZIO_PROD_TOKEN_PLACEHOLDER"
        private const val LOGZIO_DEV_ENV_URL = "https://listener.logz.io:8071?token=LOGZIO_DEV_TOKEN_PLACEHOLDER"
        /**
         * The single instance that every companion function and tytoLoggerForIOC use.
         */
        private val tytoLogger = TytoLogger()
        const val ERROR_COUNT_TO_PUSH = 5
        const val LOG_COUNT_TO_PUSH = 100
        const val LOG_COUNT_TO_PUSH_WHEN_DEBUG_OPEN = 200
        const val MAX_LOGS_TO_SAVE = 5000

        val tytoLoggerForIOC : TytoLogger
            get() = tytoLogger

        /**
         * A null logLine is passed through unformatted and then dropped by the empty check in
         * verbose; the same holds for d, i, w and e below.
         */
        fun v(tag: TytoModule, logLine: String?, vararg args: Any?) {
           tytoLogger.verbose(tag.toString(), if (logLine != null) logLine.safeFormat(*args) else null)
        }

        fun d(tag: TytoModule, logLine: String?, vararg args: Any?) {
            tytoLogger.debug(tag.toString(), if (logLine != null) logLine.safeFormat(*args) else null)
        }

        fun i(tag: TytoModule, logLine: String?, vararg args: Any?) {
            tytoLogger.info(tag.toString(), if (logLine != null) logLine.safeFormat(*args) else null)
        }

        /**
         * The Throwable overloads skip formatting; a null ex falls back to the two-argument
         * method.
         */
        fun d(tag: TytoModule, logLine: String?, ex: Throwable?) {
            ex?.let {
                tytoLogger.debug(tag.toString(), logLine, it)
            } ?: tytoLogger.debug(tag.toString(), logLine)
        }

        fun w(tag: TytoModule, logLine: String?, vararg args: Any?) {
            tytoLogger.warning(tag.toString(), if (logLine != null) logLine.safeFormat(*args) else null)
        }

        fun w(tag: TytoModule, logLine: String?, ex: Throwable?) {
            ex?.let {
                tytoLogger.warning(tag.toString(), logLine, it)
            } ?: tytoLogger.warning(tag.toString(), logLine)
        }

        fun e(tag: TytoModule, logLine: String?, vararg args: Any?) {
            tytoLogger.error(tag.toString(), if (logLine != null) logLine.safeFormat(*args) else null)
        }

        fun e(tag: TytoModule, ex: Throwable?) {
            tytoLogger.error(tag.toString(), ex)
        }

        /**
         * With an exception the tag may stay null; without one a null tag becomes
         * "TytoModuleGeneral".
         */
        fun e(tag: String?, logLine: String?, ex: Throwable?) {
            ex?.let {
                tytoLogger.error(tag, logLine, it)
            } ?: tytoLogger.error(tag ?: "TytoModuleGeneral", logLine)
        }

        fun setVisitId(id: String) {
            tytoLogger.setVisitId(id)
        }

        fun setTeladocMemberId(id: String?) {
            tytoLogger.setTeladocMemberId(id)
        }

        fun setTeladocUserMemberId(id: String?) {
            tytoLogger.setTeladocUserMemberId(id)
        }

        fun setAiConversationId(id: String) {
            tytoLogger.setAiConversationId(id)
        }

        fun setExamId(id: String) {
            tytoLogger.setExamId(id)
        }

        /**
         * Forced push, which still needs at least 2 queued entries.
         */
        fun triggerLogPush() {
            tytoLogger.pushLogsIfNeeded(true)
        }

        fun disableLogSend() {
            tytoLogger.logsDisabled = true
        }

        fun enableLogSend() {
            tytoLogger.logsDisabled = false
        }
    }

    /**
     * enableConsoleOutput must be set before this call for the Timber tree to be planted.
     */
    fun setContext(context: Context) {
        if (enableConsoleOutput) {
            Timber.plant(Timber.DebugTree())
        }

        tytoLogMessageFormat = TytoLogMessageFormat(context)
        HyperLog.initialize(context, tytoLogMessageFormat)

        // Later calls refresh the format and HyperLog but skip the URL and initLogger setup.
        if (wasInit) return

        // A stored URL takes precedence over the built-in listener.
        var logzIoUrl = TorbeVikApplication.instance.storageHelper.logzIoUrl

        if (logzIoUrl.isEmpty()) {
            // Fall back to the built-in listener URL
            logzIoUrl = "https://listener.logz.io:8071?token=LOGZIO_PROD_TOKEN_PLACEHOLDER".ifEmpty { LOGZIO_PROD_ENV_URL }
        }

        // Environment, user, session and organization start empty.
        initLogger(logzIoUrl, "", "", "", "")
    }

    private fun setVisitId(visitId: String) {
        tytoLogMessageFormat.visitId = visitId
    }

    private fun setTeladocMemberId(memberId: String?) {
        tytoLogMessageFormat.teladocMemberId = memberId
    }

    private fun setTeladocUserMemberId(memberId: String?) {
        tytoLogMessageFormat.teladocUserMemberId = memberId
    }

    private fun setAiConversationId(id: String) {
        tytoLogMessageFormat.aiConversationId = id
    }

    private fun setExamId(id: String) {
        tytoLogMessageFormat.examId = id
    }

    fun setPlatformInfo(platformInfo: PlatformInfo) {
        tytoLogMessageFormat.deviceInfo = platformInfo.buildDeviceInfo()
    }

    override fun enableExternalLogs(enabled : Boolean) {
        enableExternalLoggin = enabled
    }

    /**
     * Installs the IceLink log provider at Debug level whatever module name is passed.
     */
    override fun enableLogsByModuleName(moduleName: String) {
        Log.setProvider(TytoFmLogProvider(LogLevel.Debug.assignedValue))
    }

    /**
     * Sets wasInit last, so lines logged before this call are never queued.
     */
    override fun initLogger(url: String, tytoServerEnv: String, userId: String, session: String, organizationId: String?) {
        HyperLog.setURL(url)
        HyperLog.setLogLevel(100)
        TytoLogMessageFormat.tytoEnv = tytoServerEnv
        tytoLogMessageFormat.userId = userId
        tytoLogMessageFormat.organizationId = organizationId.orEmpty()
        tytoLogMessageFormat.session = session
        wasInit = true
    }

    override fun verbose(tag: String, logLine: String?) {
        if (logLine.isNullOrEmpty()) return

        if (enableConsoleOutput) {
            Timber.v("$tag:$logLine")
        }

        // Verbose needs three gates: the verbose flag, an initialised logger and external logging.
        if (enableVerboseLogsSendToLozIO && shouldAddLogToQueue(tag,logLine) && enableExternalLoggin) {
            // Past MAX_LOGS_TO_SAVE the line is dropped from the store but a push is still tried,
            // which is how the count gets back under the cap.
            if (logCount < MAX_LOGS_TO_SAVE) {
                HyperLog.v(tag, logLine)
                synchronized(this) { logCount++ }
            }
            pushLogsIfNeeded()
        }
    }

    override fun debug(tag: String, logLine: String?) {
        if (logLine.isNullOrEmpty()) return

        if (enableConsoleOutput) {
            Timber.d("$tag:$logLine")
        }

        if (shouldAddLogToQueue(tag,logLine) && enableExternalLoggin) {
            if (logCount < MAX_LOGS_TO_SAVE) {
                HyperLog.d(tag, logLine)
                synchronized(this) { logCount++ }
            }
            pushLogsIfNeeded()
        }
    }

    fun debug(tag: String?, logLine: String?, ex: Throwable) {
        if (logLine.isNullOrEmpty()) return

        if (enableConsoleOutput) {
            Timber.wtf(ex, "$tag:$logLine")
        }

        if (shouldAddLogToQueue(tag,logLine) && enableExternalLoggin) {
            if (logCount < MAX_LOGS_TO_SAVE) {
                HyperLog.d(tag, logLine, ex)
                synchronized(this) { logCount++ }
            }
            pushLogsIfNeeded()
        }
    }

    override fun warning(tag: String, logLine: String?) {
        if (logLine.isNullOrEmpty()) return

        if (enableConsoleOutput) {
            Timber.w("$tag:$logLine")
        }

        // Unlike verbose and debug, warning, info and error queue without enableExternalLoggin.
        if (shouldAddLogToQueue(tag, logLine)) {
            if (logCount < MAX_LOGS_TO_SAVE) {
                HyperLog.w(tag, logLine)
                synchronized(this) { logCount++ }
            }
            pushLogsIfNeeded()
        }
    }

    fun warning(tag: String?, logLine: String?, ex: Throwable) {
        if (logLine.isNullOrEmpty()) return

        if (enableConsoleOutput) {
            Timber.wtf(ex, "$tag:$logLine")
        }

        if (shouldAddLogToQueue(tag, logLine)) {
            if (logCount < MAX_LOGS_TO_SAVE) {
                HyperLog.w(tag, logLine, ex)
                synchronized(this) { logCount++ }
            }
            pushLogsIfNeeded()
        }
    }

    override fun info(tag: String, logLine: String?) {
        if (logLine.isNullOrEmpty()) return

        if (enableConsoleOutput) {
            Timber.i("$tag:$logLine")
        }

        if (shouldAddLogToQueue(tag, logLine)) {
            if (logCount < MAX_LOGS_TO_SAVE) {
                HyperLog.i(tag, logLine)
                synchronized(this) { logCount++ }
            }
            pushLogsIfNeeded()
        }
    }

    override fun error(tag: String, logLine: String?) {
        if (logLine.isNullOrEmpty()) return

        if (enableConsoleOutput) {
            Timber.e("$tag:$logLine")
        }

        if (shouldAddLogToQueue(tag, logLine)) {
            if (logCount < MAX_LOGS_TO_SAVE) {
                HyperLog.e(tag, logLine)
                synchronized(this) {
                    logCount++
                    errorLogCount++
                }
            }
            pushLogsIfNeeded()
        }
    }

    /**
     * Queues exactly when initLogger has run; tag and line don't affect the result.
     */
    private fun shouldAddLogToQueue(tag: String?, logLine: String?): Boolean {
        return wasInit
    }

    /**
     * Stored with an empty message and without the MAX_LOGS_TO_SAVE check.
     */
    fun error(tag: String?, ex: Throwable?) {
        if (tag == null || ex == null) return

        if (enableConsoleOutput) {
            Timber.wtf(ex, tag)
        }

        if (wasInit) {
            HyperLog.e(tag, "", ex)
            synchronized(this) {
                logCount++
                errorLogCount++
            }
            pushLogsIfNeeded()
        }
    }

    /**
     * Also skips the MAX_LOGS_TO_SAVE check and counts toward errorLogCount.
     */
    fun error(tag: String?, logLine: String?, ex: Throwable) {
        if (logLine.isNullOrEmpty()) return

        if (enableConsoleOutput) {
            Timber.e(ex,"$tag: $logLine")
        }

        if (wasInit) {
            HyperLog.e(tag, logLine, ex)
            synchronized(this) {
                logCount++
                errorLogCount++
            }
            pushLogsIfNeeded()
        }
    }


    override fun pushLogs() {
        pushLogsIfNeeded(true)
    }

    override fun wasLoggerInit(): Boolean {
        return wasInit
    }

    fun pushLogsIfNeeded() {
        pushLogsIfNeeded(false)
    }

    /**
     * For example, with external logging on, 150 queued lines stay below 200 and the count alone
     * doesn't trigger a push.
     */
    fun logCountThresholdToPush() : Int {
        return if (enableExternalLoggin) LOG_COUNT_TO_PUSH_WHEN_DEBUG_OPEN else LOG_COUNT_TO_PUSH
    }

    /**
     * The whole decision runs under the instance lock, shared with the counter updates in the log
     * methods.
     */
    fun pushLogsIfNeeded(forceIn: Boolean) {
        synchronized(this) {
            val force = forceIn || needToPushASAP
            // Fewer than 2 entries never upload, not even on a forced call.
            if (logCount < 2) return

            val timeSinzeLastPush = System.currentTimeMillis() - lastLogPushToServer

            if (!force) {
                // With force false, the check at 370 still needs 30 s since the last push. For
                // example, at 20 s with 6 errors this block passes but that line returns; at 31 s
                // a push goes ahead whatever the counts.
                if (logCount < logCountThresholdToPush() || tytoLogger.logsDisabled) {
                    if (errorLogCount < ERROR_COUNT_TO_PUSH && timeSinzeLastPush < 30000) {
                        return
                    }
                }
            }

            if (timeSinzeLastPush < 30000 && !force) return

            // A push is already running: remember to push again once it finishes
            if (isSendingLogs && force && timeSinzeLastPush < 30000) {
                needToPushASAP = true
                return
            }

            needToPushASAP = false

            // A non-forced push also needs the service controller's permission; a forced push
            // ignores it.
            val canSendLogs = TorbeVikApplication.instance.serviceController.canSendLogs()

            if (force || canSendLogs) {
                // The time is stamped before the debug call because debug can re-enter this method
                // through the reentrant lock, and the fresh stamp makes that nested non-forced
                // call return at the 30 s check.
                lastLogPushToServer = System.currentTimeMillis()
                debug("TytoModuleGeneral","Sending logs to server." + " timeSinzeLastPush=" + timeSinzeLastPush + " logCount=" + logCount)
                // The counters reset before the upload finishes, so lines logged during it start a
                // new batch.
                logCount = 0
                errorLogCount = 0
                val headers = HashMap<String, String>()
                val tz = TimeZone.getDefault()
                val id = tz.id
                // The header holds the device's default zone ID, such as "Europe/Oslo".
                headers["timezone"] = id

                isSendingLogs = true

                Thread {
                    HyperLog.pushLogs(TorbeVikApplication.instance, headers, true, object : HLCallback() {
                        // The local store is cleared only on success; after an error the stored
                        // lines stay for a later push.
                        override fun onSuccess(response: Any?) {
                            HyperLog.deleteLogs()
                            debug("TytoModuleGeneral", "Sending logs to server finished.")
                            isSendingLogs = false
                            // Replays a forced push requested during this upload. isSendingLogs is
                            // already false, so that call gets past the deferral check.
                            if (needToPushASAP) {
                                pushLogsIfNeeded(true)
                            }
                        }

                        override fun onError(response: HLErrorResponse?) {
                            isSendingLogs = false
                            debug("TytoModuleGeneral",":Sending logs to server finished with error.")
                            if (needToPushASAP) {
                                pushLogsIfNeeded(true)
                            }
                        }
                    })
                }.start()
            }
        }
    }
}
