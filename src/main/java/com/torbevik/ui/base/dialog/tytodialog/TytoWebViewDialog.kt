/*
 * Shows a dialog whose body is a WebView. When the dialog appears, the WebView loads either a URL
 * built from a numeric message key or URL-encoded HTML. The init block places the WebView in the
 * shared template and installs a client. The client sends PDF links to the app's route dispatcher,
 * hands non-web schemes to other apps and leaves http and https to the WebView.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.base.dialog.NativeStringBuilder
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.RingtoneHelper
import java.net.URISyntaxException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class TytoWebViewDialog @JvmOverloads constructor(
    context: Context,
    item: TytoDialogItem,
    dispatcher: IActionDispatcher,
    ringtoneHelper: RingtoneHelper
) : TytoBaseCustomDialog(context, item, dispatcher, ringtoneHelper) {

    /**
     * Height is always measured as exactly minHeight, whatever the parent offers; width keeps the
     * parent's spec.
     */
    private val webView = object : WebView(context) {

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(minHeight, MeasureSpec.EXACTLY))
        }
    }

    /**
     * Half the screen height, e.g. 1000 px on a 2000 px display. It is declared after webView, but
     * onMeasure reads it only after init has run.
     */
    private var minHeight = (Resources.getSystem().displayMetrics.heightPixels * 0.5f).toInt()

    init {
        val view = layoutInflater.inflate(R.layout.dialog_custom_template, null)
        val tytoContent = view.findViewById<ViewGroup>(R.id.tytoContent)!!

        webView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        tytoContent.addView(webView)

        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val uri = request?.url
                if (uri.toString().endsWith(".pdf")) {
                    openPdf(uri.toString())
                    return true
                }

                // Non-http(s) links are parsed as intent URIs, with the component and selector
                // cleared and URI grant flags stripped, so only a system-chosen browsable activity
                // can open them. The load is consumed even when nothing resolves.
                if (uri?.scheme != "http" && uri?.scheme != "https") {
                    try {
                        val intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                        if (intent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(intent)
                        }
                        return true
                    } catch (e: URISyntaxException) {
                        // An unparsable URI is logged and falls through to default handling.
                        TytoLogger.e(TytoModule.TytoModuleGeneral, e.message)
                    }
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // After each load, the body's scroll height is passed to a script object named
                // AndroidBridge.
                view?.loadUrl("javascript:AndroidBridge.resize(document.body.scrollHeight)")
            }

            @Suppress("OVERRIDE_DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Null or empty URLs get default handling, PDFs go to openPdf, and other
                // non-http(s) links open via ACTION_VIEW in a new task, consumed even if
                // unresolved.
                val link = url ?: return super.shouldOverrideUrlLoading(view, url as String?)
                if (link.isEmpty()) return super.shouldOverrideUrlLoading(view, url)

                if (link.endsWith(".pdf")) {
                    openPdf(link)
                    return true
                }

                // force openning url in Native if not a link
                if (!link.startsWith("http://") && !link.startsWith("https://")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                    return true
                }

                return super.shouldOverrideUrlLoading(view, link)
            }

            fun openPdf(uri: String) {
                // The PDF address becomes a route parameter with a PDF MIME type and is dispatched
                // through the application instead of loading here.
                ActivityUrlBuilder("tyto://external_uri/{external_uri}") {
                    parameter("mime_type", "application/pdf")
                    parameter("external_uri", uri)
                }.prepare()
                    .let { TorbeVikApplication.instance.dispatcher.dispatchUrl(it) }
            }
        }
        setView(view)

        setOnShowListener {
            speakText()

            // A non-empty message key wins; otherwise the HTML content key is used, and with
            // neither the WebView stays empty.
            val urlData = item.extractedKeys["message"]
            if (urlData.isNullOrEmpty()) {
                val contentData = item.extractedKeys["msg_web_view_content"]
                if (contentData.isNullOrEmpty()) return@setOnShowListener

                val content = contentData.let { URLDecoder.decode(it, "UTF-8") }
                    .let { if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) "<body dir=\"rtl\">$it</body>" else it }
                webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
                return@setOnShowListener
            }

            // The message value must be an integer id; the string built from it with
            // message_params is Base64-decoded as UTF-8 and loaded as the URL.
            item.extractedKeys["message"]
                ?.let { NativeStringBuilder.getStringWith(context, it.toInt(), item.extractedKeys["message_params"]) }
                ?.let { webView.loadUrl(String(Base64.decode(it, Base64.DEFAULT), StandardCharsets.UTF_8)) }

        }
    }

    /**
     * In case the web view content has own title.
     */
    override fun setTitle() {

        // A title like Terms%20of+use decodes to Terms of use, as URLDecoder turns both %20 and +
        // into spaces.
        val title = item.extractedKeys["msg_web_title"]
        if (title.isNullOrEmpty()){
            super.setTitle()
            return
        }
        setCustomTitle(title.let { URLDecoder.decode(title, "UTF-8") })
    }


    override fun setContent() {
        //do nothing. webView is set in constructor.
    }
}
