package com.torbevik.ui.multi_provider.sso_integration

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentMultiProvidersSsoIntegrationBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible
import nucleus.factory.RequiresPresenter

/**
 * The provider's sign-in page; the page reports the result through postTytoMessage.
 */
@RequiresPresenter(MultiProvidersSsoIntegrationPresenter::class)
internal class MultiProvidersSsoIntegrationFragment :
    NavigationStepFragment<MultiProvidersSsoIntegrationPresenter, FragmentComponent>(),
    MultiProvidersSsoIntegrationPresenter.View {

    private var _binding: FragmentMultiProvidersSsoIntegrationBinding? = null
    private val binding get() = _binding!!

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMultiProvidersSsoIntegrationBinding.inflate(inflater, container, false)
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
                _binding?.loadingOverlay?.gone()
            }
        }
        // The page reaches this object as window.tytoAndroidBridge.
        binding.webView.addJavascriptInterface(object : Any() {
            @JavascriptInterface
            fun postTytoMessage(message: String?) {
                // Runs on a WebView thread; the presenter is called on the main thread.
                _binding?.webView?.post { presenter.handleMessage(message) }
            }
        }, "tytoAndroidBridge")
        super.onViewCreated(view, savedInstanceState)
    }

    override fun loadSsoUrl(url: String) {
        if (url.isNotEmpty()) binding.webView.loadUrl(url)
    }

    override fun getAnalyticsScreenName() = AnalyticsScreenNames.PROVIDERS_CONNECTION_WEB

    override fun onDestroyView() {
        binding.webView.destroy()
        super.onDestroyView()
        _binding = null
    }
}
