/*
 * Shows the page from the item's web_view_url key in a JavaScript-enabled WebView inside a
 * borderless alert dialog. A progress bar shows until the first page finishes. After that the
 * close icon appears and the page is asked to report its scroll height to AndroidBridge.resize.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torbevik.core.extensions.decodeOrNull
import com.torbevik.databinding.DialogCloseableWebViewBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.RingtoneHelper

class CloseableWebViewDialog(
    context: Context,
    item: TytoDialogItem,
    dispatcher: IActionDispatcher,
    ringtoneHelper: RingtoneHelper,
) : TytoBaseAlertDialog(context, item, dispatcher, ringtoneHelper) {

    /**
     * Ready before init runs, because property initializers and init blocks execute in declaration
     * order.
     */
    private val binding = DialogCloseableWebViewBinding.inflate(layoutInflater)

    init {
        setView(binding.root)

        binding.closeImageView.onClick { dismiss() }
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.webView.settings.javaScriptEnabled = true
        // Navigation inside the web view is blocked once the first page has loaded
        var allowUrlOverriding = false
        binding.webView.webViewClient = object : WebViewClient() {
            @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                view?.loadUrl("javascript:AndroidBridge.resize(document.body.scrollHeight)")
                binding.progressBar.gone()
                binding.closeImageView.visible()
                // Set only after the first finish, so redirects during the initial load still go
                // through: shouldOverrideUrlLoading returns false until then.
                allowUrlOverriding = true
            }

            // Returning true cancels the load and nothing else handles the URL, so later link taps
            // are dropped.
            @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) =
                allowUrlOverriding
        }
        // If the key is missing, nothing loads, onPageFinished never fires and the close icon
        // stays hidden.
        item.extractedKeys["web_view_url"]?.let { webViewUrl ->
            val url = webViewUrl.decodeOrNull().orEmpty()

            binding.webView.loadUrl(url)
        }
        BrandingHelper.getInstance().applyBranding(binding.root)
    }
}
