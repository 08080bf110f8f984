/*
 * Polls the server for the attachments of one exam and hands each newly ready attachment of the
 * given checkup type to a delegate once per start. start first waits for this exam's local device
 * uploads, checking every 500 ms with a 60 s timeout. After that timeout the delegate chooses
 * keepWaitingForUploads or continueWithUploadedAttachments. Polling then calls getExamAttachments
 * every 3 s. Timers run on a main-looper Handler and results are observed on the main thread, so
 * the counters, the seen-id set and the disposable are shared by callbacks on that thread. Polling
 * ends on finish, TIMEOUT after 40 polls, NETWORK_ERROR after 3 failures in a row, or stop.
 */
package com.torbevik.ui.smart_intake

import android.os.Handler
import android.os.Looper

import com.torbevik.domain.checkup.CheckupManager
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.models.Attachment
import com.torbevik.domain.models.UploadStatus
import com.torbevik.domain.models.areAlgoProductsCompleted
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SmartCheckupAttachmentsPoller(
    val examId: Int,
    private val checkupType: String,
    private val examManager: ExamManager,
    private val checkupManager: CheckupManager,
    private val deviceManager: DeviceManager
) {

    enum class Error {
        TIMEOUT, NETWORK_ERROR, INVALID_EXAM_ID
    }

    /**
     * stop clears the delegate, so no callback of this interface reaches it afterwards.
     */
    interface Delegate {
        fun onNewAttachments(poller: SmartCheckupAttachmentsPoller, attachments: List<Attachment>)
        fun onFinish(poller: SmartCheckupAttachmentsPoller)
        fun onError(poller: SmartCheckupAttachmentsPoller, error: Error)
        fun onTimeoutWaitingForUploads(poller: SmartCheckupAttachmentsPoller)
    }

    /**
     * Must be set before start, since start can report INVALID_EXAM_ID synchronously; it must also
     * be set again after stop before a new start.
     */
    var delegate: Delegate? = null

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Ids already passed to onNewAttachments during this run, so a later poll cannot report them
     * again.
     */
    private val seenAttachmentIds = mutableSetOf<Int>()
    private var pollCount = 0
    /**
     * Failed polls in a row; any successful response resets it to 0.
     */
    private var consecutiveErrors = 0
    private var stopped = false
    private var pollDisposable: Disposable? = null

    /**
     * Runnables are kept as fields so removeCallbacks can cancel the same instances that were
     * posted.
     */
    private val pollRunnable = Runnable { poll() }
    private val uploadCheckRunnable = Runnable { checkUploadStatus() }
    private val uploadWaitTimeoutRunnable = Runnable { onUploadWaitTimedOut() }

    fun start() {
        // An examId of -1 is rejected before any state is reset or work is scheduled.
        if (examId == -1) {
            TytoLogger.e(TytoModule.TytoModuleSmartChat, "SmartCheckupAttachmentsPoller -- start aborted, invalid examId")
            delegate?.onError(this, Error.INVALID_EXAM_ID)
            return
        }
        TytoLogger.i(TytoModule.TytoModuleSmartChat, "SmartCheckupAttachmentsPoller -- start examId=$examId")
        // Resetting every counter and the seen set lets the same poller run again after stop, and
        // attachments seen in the earlier run are reported again.
        stopped = false
        pollCount = 0
        consecutiveErrors = 0
        seenAttachmentIds.clear()

        // Wait for local device uploads to finish before polling the server
        if (allAttachmentsUploaded()) {
            scheduleNextPoll(0)
        } else {
            TytoLogger.i(TytoModule.TytoModuleSmartChat, "SmartCheckupAttachmentsPoller -- waiting for device uploads before polling")
            waitForUploads()
        }
    }

    fun stop() {
        if (stopped) return
        TytoLogger.i(TytoModule.TytoModuleSmartChat, "SmartCheckupAttachmentsPoller -- stop examId=$examId")
        stopped = true
        // A null token removes every pending poll, upload check and upload timeout posted on this
        // handler.
        handler.removeCallbacksAndMessages(null)
        pollDisposable?.dispose()
        pollDisposable = null
        // Dropping the delegate means no callback is delivered after stop, even if a response is
        // still queued; handleAttachments also ignores it through the stopped flag.
        delegate = null
    }

    private fun scheduleNextPoll(delayMs: Long) {
        if (stopped) return
        handler.postDelayed(pollRunnable, delayMs)
    }

    /**
     * Starts both timers together. The check repeats every 500 ms until uploads finish, while the
     * 60 s timeout fires once, and whichever acts first cancels the other through
     * cancelUploadWait.
     */
    private fun waitForUploads() {
        handler.postDelayed(uploadCheckRunnable, UPLOAD_CHECK_INTERVAL_MS)
        handler.postDelayed(uploadWaitTimeoutRunnable, UPLOAD_WAIT_TIMEOUT_MS)
    }

    private fun checkUploadStatus() {
        if (stopped) return
        if (allAttachmentsUploaded()) {
            onUploadsFinished()
        } else {
            handler.postDelayed(uploadCheckRunnable, UPLOAD_CHECK_INTERVAL_MS)
        }
    }

    private fun cancelUploadWait() {
        handler.removeCallbacks(uploadCheckRunnable)
        handler.removeCallbacks(uploadWaitTimeoutRunnable)
    }

    private fun onUploadsFinished() {
        TytoLogger.i(TytoModule.TytoModuleSmartChat, "SmartCheckupAttachmentsPoller -- device uploads finished, starting poll")
        cancelUploadWait()
        scheduleNextPoll(0)
    }

    private fun onUploadWaitTimedOut() {
        TytoLogger.w(TytoModule.TytoModuleSmartChat, "SmartCheckupAttachmentsPoller -- timed out waiting for device uploads")
        cancelUploadWait()
        // Polling does not start here; unless the delegate answers with keepWaitingForUploads or
        // continueWithUploadedAttachments, nothing further is scheduled.
        delegate?.onTimeoutWaitingForUploads(this)
    }

    fun keepWaitingForUploads() {
        if (stopped) return
        TytoLogger.i(TytoModule.TytoModuleSmartChat, "SmartCheckupAttachmentsPoller -- resuming upload wait")
        // Cancelling first prevents two overlapping check loops and restarts the full 60 s
        // timeout.
        cancelUploadWait()
        waitForUploads()
    }

    fun continueWithUploadedAttachments() {
        if (stopped) return
        TytoLogger.i(TytoModule.TytoModuleSmartChat, "SmartCheckupAttachmentsPoller -- continuing with uploaded attachments, starting poll")
        cancelUploadWait()
        scheduleNextPoll(0)
    }

    /**
     * True when no unfinished upload state maps to this exam. States of other exams are ignored,
     * and an empty list counts as all uploaded. Device exam ids are converted to server ids before
     * being compared with examId.
     */
    private fun allAttachmentsUploaded(): Boolean {
        val states = checkupManager.getAttachmentsUploadStates()
        return states.none {
            it.uploadStatus != UploadStatus.Finished &&
                deviceManager.mapDeviceExamIdToServerExamId(it.recordInfo.examId) == examId
        }
    }

    private fun poll() {
        if (stopped) return

        // Polls 1 to 40 run, and the 41st call reports TIMEOUT. With a 3 s gap after each
        // response, that is roughly two minutes plus response time.
        pollCount++
        if (pollCount > MAX_POLLS) {
            TytoLogger.w(TytoModule.TytoModuleSmartChat, "SmartCheckupAttachmentsPoller -- timeout reached after $pollCount polls")
            // onError must come before stop, because stop clears the delegate and the error would
            // be lost.
            delegate?.onError(this, Error.TIMEOUT)
            stop()
            return
        }

        TytoLogger.d(TytoModule.TytoModuleSmartChat, "SmartCheckupAttachmentsPoller -- poll #$pollCount examId=$examId")

        // Disposing any earlier subscription keeps at most one request in flight per poller.
        pollDisposable?.dispose()
        pollDisposable = examManager.getExamAttachments(examId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { attachments ->
                    consecutiveErrors = 0
                    handleAttachments(attachments)
                },
                { error ->
                    consecutiveErrors++
                    TytoLogger.e(TytoModule.TytoModuleSmartChat, "SmartCheckupAttachmentsPoller -- poll error ($consecutiveErrors/$MAX_CONSECUTIVE_ERRORS): ${error.message}")
                    // Example: fail, fail, then success resets the count to 0. Three failures in a
                    // row end polling with NETWORK_ERROR, and each earlier failure retries after 3
                    // s.
                    if (consecutiveErrors >= MAX_CONSECUTIVE_ERRORS) {
                        delegate?.onError(this, Error.NETWORK_ERROR)
                        stop()
                    } else {
                        scheduleNextPoll(POLL_INTERVAL_MS)
                    }
                }
            )
    }

    private fun handleAttachments(attachments: List<Attachment>) {
        if (stopped) return

        // An attachment counts as new only with an id other than -1, the same checkup type, no
        // upload in progress, no error, algorithm products completed, and an id not reported
        // before.
        val newAttachments = attachments.filter {
            it.attachmentId != -1
                && it.checkupType == checkupType
                && !it.inUpload
                && !it.wasFinishedWithError
                && it.attachmentId !in seenAttachmentIds
                && it.areAlgoProductsCompleted()
        }

        newAttachments.forEach { seenAttachmentIds.add(it.attachmentId) }

        if (newAttachments.isNotEmpty()) {
            TytoLogger.i(TytoModule.TytoModuleSmartChat, "SmartCheckupAttachmentsPoller -- received ${newAttachments.size} new attachments, total seen=${seenAttachmentIds.size}")
            delegate?.onNewAttachments(this, newAttachments)
        }

        // filter attachments to check if they are uploaded
        val uploadedAttachments = attachments.filter { !it.inUpload && it.checkupType == checkupType }

        // Finishing looks at every attachment of this checkup type that is not in upload,
        // including failed or already-seen ones. It needs at least one, and each must have
        // completed algorithm products. Example: with two such attachments, one still processing,
        // another poll follows in 3 s.
        if (uploadedAttachments.isNotEmpty()) {
            val allAlgoProcessed = uploadedAttachments.all { it.areAlgoProductsCompleted() }

            if (allAlgoProcessed) {
                TytoLogger.i(TytoModule.TytoModuleSmartChat, "SmartCheckupAttachmentsPoller -- all ${attachments.size} attachments uploaded, finishing")
                delegate?.onFinish(this)
                stop()
                return
            }
        }

        // Reached when nothing matched yet or processing is incomplete; the next poll is timed 3 s
        // after this response, not on a fixed clock.
        scheduleNextPoll(POLL_INTERVAL_MS)
    }

    companion object {
        private const val MAX_CONSECUTIVE_ERRORS = 3
        private const val MAX_POLLS = 40
        private const val POLL_INTERVAL_MS = 3_000L
        private const val UPLOAD_CHECK_INTERVAL_MS = 500L
        private const val UPLOAD_WAIT_TIMEOUT_MS = 60_000L
    }
}
