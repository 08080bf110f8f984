package com.torbevik.ui.exam.billing

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentBillingWebViewBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible
import nucleus.factory.RequiresPresenter

/**
 * The payment page of a visit. The step's script runs on each loaded page, and the step decides
 * which navigations it takes over.
 */
@RequiresPresenter(BillingWebViewPresenter::class)
class BillingWebViewFragment : NavigationStepFragment<BillingWebViewPresenter, FragmentComponent>(),
    BillingWebViewPresenter.View {

    private var _binding: FragmentBillingWebViewBinding? = null
    private val binding get() = _binding!!

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBillingWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.billingWebView.settings.javaScriptEnabled = true
        binding.billingWebView.settings.domStorageEnabled = true
        binding.billingWebView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                _binding?.loadingOverlay?.visible()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                presenter.getBillingScript().takeIf { it.isNotBlank() }?.let {
                    view?.evaluateJavascript(it, null)
                }
                _binding?.loadingOverlay?.gone()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString() ?: return false
                return presenter.handleUrl(url)
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setWebViewUrl(url: String) {
        if (url.isNotEmpty()) binding.billingWebView.loadUrl(url)
    }

    override fun onBackpressed(): Boolean {
        presenter.showExitBillingDialog()
        return true
    }

    override fun getAnalyticsScreenName() = AnalyticsScreenNames.BILLING_WEB_VIEW

    override fun onDestroyView() {
        binding.billingWebView.destroy()
        super.onDestroyView()
        _binding = null
    }
}
