/*
 * Hosts the CCM calendar web page. The presenter gives the URL through setWebViewUrl. The page
 * calls the bridge, whose methods forward to the presenter on the main thread through postToView.
 */
package com.torbevik.ui.ccm.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import com.torbevik.databinding.FragmentCcmCalendarBinding
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.ui.base.WebViewStepFragment
import nucleus.factory.RequiresPresenter

/**
 * The patient's CCM calendar page. The page keeps its state through persistState and asks for the
 * diary export through exportPdf.
 */
@RequiresPresenter(CcmCalendarPresenter::class)
class CcmCalendarFragment : WebViewStepFragment<CcmCalendarPresenter, FragmentCcmCalendarBinding>(),
    CcmCalendarPresenter.View {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCcmCalendarBinding.inflate(inflater, container, false)

    override fun webView(binding: FragmentCcmCalendarBinding) = binding.calendarWebView

    override fun loadingOverlay(binding: FragmentCcmCalendarBinding) = binding.loadingOverlay

    /**
     * The base class asks for this object once per view, in its onViewCreated. It wraps the
     * presenter's native library bridge.
     */
    override fun javascriptBridge() = object : CcmCalendarJSInterface(presenter.tytoNativeLibBridge) {
        @JavascriptInterface
        fun persistState(json: String?) {
            // A null state from the page is dropped, not stored.
            json?.let { postToView { presenter.persistState(it) } }
        }

        @JavascriptInterface
        fun exportPdf() {
            postToView { presenter.generatePdf() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no patient name, the toolbar title is left unchanged.
        presenter.patientName?.let { setToolbarTitle(it) }
    }

    override fun setWebViewUrl(url: String) {
        // Loading through the base class's WebView shows the overlay and runs the page script when
        // the page finishes.
        binding.calendarWebView.loadUrl(url)
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = presenter.analyticsScreenName
}
