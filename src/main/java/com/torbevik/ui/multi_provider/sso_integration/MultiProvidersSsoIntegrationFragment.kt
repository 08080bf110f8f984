/*
 * Hosts the provider sign-in page in the shared web-view step fragment and exposes a JavaScript
 * bridge through which the page reports back. The presenter supplies the page through loadSsoUrl.
 * Messages from the page go through postToView to presenter.handleMessage.
 */
package com.torbevik.ui.multi_provider.sso_integration

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import com.torbevik.databinding.FragmentMultiProvidersSsoIntegrationBinding
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.ui.base.WebViewStepFragment
import nucleus.factory.RequiresPresenter

/**
 * The provider's sign-in page; the page reports the result through postTytoMessage.
 */
@RequiresPresenter(MultiProvidersSsoIntegrationPresenter::class)
internal class MultiProvidersSsoIntegrationFragment :
    WebViewStepFragment<MultiProvidersSsoIntegrationPresenter, FragmentMultiProvidersSsoIntegrationBinding>(),
    MultiProvidersSsoIntegrationPresenter.View {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMultiProvidersSsoIntegrationBinding.inflate(inflater, container, false)

    override fun webView(binding: FragmentMultiProvidersSsoIntegrationBinding) = binding.webView

    override fun loadingOverlay(binding: FragmentMultiProvidersSsoIntegrationBinding) = binding.loadingOverlay

    /**
     * Of this object's methods, only the one annotated with JavascriptInterface can be called from
     * the page's script.
     */
    override fun javascriptBridge() = object : Any() {
        @JavascriptInterface
        fun postTytoMessage(message: String?) {
            // The WebView calls bridge methods off the main thread, so the message is passed
            // through postToView instead of being handled on the calling thread. A null message is
            // passed on as is.
            postToView { presenter.handleMessage(message) }
        }
    }

    override fun loadSsoUrl(url: String) {
        // An empty URL is skipped and nothing loads.
        if (url.isNotEmpty()) binding.webView.loadUrl(url)
    }

    override fun getAnalyticsScreenName() = AnalyticsScreenNames.PROVIDERS_CONNECTION_WEB
}
