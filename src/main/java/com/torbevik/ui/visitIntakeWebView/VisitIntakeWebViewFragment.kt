/*
 * Hosts the intake page in a web view step. The presenter supplies the URL and a script, and the
 * script is kept in pageScript for the base class. Each URL the page navigates to is handed to the
 * presenter twice: once as its query for the session timeout check, and once in full for parsing.
 * The JavaScript bridge moves encounter data and home-tab clicks onto the view through postToView,
 * because bridge calls do not arrive on the main thread.
 */
package com.torbevik.ui.visitIntakeWebView

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import com.torbevik.databinding.FragmentVisitIntakeWebViewBinding
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.WebViewStepFragment
import nucleus.factory.RequiresPresenter

/**
 * The embedded visit intake page. The step's script runs on each loaded page and reports the
 * encounter through the bridge; navigations are checked for an expired session.
 */
@RequiresPresenter(VisitIntakeWebViewPresenter::class)
class VisitIntakeWebViewFragment : WebViewStepFragment<VisitIntakeWebViewPresenter, FragmentVisitIntakeWebViewBinding>(),
    VisitIntakeWebViewPresenter.View {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentVisitIntakeWebViewBinding.inflate(inflater, container, false)

    override fun webView(binding: FragmentVisitIntakeWebViewBinding) = binding.webView

    override fun loadingOverlay(binding: FragmentVisitIntakeWebViewBinding) = binding.loadingOverlay

    override fun shouldOverrideUrlLoading(url: Uri): Boolean {
        // A URL without a query passes an empty string rather than null.
        presenter.handleSessionTimeout(url.query.orEmpty())
        // A parse failure is only logged, so the method still returns false as it does for every
        // URL.
        try {
            presenter.parseAndPrintURLInfo(url.toString())
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "VisitIntakeWebViewFragment: cannot parse url ${e.message}")
        }
        return false
    }

    override fun javascriptBridge() = object : Any() {
        @JavascriptInterface
        fun onEncounterId(encounterId: String?, patientId: String?, accountId: String?, newHref: String?) {
            // A missing or empty encounter id drops the call. The other null arguments become
            // empty strings before they reach the presenter.
            if (encounterId.isNullOrEmpty()) return
            postToView {
                presenter.handleEncounterId(encounterId, patientId.orEmpty(), accountId.orEmpty(), newHref.orEmpty())
            }
        }

        @JavascriptInterface
        fun onHomeTabClicked() {
            postToView { presenter.homeTabClicked() }
        }
    }

    override fun loadWebViewUrl(url: String, jsFile: String) {
        pageScript = jsFile
        // The script is stored even for an empty URL. In that case nothing loads and the current
        // page stays.
        if (url.isNotEmpty()) binding.webView.loadUrl(url)
    }

    override fun configureLoadingText(text: String) {
        binding.tvLoading.text = text
    }

    override fun getAnalyticsScreenName() = AnalyticsScreenNames.CONVERGE_WEBVIEW_HOLDER
}
