/*
 * Runs a chat screen whose content is a web page: it loads the step's chat URL into the view's
 * WebView, takes string messages sent by the page, parses them through the step and routes each
 * one by event type to the end, update, tool-call, error or ready handler. Completion and skip
 * requests go back to the page by running script calls in the WebView. A skip also arms a 3-second
 * fallback that shows the finished state if the page never sends CHAT_END. The flags
 * wasRequestSent, skipDeletePending, skipFallbackPending, skipFallbackFired and userCanFinish are
 * shared by these paths and decide which finished screen appears and whether it can appear twice.
 * Delayed runnables live on a main-looper Handler; they are removed when the view drops and
 * re-posted when it returns.
 */
package com.torbevik.ui.smart_intake

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.ConsoleMessage
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.fragment.app.FragmentManager

import com.torbevik.R
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.smart_intake.BaseSmartChatStep
import com.torbevik.flows.steps.smart_intake.SmartChatSkipActions
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleSmartChat
import com.torbevik.ui.base.DeviceStateNavigationStepPresenter
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class SmartChatPresenter: DeviceStateNavigationStepPresenter<SmartChatPresenter.View, BaseSmartChatStep>() {

    @Inject
    lateinit var dataStore: DataStore
    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler
    @Inject
    lateinit var dialogStepRegistry: DialogStepRegistry

    /**
     * Every delayed runnable is posted here, so each one runs on the UI thread, and
     * removeCallbacks can cancel it by identity.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the last chat header text and is preferred over the step's default toolbar title. It
     * is also compared against each update so that updateTitle is posted only on a change.
     */
    private var lastTitle: String? = null

    /**
     * Set after a complete request, or after a skip request sent through handleChatSkip, and never
     * cleared. A second complete is then ignored, and a second skip goes straight to the finished
     * state.
     */
    private var wasRequestSent = false
    private var skipDeletePending = false
    /**
     * True from the moment the fallback is armed until it fires or is cancelled. onTakeView reads
     * it to re-post the fallback after a view drop.
     */
    private var skipFallbackPending = false
    /**
     * Set when the fallback has already shown the finished state, so that a late CHAT_END does not
     * show it a second time.
     */
    private var skipFallbackFired = false
    /**
     * Comes from the latest CHAT_UPDATE. It resets to false when that update has no payload, and
     * it decides which skip path the dialog actions take.
     */
    private var userCanFinish = false
    /**
     * Public so that the view can read it when building its menu after invalidateMenu. Once set to
     * true it is never reset here.
     */
    var shouldHideSkip = false

    /**
     * Fires CHAT_SKIP_DELAY_MS after a skip when no CHAT_END arrived first, then reports the chat
     * as ended and hides progress.
     */
    private val showChatFinishedAfterDelayRunnable = Runnable {
        skipFallbackPending = false
        skipFallbackFired = true
        showChatFinished()
        step?.reportChatEnded()
        dispatchUtilHandler.hideProgress()
    }

    /**
     * Re-posted on every CHAT_UPDATE, so it logs only after 60 s pass with no update at all.
     */
    private val logChatStuckRunnable = Runnable {
        TytoLogger.e(TytoModuleSmartChat, "SmartChatPresenter -- logChatStuckRunnable -- chat did not update for 60 seconds")
    }

    private val skipChatActions = object : SmartChatSkipActions {
        override fun leaveChat() {
            finishLeaveChat()
        }

        override fun completeChat() {
            handleChatCompletion()
        }

        override fun skipChat() {
            // When the latest update allows finishing, the skip goes through the full path, which
            // sets wasRequestSent. Otherwise only the skip request is sent.
            if (userCanFinish) {
                handleChatSkip()
                return
            }

            handleSkipOnlyAction(DialogStepAction.POSITIVE)
        }
    }

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        if (!showsDeviceToolbarMenu()) {
            unsubscribe()
        }

        // Attaches the step from the view args if none is attached yet; chatUrl below is read from
        // that step.
        reattachChatViewIfNeeded(view)

        step?.chatUrl?.let {
            // Armed when the page loads, before any CHAT_UPDATE, so a page that never sends an
            // update is also logged.
            handler.postDelayed(logChatStuckRunnable, LOG_CHAT_STUCK_DELAY_MS)
            view.setupWebview(it)
        }

        // onDropView removed this runnable. Re-posting it restarts the full 3 s delay rather than
        // resuming the time that was left.
        if (skipFallbackPending) {
            handler.postDelayed(showChatFinishedAfterDelayRunnable, CHAT_SKIP_DELAY_MS)
        }

        // hide progress bar after few seconds
        showProgressForFewSeconds()
    }

    override fun onDropView() {
        handler.removeCallbacks(logChatStuckRunnable)
        handler.removeCallbacks(showChatFinishedAfterDelayRunnable)
        // Runs before super.onDropView, so the step detaches while the presenter still refers to
        // the view.
        step?.detachChatView(view)
        super.onDropView()
    }

    fun reattachChatViewIfNeeded(view: View) {
        if (step == null) {
            attachStep(view.args())
        }

        step?.attachChatView(view)
    }

    /**
     * Order of preference: last header text, then the step's default, then an empty string.
     */
    fun getDefaultToolbarTitle(): String = lastTitle ?: step?.defaultToolbarTitle ?: ""

    fun getMenuTitle(): String = step?.menuTitle ?: getTytoString(R.string.FEEDBACK_SKIP)

    fun showsDeviceToolbarMenu(): Boolean = step?.showsDeviceToolbarMenu() ?: false

    /**
     * Set by CHAT_READY or by the progress timer, whichever comes first. Once it is set, the timer
     * no longer hides progress.
     */
    private var chatFinishedLoading = false

    fun handleMessage(data: String) {
        dispatchUtilHandler.hideProgress()
        // A message the step cannot parse is logged and shown as an error dialog with an empty
        // message.
        val eventData = step?.parseChatData(data) ?: run {
            TytoLogger.e(TytoModuleSmartChat, "SmartChatPresenter -- handleMessage type=null data=$data")
            handleChatErrorEventType(null)
            return
        }

        // A missing payload leaves chatPayload null, and every handler below accepts null.
        val chatPayload = eventData.payload?.let { step?.parseChatPayload(it) }

        step?.updateSmartChatLogContext(chatPayload)

        val eventType = eventData.type
        val message = "SmartChatPresenter -- handleMessage type=${eventData.type} data=$data"
        if (eventType == EventTypes.CHAT_ERROR_EVENT_TYPE) TytoLogger.e(TytoModuleSmartChat, message)
        else TytoLogger.d(TytoModuleSmartChat, message)

        when (eventData.type) {
            EventTypes.CHAT_END_EVENT_TYPE -> handleChatEndEventType(chatPayload)

            EventTypes.CHAT_UPDATE_EVENT_TYPE -> handleChatUpdateEventType(chatPayload)

            EventTypes.CHAT_UA_TOOL_CALL_REQUEST -> step?.onChatToolCallRequest(chatPayload)

            EventTypes.CHAT_ERROR_EVENT_TYPE -> handleChatErrorEventType(chatPayload)

            EventTypes.CHAT_READY_EVENT_TYPE -> handleChatReadyEventType(chatPayload)
            else -> {
                TytoLogger.e(TytoModuleSmartChat, "SmartChatPresenter -- Unknown event type ${eventData.type}")
            }
        }
    }

    private fun showProgressForFewSeconds() {
        // Progress is shown on each take of the view. The timer hides it after 10 s on success or
        // error unless CHAT_READY already did so, and the disposable is registered for disposal
        // with the presenter.
        dispatchUtilHandler.showProgress()
        // hide progress bar after few seconds
        var disposable = Single.timer(HIDE_PROGRESS_DELAY_MS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { value ->
                    if (!chatFinishedLoading) {
                        chatFinishedLoading = true
                        dispatchUtilHandler.hideProgress()
                    }
                },
                { throwable ->
                    if (!chatFinishedLoading) {
                        chatFinishedLoading = true
                        dispatchUtilHandler.hideProgress()
                    }
                }
            )
        addDisposable(disposable)
    }

    private fun handleChatEndEventType(chatPayload: SmartChatPayload?) {
        dispatchUtilHandler.hideProgress()
        step?.handleChatEnded(chatPayload)
        // The fallback is cancelled first. If it already fired, the finished state was shown by it
        // and is not shown again here.
        cancelShowChatFinishedAfterDelayRunnable()
        if (skipFallbackFired) return
        showChatFinished()
    }

    private fun handleChatUpdateEventType(chatPayload: SmartChatPayload?) {
        handler.removeCallbacks(logChatStuckRunnable)
        // For example, an update with userCanFinish true followed by one with no payload leaves
        // the flag false.
        userCanFinish = chatPayload?.userCanFinish ?: false
        handler.postDelayed(logChatStuckRunnable, LOG_CHAT_STUCK_DELAY_MS)
        handleTitleUpdate(chatPayload)
    }

    private fun handleTitleUpdate(chatPayload: SmartChatPayload?) {
        // A null payload compares as a null title, so a non-null lastTitle becomes null and
        // updateTitle(null) is posted.
        if (chatPayload?.chatHeader?.text != lastTitle) {
            lastTitle = chatPayload?.chatHeader?.text
            // The post reads view when it runs, so a view dropped in the meantime gets no call.
            handler.post {
                view?.updateTitle(lastTitle)
            }
        }
    }

    private fun handleChatErrorEventType(chatPayload: SmartChatPayload?) {
        // Builds an error dialog URL. The message is the payload's error, or empty when there is
        // none, and the dialog's action is ignored.
        val errorUrl = DialogUrlBuilder("tyto://general/error") {
            title(R.string.GOT_ERROR)
            message(chatPayload?.error ?: "")
            parameter(
                "positive_button_text",
                R.string.KEY_OK
            )
        }.prepare()
        dialogStepRegistry.show(errorUrl) {
        }
    }

    private fun handleChatReadyEventType(chatPayload: SmartChatPayload?) {
        chatFinishedLoading = true
        dispatchUtilHandler.hideProgress()
        step?.onChatReady(chatPayload)
    }

    fun skipChat() {
        val currentStep = step ?: return

        currentStep.reportMenuAnalytics()
        val dialogUrl = currentStep.getSkipChatDialog(userCanFinish)
        // The lambda reads userCanFinish when the action arrives, so an update that comes while
        // the dialog is open changes the path taken.
        dialogStepRegistry.show(dialogUrl) { action ->
            currentStep.handleSkipChatDialogAction(action, userCanFinish, skipChatActions)
        }
    }

    private fun handleChatCompletion() {
        if (wasRequestSent) return
        view?.runScriptInsideWebView(ChatRequestScripts.CHAT_COMPLETE_REQUEST)
        wasRequestSent = true
    }

    private fun handleChatSkip() {
        // A repeated skip after a request has been sent skips the page round trip and shows the
        // finished state directly.
        if (wasRequestSent) {
            showChatFinished()
            return
        }

        skipDeletePending = true
        dispatchUtilHandler.showProgress()
        hideSkip()
        showChatFinishedAfterDelay()
        view?.runScriptInsideWebView(ChatRequestScripts.CHAT_SKIP_REQUEST)
        wasRequestSent = true
    }

    /**
     * Only the POSITIVE action acts. This path does not set wasRequestSent, so a later skip or
     * complete can still send its request.
     */
    private fun handleSkipOnlyAction(action: DialogStepAction) {
        if (action == DialogStepAction.POSITIVE) {
            skipDeletePending = true
            dispatchUtilHandler.showProgress()
            hideSkip()
            showChatFinishedAfterDelay()
            view?.runScriptInsideWebView(ChatRequestScripts.CHAT_SKIP_REQUEST)
        }
    }

    private fun showChatFinishedAfterDelay() {
        // Re-arming clears skipFallbackFired, so the end handler checks only the newest fallback.
        skipFallbackPending = true
        skipFallbackFired = false
        handler.postDelayed(showChatFinishedAfterDelayRunnable, CHAT_SKIP_DELAY_MS)
    }

    private fun cancelShowChatFinishedAfterDelayRunnable() {
        skipFallbackPending = false
        handler.removeCallbacks(showChatFinishedAfterDelayRunnable)
    }

    private fun hideSkip() {
        shouldHideSkip = true
        view?.invalidateMenu()
    }

    fun prepareChatFinishedPanel() {
        hideSkip()
    }

    override fun back() {
        step?.reportAnalytics(AnalyticsActionNames.BACK)

        if (step?.onLeaveChatRequested() == true) {
            return
        }

        // The step may handle leaving itself; otherwise a confirmation dialog appears, and only a
        // POSITIVE answer leaves the chat.
        step?.leaveChatDialog?.let { leaveDialog ->
            dialogStepRegistry.show(leaveDialog) { action ->
                if (action == DialogStepAction.POSITIVE) {
                    finishLeaveChat()
                }
            }
        }
    }

    /**
     * Stops the stuck log, closes the chat in the step, and clears the root disposables before
     * navigating back.
     */
    fun finishLeaveChat() {
        handler.removeCallbacks(logChatStuckRunnable)
        step?.onChatClosed()
        updateDebounce()
        compositeDisposableRoot.clear()
        step?.onBack()
    }

    fun getAnalyticsScreenName(): IAnalyticsScreenNames? = step?.analyticsScreenName

    override fun showPairingScreen() {
        pairingController.tryToGoPair(
            {
                step?.showPairingScreenInBottomSheet()
            },
            step?.pairingDialogCallback
        )
    }

    fun onDeviceOnline(isUpdated: Boolean) {
        step?.onDeviceOnline(isUpdated)
    }

    fun onDeviceOffline(isUpdated: Boolean) {
        step?.onDeviceOffline(isUpdated)
    }

    fun onDeviceError(isUpdated: Boolean) {
        step?.onDeviceError(isUpdated)
    }

    fun onDeviceConnecting(isUpdated: Boolean) {
        step?.onDeviceConnecting(isUpdated)
    }

    fun onDeviceConnectionLost(isUpdated: Boolean) {
        step?.onDeviceConnectionLost(isUpdated)
    }

    private fun showChatFinished() {
        handler.removeCallbacks(logChatStuckRunnable)
        // Three routes: a pending skip goes to the step's dedicated screen when it has one, and
        // that clears the flag; a step with an in-chat panel shows the continue panel; any other
        // step shows its finished screen.
        if (skipDeletePending &&
            step?.usesDedicatedChatFinishedScreenForSkipDelete() == true
        ) {
            skipDeletePending = false
            step?.showChatFinished(step?.getExtraParams())
            return
        }

        if (step?.usesInChatFinishedPanel() == true) {
            hideSkip()
            view?.showChatFinishedContinuePanel()
            return
        }

        step?.showChatFinished(step?.getExtraParams())
    }

    fun continueFromChatFinished() {
        step?.continueFromChatFinished()
    }

    /**
     * Only ERROR-level console messages are logged. Returning true marks every message as handled
     * by this method.
     */
    fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        val level = consoleMessage?.messageLevel()
        val message = consoleMessage?.message();
        val src = consoleMessage?.sourceId();
        val line = consoleMessage?.lineNumber();
        
        val log = "SmartChatPresenter -- JS Error: [${level?.name}] $message ($src:$line)"
        if (level == ConsoleMessage.MessageLevel.ERROR) TytoLogger.e(TytoModuleSmartChat, log)

        return true
    }

    fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        // A null request yields the string "null" as the URL in the log.
        val url = request?.url.toString()
        val status = errorResponse?.statusCode
        val reason = errorResponse?.reasonPhrase

        TytoLogger.e(
            TytoModuleSmartChat,
            "SmartChatPresenter -- onReceivedHttpError status=$status reason=$reason url=$url"
        )
    }

    fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceError?
    ) {
        val url = request?.url.toString()
        val status = errorResponse?.errorCode
        val reason = errorResponse?.description

        TytoLogger.e(
            TytoModuleSmartChat,
            "SmartChatPresenter -- onReceivedError status=$status reason=$reason url=$url"
        )
    }

    companion object {
        /**
         * Progress hide delay is 10 s, the skip fallback delay is 3 s, and the stuck-chat log
         * delay is 60 s.
         */
        private const val HIDE_PROGRESS_DELAY_MS = 10_000L
        private const val CHAT_SKIP_DELAY_MS = 3_000L
        private const val LOG_CHAT_STUCK_DELAY_MS = 60_000L
    }

    /**
     * Event type strings matched against the type that parseChatData returns for each page
     * message.
     */
    private object EventTypes {
        const val CHAT_END_EVENT_TYPE = "CHAT_END"
        const val CHAT_UPDATE_EVENT_TYPE = "CHAT_UPDATE"
        const val CHAT_UA_TOOL_CALL_REQUEST = "CHAT_UA_TOOL_CALL_REQUEST"
        const val CHAT_ERROR_EVENT_TYPE = "CHAT_ERROR"
        const val CHAT_READY_EVENT_TYPE = "CHAT_READY"
    }

    /**
     * Script calls that runScriptInsideWebView runs in the chat page to request a completion or a
     * skip.
     */
    private object ChatRequestScripts {
        const val CHAT_UPDATE_REQUEST =
            "window.tytoAiChatMobileTriggers.requestUpdate();"
        const val CHAT_COMPLETE_REQUEST =
            "window.tytoAiChatMobileTriggers.requestComplete();"
        const val CHAT_SKIP_REQUEST =
            "window.tytoAiChatMobileTriggers.requestSkip();"
    }

    /**
     * Operations this presenter calls on its screen; the WebView setup, script execution, title
     * and menu changes all go through it.
     */
    interface View : DeviceStateNavigationStepPresenter.View {
        val fragmentContext: Context?
        val hostFragmentManager: FragmentManager?
        fun updateTitle(title: String?)
        fun setupWebview(url: String)
        fun runScriptInsideWebView(script: String)
        fun invalidateMenu()
        fun showChatFinishedContinuePanel()
        fun finishLeaveChat()
        fun showToast(text: String)
        fun triggerDevicePairingClick()
    }
}
