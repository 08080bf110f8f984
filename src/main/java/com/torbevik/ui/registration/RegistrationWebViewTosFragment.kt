/*
 * Shows a terms-of-service page in a WebView inside the registration flow. The presenter supplies
 * the address through setWebViewUrl, which also remembers it as the page whose origin may be
 * granted web permission requests. A WebViewClient shows a loading overlay while a page loads and
 * sends link taps through presenter.handleUrl. It opens phone, SMS and mail links in other apps
 * and reports load errors once per view. A WebChromeClient grants permissions by origin and sends
 * new-window requests to an external viewer. The view binding is usable only between onCreateView
 * and onDestroyView.
 */
package com.torbevik.ui.registration

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentWebViewTosBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible
import nucleus.factory.RequiresPresenter

/**
 * Registration Web View Tos Fragment.
 */
@RequiresPresenter(RegistrationWebViewTosPresenter::class)
class RegistrationWebViewTosFragment : NavigationStepFragment<RegistrationWebViewTosPresenter, FragmentComponent>(), RegistrationWebViewTosPresenter.View {

    private var _binding: FragmentWebViewTosBinding? = null
    /**
     * The !! makes any access outside the onCreateView to onDestroyView window throw instead of
     * returning null.
     */
    private val binding get() = _binding!!

    /**
     * Limits handleLoadingError to one message per created view; it is reset in onViewCreated.
     */
    private var wasErrorMessageShown: Boolean = false

    /**
     * Stays null until setWebViewUrl runs, so any permission request arriving before that is
     * denied.
     */
    private var tosPageUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the abort item never appears.
        this.setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        _binding = FragmentWebViewTosBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.registration_abort_menu, menu)
        menu.applyBranding()
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // When the fragment is detached, the abort dialog is not requested.
        activity ?: return super.onOptionsItemSelected(item)
        when (item.itemId) {
            R.id.menu_abort -> presenter.showExitMessage()
            else -> print("RegistrationWebViewTosFragment onOptionsItemSelected id not found")
        }
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // The fragment object can outlive its view, so the flag is cleared for each new view so
        // that its first error can show a message again.
        wasErrorMessageShown = false

        binding.tosWebView.settings.javaScriptEnabled = true
        binding.tosWebView.settings.allowFileAccess = true
        binding.tosWebView.settings.setAllowUniversalAccessFromFileURLs(true)
        binding.tosWebView.settings.setSupportZoom(false)
        // Multiple-window support must be on for the WebView to call onCreateWindow below when a
        // page opens a new window.
        binding.tosWebView.settings.setSupportMultipleWindows(true)
        binding.tosWebView.settings.domStorageEnabled = true

        binding.tosWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The overlay is hidden when any page finishes and shown again in onPageStarted,
                // so it tracks every navigation, not just the first load.
                binding.loadingOverlay.gone()
                TytoLogger.d(
                    TytoModule.TytoModuleLogin,
                    "RegistrationWebViewTosFragment tosWebView onPageFinished-$url",
                )
            }

            @Suppress("DEPRECATION")
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                // Both error callbacks, the older one and the request-based one, feed the same
                // one-time handler. The request-based one is also reported for failing
                // subresources, not only the main page.
                handleLoadingError()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                handleLoadingError()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.loadingOverlay.visible()
                TytoLogger.d(
                    TytoModule.TytoModuleLogin,
                    "RegistrationWebViewTosFragment tosWebView onPageStarted-$url",
                )
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    if (presenter.handleUrl(url)) {
                        if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("smsto:") || url.startsWith("mailto:") || url.startsWith("mms:") || url.startsWith("mmsto:")) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            @Suppress("TooGenericExceptionCaught")
                            try {
                                startActivity(intent)
                            } catch (ignore: ActivityNotFoundException) {
                            }
                            return true
                        }
                    } else {
                        return true
                    }
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        binding.tosWebView.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                // All requested resources are granted at once, and only when isTosPageOrigin
                // matches; every other origin is denied outright.
                if (isTosPageOrigin(request.origin)) {
                    request.grant(request.resources)
                } else {
                    request.deny()
                }
            }

            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                // The target URL comes from the hit test of the last touched link; when that is
                // null, an empty URI is parsed.
                val result = view?.hitTestResult
                val data = result?.extra
                val context: Context? = view?.context
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(data.orEmpty()))
                if (context != null) {
                    @Suppress("TooGenericExceptionCaught")
                    try {
                        context.startActivity(browserIntent)
                    } catch (ignore: ActivityNotFoundException) {
                    }
                }
                // Returning false tells the WebView that no new window was created, so the page
                // stays in place while the link opens outside.
                return false
            }
        }
    }

    override fun onBackpressed(): Boolean {
        // Steps back in the WebView history when possible. It reports true even on the first page,
        // where nothing moves.
        if (binding.tosWebView.canGoBack()) {
            binding.tosWebView.goBack()
        }
        return true
    }

    override fun setWebViewUrl(url: String) {
        // The URI is stored before loading, so permission requests from the page can already be
        // matched.
        tosPageUri = Uri.parse(url)
        binding.tosWebView.loadUrl(url)
    }

    private fun isTosPageOrigin(origin: Uri?): Boolean {
        val page = tosPageUri ?: return false
        // A page without a host, such as a file URL, never matches any origin.
        if (origin == null || page.host.isNullOrEmpty()) {
            return false
        }
        // Scheme and host are compared ignoring case, while the port is compared exactly.
        // Uri.getPort() returns -1 when no port is written, so an https page with no port does not
        // match an origin written with :443.
        return origin.scheme.equals(page.scheme, ignoreCase = true) &&
            origin.host.equals(page.host, ignoreCase = true) &&
            origin.port == page.port
    }

    override fun presenterComponent(): FragmentComponent {
        val appComponent = TorbeVikApplication.appComponent
        // The fragment component is derived from the application component through two plus()
        // steps.
        return appComponent.plus().plus()
    }

    override fun onPause() {
        super.onPause()
        // The WebView's onPause and onResume are forwarded so its processing stops and restarts
        // with the fragment.
        binding.tosWebView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.tosWebView.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is destroyed while the binding still points to it; after _binding is nulled
        // it can no longer be reached.
        binding.tosWebView.destroy()
        _binding = null
    }

    private fun handleLoadingError() {
        if (wasErrorMessageShown) {
            return
        }
        wasErrorMessageShown = true
        // Shows the presenter's content-not-available message only for the first error on this
        // view.
        presenter.showContentNotAvailableMessage()
    }

    /**
     * Delegates to the presenter, so this fragment's screen name is also what RegistrationActivity
     * reports while it is current.
     */
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames? = presenter.getAnalyticsScreenName()
}
