package com.torbevik.ui.base

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.viewbinding.ViewBinding
import com.torbevik.TorbeVikApplication
import com.torbevik.di.FragmentComponent
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible

/**
 * A navigation step fragment that shows a web page: JavaScript and DOM storage are on, the loading
 * overlay shows while a page loads, [pageScript] runs on each loaded page, the page reaches
 * [javascriptBridge] as window.tytoAndroidBridge, and the WebView is destroyed with the view.
 */
abstract class WebViewStepFragment<P : NavigationStepPresenter<*, *>, B : ViewBinding> :
    NavigationStepFragment<P, FragmentComponent>() {

    private var _binding: B? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    protected val binding get() = _binding!!

    protected var pageScript: String? = null

    protected abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): B

    protected abstract fun webView(binding: B): WebView

    /**
     * The view shown while a page loads; null where the layout has none.
     */
    protected open fun loadingOverlay(binding: B): View? = null

    /**
     * Its calls arrive on a WebView thread; hand them on with [postToView].
     */
    protected open fun javascriptBridge(): Any? = null

    protected open fun onPageFinished(view: WebView) {}

    /**
     * True when the fragment takes the navigation over and the WebView does not load [url].
     */
    protected open fun shouldOverrideUrlLoading(url: Uri): Boolean = false

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val webView = webView(binding)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                _binding?.let { loadingOverlay(it) }?.visible()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                if (view != null) {
                    pageScript?.takeIf { it.isNotBlank() }?.let {
                        view.evaluateJavascript("javascript:(function() { $it })();", null)
                    }
                    this@WebViewStepFragment.onPageFinished(view)
                }
                _binding?.let { loadingOverlay(it) }?.gone()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url ?: return false
                return this@WebViewStepFragment.shouldOverrideUrlLoading(url)
            }
        }
        javascriptBridge()?.let { webView.addJavascriptInterface(it, "tytoAndroidBridge") }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Runs [action] on the main thread while the view lives.
     */
    protected fun postToView(action: () -> Unit) {
        _binding?.let { webView(it) }?.post { action() }
    }

    override fun onDestroyView() {
        webView(binding).destroy()
        super.onDestroyView()
        _binding = null
    }
}
