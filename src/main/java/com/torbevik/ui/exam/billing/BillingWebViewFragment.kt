/*
 * Shows a visit's payment page. The presenter gives the URL and a script to run after each page
 * load, and decides for each URL whether the WebView follows it. Back opens an exit dialog instead
 * of leaving.
 */
package com.torbevik.ui.exam.billing

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import com.torbevik.databinding.FragmentBillingWebViewBinding
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.ui.base.WebViewStepFragment
import nucleus.factory.RequiresPresenter

/**
 * The payment page of a visit. The step's script runs on each loaded page, and the step decides
 * which navigations it takes over.
 */
@RequiresPresenter(BillingWebViewPresenter::class)
class BillingWebViewFragment : WebViewStepFragment<BillingWebViewPresenter, FragmentBillingWebViewBinding>(),
    BillingWebViewPresenter.View {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentBillingWebViewBinding.inflate(inflater, container, false)

    override fun webView(binding: FragmentBillingWebViewBinding) = binding.billingWebView

    override fun loadingOverlay(binding: FragmentBillingWebViewBinding) = binding.loadingOverlay

    override fun onPageFinished(view: WebView) {
        // Runs in addition to any pageScript the base class runs; a blank script is skipped.
        presenter.getBillingScript().takeIf { it.isNotBlank() }?.let { view.evaluateJavascript(it, null) }
    }

    override fun shouldOverrideUrlLoading(url: Uri) = presenter.handleUrl(url.toString())

    override fun setWebViewUrl(url: String) {
        // An empty URL leaves the current page loaded.
        if (url.isNotEmpty()) binding.billingWebView.loadUrl(url)
    }

    override fun onBackpressed(): Boolean {
        presenter.showExitBillingDialog()
        // Always true, so the default back handling never runs here.
        return true
    }

    override fun getAnalyticsScreenName() = AnalyticsScreenNames.BILLING_WEB_VIEW
}
