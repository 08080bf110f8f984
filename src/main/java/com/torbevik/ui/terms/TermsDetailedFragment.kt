/*
 * Shows a single term in a WebView, with its name as a heading. The presenter calls display(term),
 * which loads term.url when it is present and otherwise renders term.data as HTML. The WebView
 * settings and the download handler are applied once per view in onViewCreated, before any content
 * loads. Downloads are sent to external apps instead of being handled in the WebView. The binding
 * is valid only between onCreateView and onDestroyView.
 */
package com.torbevik.ui.terms

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentTermsDetailedBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.terms.model.Term
import nucleus.factory.RequiresPresenter

@RequiresPresenter(TermsDetailedPresenter::class)
class TermsDetailedFragment : NavigationStepFragment<TermsDetailedPresenter, FragmentComponent>(), TermsDetailedPresenter.View {

    private var _binding: FragmentTermsDetailedBinding? = null
    /**
     * Throws when read outside onCreateView..onDestroyView, because _binding is null there.
     */
    private val binding get() = _binding!!

    companion object {

        /*** Use this factory method to create a new instance. ***/
        fun newInstance(): TermsDetailedFragment {
            return TermsDetailedFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentTermsDetailedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("")
        init()
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun display(term: Term) {
        binding.tvTitle.text = term.name
        // Hides the title when the name is empty, so no blank heading takes up space.
        binding.tvTitle.setVisibleAndGone(term.name.isNotEmpty())
        // A url takes precedence over data. When both are null nothing is loaded and the WebView
        // keeps whatever it showed before.
        if (term.url != null) {
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to a browser.
            binding.termsWebView.webViewClient = object : WebViewClient() {}
            binding.termsWebView.loadUrl(term.url)
        } else if (term.data != null) {
            // No base URL or history URL is given; the string is read as HTML in UTF-8.
            binding.termsWebView.loadDataWithBaseURL(null, term.data, "text/html", "UTF-8", null)
        }
    }

    private fun init() {
        // JavaScript is enabled and file access allowed, while file-scheme pages are kept from
        // reading other origins.
        binding.termsWebView.settings.javaScriptEnabled = true
        binding.termsWebView.settings.allowFileAccess = true
        binding.termsWebView.settings.allowUniversalAccessFromFileURLs = false
        binding.termsWebView.settings.setSupportZoom(false)
        // Downloads are not handled here. The URL is passed to whichever app handles ACTION_VIEW;
        // with none, the download is ignored.
        binding.termsWebView.setDownloadListener { url, _, _, _, _ ->
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return presenter.getAnalyticsScreenName()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, including the WebView, after the view is destroyed.
        _binding = null
    }
}
