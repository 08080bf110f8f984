package com.torbevik.ui.patient_history.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentVisitWebSummaryBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible
import nucleus.factory.RequiresPresenter

/**
 * A visit summary shown as a web page; the step's script is run on each loaded page.
 */
@RequiresPresenter(VisitWebSummaryFragmentPresenter::class)
class VisitWebSummaryFragment : NavigationStepFragment<VisitWebSummaryFragmentPresenter, FragmentComponent>(),
    VisitWebSummaryFragmentPresenter.View {

    private var _binding: FragmentVisitWebSummaryBinding? = null
    private val binding get() = _binding!!

    private var script: String? = null

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentVisitWebSummaryBinding.inflate(inflater, container, false)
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
        }
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewReady()
    }

    override fun loadWebViewUrl(url: String, jsFile: String) {
        script = jsFile
        binding.webView.loadUrl(url)
    }

    override fun onBackpressed(): Boolean {
        presenter.exitView()
        return true
    }

    override fun getAnalyticsScreenName() = AnalyticsScreenNames.VISIT_SUMMARY

    override fun onDestroyView() {
        binding.webView.destroy()
        super.onDestroyView()
        _binding = null
    }
}
