package com.torbevik.ui.llm_chat

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentLlmWebviewBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible
import nucleus.factory.RequiresPresenter

/**
 * The AI chat page. Leaving it asks whether to end the chat or start a new one.
 */
@RequiresPresenter(LLMWebViewPresenter::class)
class LLMWebViewFragment : NavigationStepFragment<LLMWebViewPresenter, FragmentComponent>(),
    LLMWebViewPresenter.View {

    private var _binding: FragmentLlmWebviewBinding? = null
    private val binding get() = _binding!!

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLlmWebviewBinding.inflate(inflater, container, false)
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
        super.onViewCreated(view, savedInstanceState)
    }

    override fun loadWebViewUrl(url: String) {
        if (url.isNotEmpty()) binding.webView.loadUrl(url)
    }

    override fun restartWebView(url: String) {
        binding.webView.clearHistory()
        binding.webView.loadUrl(url)
    }

    override fun onBackpressed(): Boolean {
        presenter.showRestartExitPopup()
        return true
    }

    override fun getAnalyticsScreenName() = AnalyticsScreenNames.LLMCHAT_CHAT_SCREEN

    override fun onDestroyView() {
        binding.webView.destroy()
        super.onDestroyView()
        _binding = null
    }
}
