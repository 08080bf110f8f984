/*
 * Hosts a WebView that runs a WebRTC self-test page once two conditions hold: camera and
 * microphone permission is granted, and a test URL has arrived through setWebRtcSelfTestUrl.
 * Either can come first, since both paths call tryLoadWebView, and the isLoaded flag lets the page
 * load only once. The page's own media requests are granted only for the test URL's origin. A
 * script TypeError in the console sends the user out to an external browser. A refused permission
 * prompt routes to a dialog through the injected dispatcher.
 */
package com.torbevik.ui.rtc_test

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityTestConnectionBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.base.ProgressView
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.base.progress.SimpleProgressView
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.openLinkInExternalApp
import com.torbevik.ui.helper.showToast
import com.torbevik.ui.main.WhatToDoNextActivity
import com.torbevik.ui.online_exam.PrepareForSessionActivity
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.PermissionUtil
import javax.inject.Inject
import nucleus.factory.RequiresPresenter

@RequiresPresenter(TestConnectionPresenter::class)
class TestConnectionActivity : DaggerNucleusAppCompatActivity<TestConnectionPresenter, ActivityComponent>(),
    TestConnectionPresenter.View {

    companion object {
        /**
         * Request code used for the camera and microphone prompt started in
         * requestPermissionsIfNeededOrLoadWebView.
         */
        const val PERMISSION_REQUEST_CODE = 312
        val CALL_PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )
    }

    override fun presenterComponent(): ActivityComponent {
        return TorbeVikApplication.appComponent.plus()
    }
    private lateinit var binding: ActivityTestConnectionBinding

    /**
     * Created on first use by showOrHideProgress.
     */
    val progress: ProgressView by lazy {
        SimpleProgressView(this)
    }

    @Inject
    lateinit var dispatcher: IActionDispatcher

    /**
     * Set as soon as loading starts, so later calls to tryLoadWebView never reload the page.
     */
    private var isLoaded = false
    private var isPermissionsGranted = false
    /**
     * Besides being the page to load, this URL is the reference origin for WebView permission
     * grants and the address opened in the external browser.
     */
    private var webRtcSelfTestUrl: String? = null

    override fun getActivityScreenKey(): IAnalyticsScreenNames {
        return getAnalyticsScreenName()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, so the dispatcher field is set before any later
        // lifecycle step could use it.
        TorbeVikApplication.appComponent.plus().inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityTestConnectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarWrapper.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarWrapper.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.buttonHolder.primaryButton().onClick {
            PrepareForSessionActivity.openTestMyCameraActivity(
                this,
                true,
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from system settings, so permissions are checked
        // again; isLoaded stops a second load.
        requestPermissionsIfNeededOrLoadWebView()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        showOrHideProgress(false)
        binding.webView.destroy()
    }

    /**
     * Stores the URL first, so it loads now if permissions are already granted, or later when the
     * permission path calls tryLoadWebView.
     */
    override fun setWebRtcSelfTestUrl(url: String) {
        webRtcSelfTestUrl = url
        tryLoadWebView()
    }

    private fun loadUrl(url: String) {
        isLoaded = true
        with(binding.webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
            allowUniversalAccessFromFileURLs = true
            setSupportZoom(false)
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showOrHideProgress(true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                showOrHideProgress(false)
            }

            // Returning false lets the WebView load every navigation itself, so no link is handed
            // to another app.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean = false
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                // Grants the requested resources only when the request's scheme, host and
                // effective port match the test URL; all other origins are denied.
                if (isSelfTestOrigin(request.origin)) {
                    request.grant(request.resources)
                } else {
                    request.deny()
                }
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                if (consoleMessage == null) return super.onConsoleMessage(consoleMessage)
                val logMessage = consoleMessage.message()
                // On a script error in the page, leave the screen and open the test in the external browser
                if (logMessage.contains("Uncaught TypeError")) {
                    showOrHideProgress(false)
                    onBackPressedDispatcher.onBackPressed()
                    sendUrlToBrowser()
                }
                return super.onConsoleMessage(consoleMessage)
            }
        }
        binding.webView.loadUrl(url)
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        // The Chime variant is chosen by a non-empty WEBRTC_TESTER_CHIME_TEST_ON intent extra, as
        // read in getIsChimeFLow.
        return if (getIsChimeFLow()) {
            AnalyticsScreenNames.RTC_TEST_SCREEN
        } else {
            AnalyticsScreenNames.APP_TEST_SCREEN
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (!PermissionUtil.isAllPermissionAdded(
                this,
                permissions,
                grantResults,
                WhatToDoNextActivity.CALL_PERMISSIONS
            )
        ) {
            showToast(getTytoString(R.string.permissions_not_granted))
            val action = DialogUrlBuilder("tyto://general/status") {}
                .message(R.string.msg_not_enough_permissions)
                .title(R.string.not_enough_permissions)
                .negativeButton(R.string.KEY_CANCEL) { "tyto://main" }
                .positiveButton(R.string.KEY_OK) { "tyto://settings/application_details_settings" }
                .asCancelable()
                .prepare()
            dispatcher.dispatchUrl(action)
            return
        }
        isPermissionsGranted = true
        tryLoadWebView()
    }

    private fun isSelfTestOrigin(origin: Uri?): Boolean {
        // Returns false when no test URL has been set or the origin is null.
        val testUri = webRtcSelfTestUrl?.let { Uri.parse(it) } ?: return false
        if (origin == null) return false
        return origin.scheme.equals(testUri.scheme, ignoreCase = true) &&
            origin.host.equals(testUri.host, ignoreCase = true) &&
            effectivePort(origin) == effectivePort(testUri)
    }

    private fun effectivePort(uri: Uri): Int = when {
        uri.port != -1 -> uri.port
        uri.scheme.equals("https", ignoreCase = true) -> 443
        uri.scheme.equals("http", ignoreCase = true) -> 80
        else -> -1
    }

    private fun sendUrlToBrowser() {
        // Does nothing when no test URL has been received.
        this.webRtcSelfTestUrl?.let { openLinkInExternalApp(it) }
    }

    override fun getIsChimeFLow(): Boolean {
        if (intent != null) {
            val chimeUrl = intent.getStringExtra("WEBRTC_TESTER_CHIME_TEST_ON")
            // A missing extra or an empty string both give false.
            return chimeUrl?.isNotEmpty() ?: false
        }
        return false
    }

    private fun requestPermissionsIfNeededOrLoadWebView() {
        // Checks the current grant state without results. If any permission is missing it asks the
        // system, and the answer comes back in onRequestPermissionsResult; otherwise it marks the
        // permissions as granted and tries to load at once.
        if (!PermissionUtil.isAllPermissionAdded(this, null, null, WhatToDoNextActivity.CALL_PERMISSIONS)) {
            PermissionUtil.requestPermissions(this, PERMISSION_REQUEST_CODE, CALL_PERMISSIONS)
        } else {
            isPermissionsGranted = true
            tryLoadWebView()
        }
    }

    private fun tryLoadWebView() {
        // Both gates must be open and no load may have started yet; with permissions granted but
        // no URL, only the empty-URL case is logged.
        if (isPermissionsGranted && !isLoaded) {
            val url = webRtcSelfTestUrl
            if (!url.isNullOrEmpty()) {
                loadUrl(url)
            } else {
                TytoLogger.e(
                    TytoModule.TytoModuleGeneral,
                    "TestConnectionActivity.kt:tryLoadWebView() webRtcSelfTestUrl is null or empty!"
                )
            }
        }
    }

    private fun showOrHideProgress(show: Boolean) {
        // Skips progress changes while the activity is finishing, so no progress UI is shown for a
        // screen that is closing.
        if (isFinishing) return
        if (show) {
            progress.showProgress()
        } else {
            progress.hideProgress()
        }
    }
}
