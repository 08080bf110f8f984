/*
 * Shows a visit summary page in the shared web-view step fragment. On each resume the fragment
 * asks the presenter for the page, which comes back through loadWebViewUrl together with the
 * script to run. Back presses go to the presenter's exitView.
 */
package com.torbevik.ui.patient_history.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torbevik.databinding.FragmentVisitWebSummaryBinding
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.ui.base.WebViewStepFragment
import nucleus.factory.RequiresPresenter

/**
 * A visit summary shown as a web page; the step's script is run on each loaded page.
 */
@RequiresPresenter(VisitWebSummaryFragmentPresenter::class)
class VisitWebSummaryFragment : WebViewStepFragment<VisitWebSummaryFragmentPresenter, FragmentVisitWebSummaryBinding>(),
    VisitWebSummaryFragmentPresenter.View {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentVisitWebSummaryBinding.inflate(inflater, container, false)

    override fun webView(binding: FragmentVisitWebSummaryBinding) = binding.webView

    override fun loadingOverlay(binding: FragmentVisitWebSummaryBinding) = binding.loadingOverlay

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so returning to the screen asks the presenter
        // again.
        presenter.onViewReady()
    }

    override fun loadWebViewUrl(url: String, jsFile: String) {
        // The script is stored before loading so it is in place when the page finishes loading.
        pageScript = jsFile
        binding.webView.loadUrl(url)
    }

    /**
     * Returning true consumes the back press; the presenter decides how to leave.
     */
    override fun onBackpressed(): Boolean {
        presenter.exitView()
        return true
    }

    override fun getAnalyticsScreenName() = AnalyticsScreenNames.VISIT_SUMMARY
}
