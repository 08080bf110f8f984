package com.torbevik.ui.ccm.calendar

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentCcmCalendarBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible
import nucleus.factory.RequiresPresenter

/**
 * The patient's CCM calendar page. The page keeps its state through persistState and asks for the
 * diary export through exportPdf.
 */
@RequiresPresenter(CcmCalendarPresenter::class)
class CcmCalendarFragment : NavigationStepFragment<CcmCalendarPresenter, FragmentComponent>(),
    CcmCalendarPresenter.View {

    private var _binding: FragmentCcmCalendarBinding? = null
    private val binding get() = _binding!!

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCcmCalendarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.calendarWebView.settings.javaScriptEnabled = true
        binding.calendarWebView.settings.domStorageEnabled = true
        binding.calendarWebView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                _binding?.loadingOverlay?.visible()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                _binding?.loadingOverlay?.gone()
            }
        }
        // The page reaches this object as window.tytoAndroidBridge; calls arrive on a WebView
        // thread and are handed to the presenter on the main thread.
        binding.calendarWebView.addJavascriptInterface(object : CcmCalendarJSInterface(presenter.tytoNativeLibBridge) {
            @JavascriptInterface
            fun persistState(json: String?) {
                json?.let { _binding?.calendarWebView?.post { presenter.persistState(it) } }
            }

            @JavascriptInterface
            fun exportPdf() {
                _binding?.calendarWebView?.post { presenter.generatePdf() }
            }
        }, "tytoAndroidBridge")
        super.onViewCreated(view, savedInstanceState)
        presenter.patientName?.let { setToolbarTitle(it) }
    }

    override fun setWebViewUrl(url: String) {
        binding.calendarWebView.loadUrl(url)
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = presenter.analyticsScreenName

    override fun onDestroyView() {
        binding.calendarWebView.destroy()
        super.onDestroyView()
        _binding = null
    }
}
