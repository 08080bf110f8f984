/*
 * Shows the AI chat page in the shared web-view step fragment, loading whatever URL the presenter
 * hands it. Back presses never leave the page directly; they ask the presenter for the
 * restart-or-exit popup.
 */
package com.torbevik.ui.llm_chat

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torbevik.databinding.FragmentLlmWebviewBinding
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.ui.base.WebViewStepFragment
import nucleus.factory.RequiresPresenter

/**
 * The AI chat page. Leaving it asks whether to end the chat or start a new one.
 */
@RequiresPresenter(LLMWebViewPresenter::class)
class LLMWebViewFragment : WebViewStepFragment<LLMWebViewPresenter, FragmentLlmWebviewBinding>(),
    LLMWebViewPresenter.View {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentLlmWebviewBinding.inflate(inflater, container, false)

    override fun webView(binding: FragmentLlmWebviewBinding) = binding.webView

    override fun loadingOverlay(binding: FragmentLlmWebviewBinding) = binding.loadingOverlay

    override fun loadWebViewUrl(url: String) {
        // An empty URL is ignored, so the current page stays.
        if (url.isNotEmpty()) binding.webView.loadUrl(url)
    }

    override fun restartWebView(url: String) {
        // Unlike loadWebViewUrl, there is no empty check here; the back history is cleared and the
        // URL is loaded as given.
        binding.webView.clearHistory()
        binding.webView.loadUrl(url)
    }

    /**
     * Returning true consumes the back press, so leaving depends on the presenter's popup.
     */
    override fun onBackpressed(): Boolean {
        presenter.showRestartExitPopup()
        return true
    }

    override fun getAnalyticsScreenName() = AnalyticsScreenNames.LLMCHAT_CHAT_SCREEN
}
