package com.torbevik.ui.visitIntakeWebView

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentVisitIntakeWebViewBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible
import nucleus.factory.RequiresPresenter

/**
 * The embedded visit intake page. The step's script runs on each loaded page and reports the
 * encounter through the bridge; navigations are checked for an expired session.
 */
@RequiresPresenter(VisitIntakeWebViewPresenter::class)
class VisitIntakeWebViewFragment : NavigationStepFragment<VisitIntakeWebViewPresenter, FragmentComponent>(),
    VisitIntakeWebViewPresenter.View {

    private var _binding: FragmentVisitIntakeWebViewBinding? = null
    private val binding get() = _binding!!

    private var script: String? = null

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentVisitIntakeWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                _binding?.loadingOverlay?.visible()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                script?.takeIf { it.isNotBlank() }?.let {
                    view?.evaluateJavascript("javascript:(function() { $it })();", null)
                }
                _binding?.loadingOverlay?.gone()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url ?: return false
                presenter.handleSessionTimeout(url.query.orEmpty())
                try {
                    presenter.parseAndPrintURLInfo(url.toString())
                } catch (e: Exception) {
                    TytoLogger.e(TytoModule.TytoModuleGeneral, "VisitIntakeWebViewFragment: cannot parse url ${e.message}")
                }
                return false
            }
        }
        // The page reaches this object as window.tytoAndroidBridge; calls arrive on a WebView
        // thread and are handed to the presenter on the main thread.
        binding.webView.addJavascriptInterface(object : Any() {
            @JavascriptInterface
            fun onEncounterId(encounterId: String?, patientId: String?, accountId: String?, newHref: String?) {
                if (encounterId.isNullOrEmpty()) return
                _binding?.webView?.post {
                    presenter.handleEncounterId(encounterId, patientId.orEmpty(), accountId.orEmpty(), newHref.orEmpty())
                }
            }

            @JavascriptInterface
            fun onHomeTabClicked() {
                _binding?.webView?.post { presenter.homeTabClicked() }
            }
        }, "tytoAndroidBridge")
        super.onViewCreated(view, savedInstanceState)
    }

    override fun loadWebViewUrl(url: String, jsFile: String) {
        script = jsFile
        if (url.isNotEmpty()) binding.webView.loadUrl(url)
    }

    override fun configureLoadingText(text: String) {
        binding.tvLoading.text = text
    }

    override fun getAnalyticsScreenName() = AnalyticsScreenNames.CONVERGE_WEBVIEW_HOLDER

    override fun onDestroyView() {
        binding.webView.destroy()
        super.onDestroyView()
        _binding = null
    }
}
