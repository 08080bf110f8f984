/*
 * Hosts a web-based visit intake page in a WebView and acts as the View of a presenter that
 * supplies URLs, the page script and the ways the flow can end. setupWebView wipes stored web data
 * and configures the WebView. It then attaches a download listener, a WebViewClient that injects
 * the presenter's script on every page start and adds session parameters to navigations toward the
 * listed domains, and a JavaScript interface through which the page reports screens, events, logs
 * and blob downloads. A BehaviorSubject of the loading state drives both the overlay and a
 * repeating support-dialog timer. The loaded flag is cleared by each loadWebViewUrl and set by the
 * page's first ready-screen event after it.
 */
package com.torbevik.ui.visitIntakeWebView

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.applyUiThreadSchedulers
import com.torbevik.core.extensions.parseQueryString
import com.torbevik.databinding.FragmentVisitIntakeWebViewBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsScreenName
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.flows.steps.visitIntake.TytoTeladocFlowType
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.TytoWebViewChromeClient
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.setVisibleAndGone

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.net.URI
import java.net.URISyntaxException
import java.util.concurrent.TimeUnit

import nucleus.factory.RequiresPresenter

/**
 * Names the presenter class that the nucleus framework creates for this view; every presenter
 * reference below is that instance.
 */
@RequiresPresenter(TeladocVisitIntakeWebViewPresenter::class)
class TeladocVisitIntakeWebViewFragment :
    NavigationStepFragment<TeladocVisitIntakeWebViewPresenter, FragmentComponent>(), TeladocVisitIntakeWebViewPresenter.View {
    /**
     * Set in onCreateView; the binding getter dereferences it with !!, so reading binding before
     * onCreateView throws.
     */
    private var _binding: FragmentVisitIntakeWebViewBinding? = null
    /**
     * Created in setupWebView with the hosting activity, so it is null until then, which is why
     * every use goes through a safe call; onDestroyView cancels its pending call.
     */
    private var fileDownloader: FileDownloadHandler? = null
    /**
     * Mirrors the last value given to showOrHideBackButton; while it is false, onBackpressed
     * swallows the back press.
     */
    private var isBackButtonEnabled = false
    /**
     * Cleared by every loadWebViewUrl and set by the first ready-screen event after it; it gates
     * consultation creation, hiding the loader, and the invalid_request check in
     * shouldOverrideUrlLoading.
     */
    private var isTeladocWebViewLoaded = false
    /**
     * Starts at false, so the support-dialog pipeline in onViewCreated subscribes idle and starts
     * no timer until showLoader(true).
     */
    private val isLoading: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    private val binding get() = _binding!!

    // Register for file chooser result
    private val tytoWebViewChromeClientFileChooserLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        tytoWebViewChromeClient.onFileChooserResult(result.resultCode, result.data)
    }

    /**
     * Registration happens during construction, as registerForActivityResult requires, and the
     * launcher is declared before this property. The launcher's callback reads this client only
     * when a picker result arrives, after both properties exist. The client gets the launcher so
     * its file chooser can open the picker.
     */
    private val tytoWebViewChromeClient = TytoWebViewChromeClient(tytoWebViewChromeClientFileChooserLauncher)

    /**
     * Derives the presenter's component from the application-wide component through two chained
     * plus() calls.
     */
    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent
            .plus()
            .plus()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        TytoLogger.i(
            TytoModule.TytoModuleTeladoc,
            "TeladocVisitIntakeWebViewFragment :: onCreateView :: container:$container, savedInstanceState:$savedInstanceState"
        )
        // attachToParent is false because the fragment returns the root view and the framework
        // attaches it to the container.
        _binding = FragmentVisitIntakeWebViewBinding.inflate(inflater, container, false)
        TytoLogger.i(
            TytoModule.TytoModuleTeladoc,
            "TeladocVisitIntakeWebViewFragment :: onCreateView :: binding created"
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        TytoLogger.i(TytoModule.TytoModuleTeladoc,
            "TeladocVisitIntakeWebViewFragment :: onViewCreated :: view:$view, savedInstanceState:$savedInstanceState")
        super.onViewCreated(view, savedInstanceState)
        // Clears the toolbar title; the page itself shows its own headings.
        setToolbarTitle("")
        val webView = binding.webView

        // Storage wiping, settings, clients and the JS bridge are attached once per view, so URLs
        // later loaded through loadWebViewUrl use this setup.
        setupWebView(webView)

        // While loading and no support dialog is shown, show the support dialog every 30 seconds
        isLoading
            .switchMap { showLoader ->
                when (showLoader) {
                    // Each new loading value makes switchMap drop the previous inner stream, so
                    // showLoader(false) stops any running timer. While loading, the dialog-shown
                    // stream is followed: when it says true nothing is scheduled; when false, an
                    // interval calls showSupportDialog(false) at 30 s, 60 s, 90 s and so on. That
                    // interval restarts from zero whenever the dialog-shown stream emits again.
                    // The subscription is handed to the presenter for disposal.
                    true -> presenter.isShowingSupportDialog
                        .switchMap { isCurrentlyShown ->
                            if (isCurrentlyShown) Observable.just(true)
                            else Observable.interval(
                                30000L,
                                30000L,
                                TimeUnit.MILLISECONDS
                            ).applyUiThreadSchedulers().map { presenter.showSupportDialog(false) }
                        }
                    else -> Observable.just(false)
                }
            }
            .subscribe {  }
            .also { presenter.addDisposable(it) }
    }

    /**
     * Called by the presenter to set the overlay's label; it is only visible while
     * showLoader(true) is in effect.
     */
    override fun configureLoadingText(text: String) {
        TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: configureLoadingText :: text:$text")
        binding.tvLoading.text = text
    }

    override fun getFlowFragmentManager(): FragmentManager {
        // Nested flow steps are placed in this fragment's child manager, so they share its
        // lifecycle.
        return childFragmentManager
    }

    override fun onDestroyView() {
        TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: onDestroyView")
        // The presenter observer is removed and the chrome client destroyed before
        // super.onDestroyView. The pending download is cancelled and the WebView destroyed after
        // it. Log sending is re-enabled and pushed last, because a conference-started event may
        // have switched it off and the view can end before the matching ended event arrives.
        presenter.removeServiceControllerObserver()
        tytoWebViewChromeClient.destroy()
        super.onDestroyView()
        fileDownloader?.cancelCall()
        binding.webView.destroy()
        TytoLogger.enableLogSend()
        TytoLogger.triggerLogPush()
    }

    override fun loadWebViewUrl(url: String) {
        TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: loadWebViewUrl :: url:$url")
        // Clearing the flag first makes the next ready-screen event count as the first again, so
        // consultation creation and hiding the loader run once for this URL.
        isTeladocWebViewLoaded = false
        showLoader(true)
        // The resume flow starts with navigation hidden, and every other flow starts with it
        // shown. For the intake flow, a later ready-screen event can change this.
        if (presenter.flowType == TytoTeladocFlowType.RESUME_VISIT) {
            hideNavigation()
        } else {
            showNavigation()
        }
        binding.webView.loadUrl(url)
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: getAnalyticsScreenName")
        // Both analytics hooks delegate to the presenter, which knows the flow type and the
        // current screen.
        return presenter.getAnalyticsScreenName()
    }

    override fun viewLoadExtraParams(): Map<IAnalyticsExtraParamNames, String> {
        return presenter.getAnalyticsExtraParams()
    }

    override fun onBackpressed(): Boolean {
        // Returning true without calling super makes back a no-op while navigation is hidden;
        // otherwise the base class handles it.
        return if (isBackButtonEnabled) {
            super.onBackpressed()
        } else {
            true
        }
    }

    override fun showOrHideBackButton(show: Boolean) {
        // The flag is recorded before delegating, so showNavigation and hideNavigation keep the
        // back-press gate in step with the visible button.
        isBackButtonEnabled = show
        super.showOrHideBackButton(show)
    }

    private fun setupWebView(webView: WebView) {
        TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: setupWebView :: webView:$webView")
        // do not save or load any configuration
        WebStorage.getInstance().deleteAllData()
        // The null callback means the result is not observed; flush then writes the cookie store
        // to storage.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        // The true argument also removes disk-cached files, not only the in-memory cache.
        webView.clearCache(true)
        webView.clearHistory()
        webView.clearFormData()
        webView.clearSslPreferences()

        // JavaScript is needed for the injected script and for the bridge calls below. DOM storage
        // lets the page keep its own state during this session, which setupWebView wipes again on
        // the next view.
        webView.settings.javaScriptEnabled = true
        webView.settings.allowFileAccess = true
        webView.settings.allowUniversalAccessFromFileURLs = true
        webView.settings.setSupportZoom(false)
        webView.settings.domStorageEnabled = true
        webView.settings.mediaPlaybackRequiresUserGesture = false // Allow autoplay of media

        TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: setupWebView :: webView settings configured")

        // Set up the file downloader
        fileDownloader = FileDownloadHandler(requireActivity(), useTytoDocumentViewerForSupportedFormats = true)

        // Enable downloading files
        webView.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)

            // A blob: URL exists only inside the page's context, so native code cannot fetch it.
            // The page's script is asked to read it and send the bytes back as base64 through
            // onBlobDownload.
            if (url.startsWith("blob:")) {
                // Handle blob URLs by delegating to the page's tytoDownloadBlob script
                TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: setDownloadListener :: blob URL detected, delegating to tytoDownloadBlob")
                // The backticks make JavaScript template literals, so the URL, file name and MIME
                // type are inserted as string arguments. The result callback is null, so any
                // return value is ignored.
                webView.evaluateJavascript("window.tytoDownloadBlob(`$url`, `$fileName`, `$mimeType`)", null)
            } else {
                // Handle regular URLs
                val downloadPayload = FileDownloadHandlerPayload(
                    url = url,
                    fileName = fileName,
                    mimeType = mimeType
                )
                // Regular URLs go to the native downloader together with the file name guessed
                // from the URL, the Content-Disposition header and the MIME type.
                fileDownloader?.handleFileDownload(downloadPayload)
            }
        }

        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: onPageStarted :: url:$url")
                super.onPageStarted(view, url, favicon)
                // Injection runs on every page start, because each navigation begins with a fresh
                // JavaScript context that lacks the bridge hooks the script sets up.
                injectJS()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: onReceivedError :: request:$request, errorCode:${error?.errorCode}, description:${error?.description}, isForMainFrame:${request?.isForMainFrame()}")
                // Only main-frame failures replace the flow with an error; failed subresources
                // such as images or scripts are just logged, and the page keeps loading.
                if (request?.isForMainFrame == true) {
                    TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: onReceivedError :: case: main frame error, showing error")
                    TytoLogger.e(
                        TytoModule.TytoModuleTeladoc,
                        "TeladocVisitIntakeWebViewFragment onReceivedError errorCode:${error?.errorCode} description:${error?.description}"
                    )
                    // The error goes through the presenter with the localized generic error text
                    // and an empty second argument.
                    presenter.showError(this@TeladocVisitIntakeWebViewFragment.getTytoString(R.string.GOT_ERROR), "")
                } else {
                    TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: onReceivedError :: case: not main frame, returning early")
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url.toString()
                TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: shouldOverrideUrlLoading :: url:$url, request:$request")
                // An empty URL stops the current load and returns false, leaving the WebView to
                // handle the navigation itself.
                if (url.isEmpty()) {
                    TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: shouldOverrideUrlLoading :: case: url is empty, stopping loading")
                    binding.webView.stopLoading()
                    return false
                }

                // The presenter gets the first claim on every URL; true means it handled the URL
                // natively, so loading stops and the WebView does not navigate.
                if (presenter.handleWebViewUrl(context, url)) {
                    TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: shouldOverrideUrlLoading :: case: url handled by presenter")
                    binding.webView.stopLoading()
                    return true
                }

                // Only hosts in the listed domains get session parameters, so the token is never
                // added to navigations toward other hosts.
                val isTytoUrl = isTytoHost(request?.url?.host)
                val hasSessionId = url.contains("tytoSessionId", true)
                // The parameter check is case-insensitive and looks at the whole URL string. The
                // reloaded URL contains the parameter, so its own pass through this method skips
                // this branch and cannot loop.
                if (isTytoUrl && !hasSessionId) {
                    TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: shouldOverrideUrlLoading :: case: url does not contain tytoSessionId, appending session token")
                    try {
                        // The session token is appended first and then the value from the native
                        // bridge's getTOTP. For example, a path of /p?a=1#f becomes
                        // /p?a=1&tytoSessionId=<token>&TYTO_T=<value>#f.
                        val urlWithToken = appendUri(url, "tytoSessionId=${presenter.settingsManager.getServerSessionToken()}")
                        val urlWithTotp = appendUri(urlWithToken, "TYTO_T=${presenter.tytoNativeLibBridge.getTOTP()}")
                        TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: shouldOverrideUrlLoading :: loading url with session params appended:$url")
                        view?.loadUrl(urlWithTotp)
                        // Returning true cancels the original navigation, which is replaced by the
                        // loadUrl call above.
                        return true
                    } catch (e: Exception) {
                        // If appendUri throws, execution falls through to return false, so the
                        // original URL loads without the parameters.
                        TytoLogger.e(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: shouldOverrideUrlLoading :: case: exception appending session token, error:${e.message}")
                    }
                } else if (isTeladocWebViewLoaded && url.parseQueryString()["error"] == "invalid_request") {
                    // Once the page has reported ready, a query with error=invalid_request is
                    // treated as a session timeout. The flow ends only if the user is still logged
                    // in, and either way the navigation itself continues.
                    val isLoggedIn = presenter.settingsManager.isUserLoggedIn()
                    TytoLogger.e(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: shouldOverrideUrlLoading :: case: session timeout isLoggedIn:$isLoggedIn")
                    if (isLoggedIn) {
                        endTeladocFlow()
                    }
                }
                // False lets the WebView load the URL itself.
                return false
            }

        }

        // JavaScript bridge for page events, logs and blob downloads
        webView.addJavascriptInterface(object {
            // Page script calls these methods on a WebView-owned background thread, not the main
            // thread. Any work that touches views or UI-facing presenter calls is therefore
            // wrapped in postUIAction.
            @JavascriptInterface
            fun onHrefChanged(currentHref: String?, newHref: String?) {
                TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: onHrefChanged:$currentHref newHref:$newHref")
            }

            @JavascriptInterface
            fun onBlobDownload(base64Data: String?, fileName: String?, mimeType: String?) {
                TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: onBlobDownload :: fileName:$fileName, mimeType:$mimeType")
                // Empty or missing data is only logged. A missing name falls back to a fixed
                // default file name, and a missing type falls back to the generic binary MIME
                // type.
                if (!base64Data.isNullOrEmpty()) {
                    fileDownloader?.handleBlobDownload(
                        base64Data = base64Data,
                        fileName = fileName ?: "downloaded_file",
                        mimeType = mimeType ?: "application/octet-stream"
                    )
                } else {
                    TytoLogger.e(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: onBlobDownload :: base64Data is null or empty")
                }
            }

            @JavascriptInterface
            fun onTytoLog(message: String?, logLevel: String?) {
                // An unknown or missing level is logged at debug, the same as an explicit DEBUG.
                when (logLevel) {
                    "ERROR" -> TytoLogger.e(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: onTytoLog :: $message")
                    "WARN" -> TytoLogger.w(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: onTytoLog :: $message")
                    "DEBUG" -> TytoLogger.d(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: onTytoLog :: $message")
                    "INFO" -> TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: onTytoLog :: $message")
                    else -> TytoLogger.d(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: onTytoLog :: $message")
                }
            }

            @JavascriptInterface
            fun onTytoEvent(event: String?, payloadJson: String?) {
                TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: onTytoEvent :: event:$event payload:$payloadJson")
                // Each payload is parsed with the presenter's Gson. A null payloadJson is parsed
                // as "", and the parser may return null, so every field is read with a safe call.
                // Unlisted events are ignored.
                when (event) {
                    "TYTO_TELADOC_SCREEN_ADDED" -> {
                        val payload = TeladocScriptScreenAddedPayload.fromJson(presenter.gson, payloadJson ?: "")
                        postUIAction {
                            presenter.logNavigation(payload?.id, payload?.currentHref)
                            // The checks run in a fixed order: the support-screen flag wins over
                            // the blacklist flag, which wins over the confirmed-visit id. The
                            // confirmed id acts only when the presenter's visit type is PHONE.
                            when {
                                payload?.isShowSupportScreen == true -> endTeladocFlowWithSupport()
                                payload?.isBlacklisted == true -> endTeladocFlow()
                                payload?.id == "VISIT_CONFIRMED" -> when (presenter.consultationVisitType) {
                                    "PHONE" -> presenter.handlePhoneVisit()
                                }

                            }
                        }
                    }

                    "TYTO_TELADOC_SCREEN_READY" -> {
                        val payload = TeladocScriptScreenReadyPayload.fromJson(presenter.gson, payloadJson ?: "")
                        postUIAction {
                            // In the intake flow, the page's back-button flag decides navigation.
                            // The summary flow leaves navigation as it is. Every other flow hides
                            // it.
                            if (presenter.flowType == TytoTeladocFlowType.VISIT_INTAKE) {
                                if (payload?.shouldShowBackButton == true) {
                                    showNavigation()
                                } else {
                                    hideNavigation()
                                }
                            }
                            else if (presenter.flowType == TytoTeladocFlowType.VISIT_SUMMARY) {
                            }
                            else {
                                hideNavigation()
                            }

                            // Only the first ready screen after a load creates the consultation,
                            // marks the page loaded and hides the loader. Hiding the loader also
                            // emits false on isLoading, which stops the support-dialog timer.
                            if (!isTeladocWebViewLoaded) {
                                presenter.createConsultationIfNeeded(payload?.currentHref, payload?.id)
                                isTeladocWebViewLoaded = true
                                showLoader(false)
                            }
                        }
                    }

                    "ON_CONSULTATION_STATUS" -> {
                        val payload = TeladocScriptOnConsultationEventPayload.fromJson(presenter.gson, payloadJson ?: "")
                        postUIAction {
                            presenter.handleTeladocConsultationEvent(payload)
                        }
                    }

                    "TYTO_TELADOC_SCREEN_TIMEOUT" -> {
                        TytoLogger.e(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: onTytoEvent :: " +
                            "TYTO_TELADOC_SCREEN_TIMEOUT event received payload:$payloadJson")
                        val payload = TeladocScriptElementPayload.fromJson(presenter.gson, payloadJson ?: "")
                        // The report carries the current href, or "" when the payload lacks it,
                        // and runs on the bridge thread; only the dialog is posted to the UI
                        // thread.
                        presenter.reportAnalytics(AnalyticsActionNames.TELADOC_SCREEN_TIMEOUT,
                            mapOf(AnalyticsExtraParamNames.URL_STRING to (payload?.currentHref ?: "")))
                        postUIAction {
                            presenter.showSupportDialog(false)
                        }
                    }

                    "ON_INVALID_SCREEN" -> {
                        val payload = TeladocScriptElementPayload.fromJson(presenter.gson, payloadJson ?: "")
                        TytoLogger.e(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: onTytoEvent :: " +
                            "ON_INVALID_SCREEN event received payload:$payloadJson")
                        // Analytics and the server report are sent from the bridge thread;
                        // afterwards the WebView is hidden and the support dialog is shown on the
                        // UI thread.
                        presenter.reportAnalytics(AnalyticsActionNames.INVALID_SCREEN,
                            mapOf(AnalyticsExtraParamNames.URL_STRING to (payload?.currentHref ?: "")))
                        presenter.reportInvalidScreenToServer()
                        postUIAction {
                            endTeladocFlowWithSupport()
                        }
                    }

                    "TYTO_TELADOC_ELEMENT_APPEARED" -> { }
                    "TYTO_TELADOC_ELEMENT_CLICKED" -> {
                        val payload = TeladocScriptElementPayload.fromJson(presenter.gson, payloadJson ?: "")
                        // The page's element and screen ids become the action and screen names of
                        // a click event, each defaulting to "Unknown" when absent.
                        presenter.analyticsReporter.analyticsClick(
                            AnalyticsCategoryNames.TELADOC,
                            DONT_USE_createAnalyticsAction(payload?.id ?: "Unknown"),
                            DONT_USE_createAnalyticsScreenName(payload?.screenId ?: "Unknown")
                        )
                    }
                    "TYTO_TELADOC_ELEMENT_REMOVED" -> { }
                    "TYTO_TELADOC_SCREEN_REMOVED" -> { }

                    "VIDEO_CONFERENCE_STARTED" -> {
                        // Log sending stays off until the conference-ended event or onDestroyView
                        // turns it back on.
                        TytoLogger.disableLogSend()
                    }
                    "VIDEO_CONFERENCE_ENDED" -> {
                        TytoLogger.enableLogSend()
                        // Logs held back during the call are pushed before the flow ends.
                        TytoLogger.triggerLogPush()
                        postUIAction { endTeladocFlow() }
                    }
                    "VIDEO_CONFERENCE_REMOTE_VIDEO_PEER_ADDED" -> { }
                    "VIDEO_CONFERENCE_REMOTE_VIDEO_PEER_REMOVED" -> { }

                    "ON_CONSULTATION_VISIT_TYPE" -> {
                        // Passes the page's visit type to the presenter; the confirmed-visit
                        // branch above compares presenter.consultationVisitType with PHONE.
                        val payload = TeladocScriptConsultationVisitTypePayload.fromJson(presenter.gson, payloadJson ?: "")
                        presenter.updateTeladocConsultationVisitType(payload?.visitType)
                    }

                    "TYTO_TELADOC_SCREEN_NOT_READY" -> { }
                }
            }
        }, "tytoTeladocAndroidBridge")

        // The shared chrome client is attached last; it also handles file chooser requests through
        // the launcher registered above.
        webView.webChromeClient = tytoWebViewChromeClient

        TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: setupWebView :: webView setup completed")
    }

    /**
     * Safely appends a query param to a URI string.
     *
     * @param uri The original URI (String).
     * @param appendQuery The query string to append (e.g. "x=1" or "a=2&b=3").
     * @return The safely constructed URI string.
     */
    private fun isTytoHost(host: String?): Boolean {
        // A null or empty host never matches, so URLs without a host are left alone.
        if (host.isNullOrEmpty()) return false
        // A host matches when it equals a listed domain or ends with a dot followed by it,
        // ignoring case. For example, a.b.<domain> matches, but x<domain> does not, because the
        // dot is required.
        return listOf("tytod.com", "torbevik.com").any { domain ->
            host.equals(domain, true) || host.endsWith(".$domain", true)
        }
    }

    /**
     * A malformed uri makes the URI constructor throw URISyntaxException, which
     * shouldOverrideUrlLoading catches.
     */
    @Throws(URISyntaxException::class)
    private fun appendUri(uri: String, appendQuery: String): String {
        TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: appendUri")
        val oldUri = URI(uri)

        // The five-argument constructor quotes characters that are illegal in a query, and
        // rawQuery returns that encoded form; for example, a=b c becomes a=b%20c.
        val encodedAppendQuery = URI(null, null, null, appendQuery, null).rawQuery

        // An existing raw query is kept as it is and joined with &; without one, the encoded
        // parameter becomes the whole query.
        val newQuery = oldUri.rawQuery?.let {
            TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: appendUri :: case: oldUri.query is not null, appending to existing query")
            "$it&$encodedAppendQuery"
        } ?: run {
            TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: appendUri :: case: oldUri.query is null, using appendQuery only")
            encodedAppendQuery
        }

        // Only the scheme, authority and path go through the constructor; the query and fragment
        // are attached as raw text below. The multi-argument constructors quote %, so passing the
        // already encoded query through them would encode it twice.
        val newUri = URI(
            oldUri.scheme,
            oldUri.authority,
            oldUri.path,
            null,
            null
        )

        // The fragment is placed after the new query, so #f stays at the end.
        val result = newUri.toString() + "?" + newQuery + (oldUri.rawFragment?.let { "#$it" } ?: "")
        TytoLogger.i(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: appendUri :: returning newUri")
        return result
    }

    private fun endTeladocFlow() {
        // The WebView is hidden first, so the page stays out of view while the presenter picks the
        // ending that matches the consultation status.
        binding.webView.gone()
        presenter.endTeladocFlowAccordingToStatus()
    }

    private fun endTeladocFlowWithSupport() {
        // Hides the page and opens the support dialog with true, unlike the timer and timeout
        // paths, which pass false.
        binding.webView.gone()
        presenter.showSupportDialog(true)
    }

    private fun injectJS() {
        val jsScript = presenter.injectScript
        // A null or blank script is skipped and logged, so pages then load without the bridge
        // hooks.
        if (!jsScript.isNullOrBlank()) {
            // Wrapping the script in an immediately invoked function keeps its top-level
            // declarations out of the page's global scope.
            val js = "javascript:(function() { " + jsScript + " })();"
            binding.webView.evaluateJavascript(js, null)
        } else {
            TytoLogger.e(TytoModule.TytoModuleTeladoc, "TeladocVisitIntakeWebViewFragment :: injectJS :: script is null or blank, skipping injection")
        }
    }

    private fun showNavigation() {
        // The back button goes through the overridden showOrHideBackButton, so the back-press gate
        // follows the toolbar state.
        showOrHideToolbar(true)
        showOrHideBackButton(true)
    }

    private fun hideNavigation() {
        showOrHideToolbar(false)
        showOrHideBackButton(false)
    }

    private fun showLoader(show: Boolean) {
        // The overlay and the subject are updated together, so the visible loader and the
        // support-dialog timer always reflect the same state.
        binding.loadingOverlay.setVisibleAndGone(show)
        isLoading.onNext(show)
    }

    /**
     * Lets the presenter see whether the first ready screen has arrived for the current URL.
     */
    override fun isTeladocWebViewLoaded(): Boolean {
        return isTeladocWebViewLoaded
    }

    private fun postUIAction(action: () -> Unit) {
        // When the fragment is detached, activity is null and the action is silently dropped.
        activity?.runOnUiThread {
            action()
        }
    }

}
