/*
 * Runs one consent step of a navigation flow, with an agree checkbox, an optional location
 * section, a hidden consent panel holding a WebView and an optional general-consent web page. The
 * presenter supplies the patient, the feature switches, the location and the URLs, and receives
 * next, back, close and changeLocation calls. The primary button is enabled only when
 * validateInputs finds the checkbox ticked and, if geolocation is on, a location with a non-empty
 * country code and country name. The read-more link opens the consent panel, and onBackPressed
 * closes it before any other back handling. The location section is rebuilt on every onStart, not
 * only when the view is created.
 */
package com.torbevik.ui.main

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CheckBox
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.longNameOrFullName
import com.torbevik.databinding.FragmentGeneralConsentBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.dialog.NativeStringBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.isVisible
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.helper.wrapSpannable
import com.torbevik.utils.AccessibilityUtils
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.ActivityUrlBuilder
import java.net.URISyntaxException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import nucleus.factory.RequiresPresenter

@RequiresPresenter(GeneralConsentPresenter::class)
class GeneralConsentFragment : NavigationStepFragment<GeneralConsentPresenter, FragmentComponent>(),
    GeneralConsentPresenter.View {

    /**
     * Backing field for the view binding, set in onCreateView and cleared in onDestroyView;
     * reading `binding` outside that window throws a NullPointerException.
     */
    private var _binding: FragmentGeneralConsentBinding? = null
    private val binding: FragmentGeneralConsentBinding
        get() = _binding!!

    /**
     * Plain field, not written to the saved-state Bundle; initUI redraws the checkbox from it
     * whenever the view is created.
     */
    private var isAgreeCheckboxChecked = false

    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent.plus().plus()

    /**
     * Returns true on every path. With back disabled and the panel hidden the press is swallowed.
     * A visible panel is closed even when back is disabled, and the up arrow goes back to the
     * presenter's setting. Only otherwise does presenter.back() run.
     */
    fun onBackPressed(): Boolean {
        if (!presenter.shouldEnableBackButton() && !binding.clConsent.isVisible()) {
            return true
        }
        if (binding.clConsent.isVisible()) {
            binding.clConsent.gone()
            (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(presenter.shouldEnableBackButton())
            return true
        }
        presenter.back()

        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGeneralConsentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("")
        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvConfirmDetails)
        initUI()
    }

    override fun onStart() {
        super.onStart()
        // Runs after onViewCreated and again each time the fragment restarts, so the location row
        // and button state are refreshed after returning to this screen.
        reloadLocation()
    }

    private fun initUI() {
        // LinkMovementMethod makes the spans in the text clickable; the transparent highlight
        // hides the tap colour.
        binding.tvAgreeDescription.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreeDescription.highlightColor = Color.TRANSPARENT
        binding.tvAgreeDescription.text = wrapSpannable(
            getTytoString(R.string.GENERAL_CONSENT_CONSENT_SHARE_DATA),
            getTytoString(R.string.GENERAL_CONSENT_CONSENT_READ_MORE)
        ) {
            // Shows the consent panel and turns on the up arrow; onBackPressed undoes both.
            binding.clConsent.visible()
            (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        // Announces the whole row to accessibility services as an unchecked CheckBox; check()
        // keeps that state current after each toggle.
        AccessibilityUtils.setAccessibility(
            view = binding.clAgreeCheckbox,
            className = CheckBox::class.java.name,
            isChecked = false
        )
        // The row forwards a tap to the image only when accessibility is enabled; otherwise only
        // the image toggles.
        binding.clAgreeCheckbox.onClick {
            if (AccessibilityUtils.isAccessibilityEnabled())
                binding.ivAgreeCheck.performClick()
        }

        // Each tap flips the field, redraws the box and recomputes whether the primary button is
        // enabled.
        binding.ivAgreeCheck.onClick {
            isAgreeCheckboxChecked = !isAgreeCheckboxChecked
            check(isAgreeCheckboxChecked)
            validateInputs()
        }
        check(isAgreeCheckboxChecked)

        // With no patient, the name is filled in with an empty string.
        binding.tvDescription.text = getTytoString(
            R.string.GENERAL_CONSENT_PAGE_DESCRIPTION,
            presenter.getPatient()?.longNameOrFullName() ?: ""
        )

        initConsentUI()
        initGeneralConsentWebViewUI()

        // Reports the click to analytics before advancing; whether the button is enabled is set
        // only by validateInputs.
        binding.buttonHolder.primaryButton().onClick {
            TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.ONLINE_FLOW,
                AnalyticsActionNames.CONFIRM_CONSENT_BUTTON,
                getAnalyticsScreenName()
            )
            presenter.next()
        }

        binding.buttonHolder.secondaryButton().setVisibleAndGone(presenter.enableClose())
        binding.buttonHolder.secondaryButton().onClick {
            TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.ONLINE_FLOW,
                AnalyticsActionNames.CLOSE_CONSENT_BUTTON,
                getAnalyticsScreenName()
            )
            presenter.close()
        }
    }

    /**
     * Clearing first means a repeated call does not stack panels. inflate with a root attaches the
     * layout and returns clConsent itself, so findViewById searches inside the panel.
     */
    private fun initConsentUI() {
        binding.clConsent.removeAllViews()
        val consentLayout = LayoutInflater.from(context).inflate(R.layout.view_agree_share_info, binding.clConsent)
        val webView = consentLayout.findViewById<WebView>(R.id.webView_consent)
        // JavaScript must be on for the resize call that onPageFinished injects.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Reports the rendered content height to the page's AndroidBridge
                view?.loadUrl("javascript:AndroidBridge.resize(document.body.scrollHeight)")
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null && url.isNotEmpty()) {
                    if (url.endsWith(".pdf")) {
                        openPdf(url)
                        return true
                    }
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        }
                        webView.context.startActivity(intent)
                        return true
                    }
                }

                return super.shouldOverrideUrlLoading(view, url)
            }

            // Request-based overload. The PDF test uses the whole URI string, so "doc.pdf?v=1" is
            // not treated as a PDF. http and https load inside the WebView, and every other scheme
            // is parsed as an intent.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url: Uri? = request?.url
                if (url.toString().endsWith(".pdf")) {
                    openPdf(url.toString())
                    return true
                }

                if (url?.scheme == "http" || url?.scheme == "https") {
                    return super.shouldOverrideUrlLoading(view, request)
                }

                try {
                    // URI_INTENT_SCHEME also accepts intent: URIs. Adding BROWSABLE and clearing
                    // component and selector means only activities that declare the browsable
                    // category are matched. The method returns true even when nothing resolves, so
                    // such a link then does nothing.
                    val intent = Intent.parseUri(url.toString(), Intent.URI_INTENT_SCHEME)
                    // Links from page content may only open browsable targets
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    if (intent.resolveActivity(webView.context.packageManager) != null) {
                        webView.context.startActivity(intent)
                    }
                    return true
                } catch (e: URISyntaxException) {
                    TytoLogger.e(TytoModule.TytoModuleGeneral, e.message)
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            private fun openPdf(uri: String) {
                val parameters = ActivityUrlBuilder("tyto://external_uri/{external_uri}") {
                    parameter("mime_type", "application/pdf")
                    parameter("external_uri", uri)
                }
                TorbeVikApplication.instance.dispatcher.dispatchUrl(parameters.prepare())
            }
        }
        // Two content sources. "message" holds a string resource id as text, expanded with
        // "message_params" and Base64-decoded into a URL. Otherwise "msg_web_view_content" holds
        // URL-encoded HTML. If neither yields content, the WebView stays empty.
        val message = arguments?.get("message");
        if (arguments?.containsKey("message") == true && message != null) {
            // A value that is not an integer throws NumberFormatException here.
            val stringId = Integer.parseInt(message.toString());
            val params = arguments?.get("message_params")?.toString()
            val consentContent = NativeStringBuilder.getStringWith(
                webView.context,
                stringId,
                params
            )
            if (consentContent != null) {
                webView.loadUrl(
                    String(
                        Base64.decode(
                            consentContent,
                            Base64.DEFAULT
                        ), StandardCharsets.UTF_8
                    )
                )
            }
        } else {
            var contentHtml = arguments?.get("msg_web_view_content")?.toString() ?: ""

            if (contentHtml.isNotEmpty()) {
                // URLDecoder turns "+" into a space and "%3C" into "<", so "a+%3Cb%3E" becomes "a
                // <b>".
                contentHtml = URLDecoder.decode(contentHtml, "UTF-8")
                if (webView.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    // Under a right-to-left layout, the content is wrapped in a body with
                    // dir="rtl" so the text runs right to left.
                    contentHtml = "<body dir=\"rtl\">$contentHtml</body>"
                }
                webView.loadDataWithBaseURL(null, contentHtml, "text/html", "UTF-8", null)
            }
        }
    }

    /**
     * Draws the box through its background drawable, tinted with the branding colour when checked
     * and untinted otherwise. It then syncs the accessibility state. It does not change
     * isAgreeCheckboxChecked.
     */
    private fun check(checked: Boolean) {
        if (checked) {
            val color = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
            binding.ivAgreeCheck.setImageBitmap(null)
            binding.ivAgreeCheck.setBackgroundResource(R.drawable.ic_checkbox_selected_filled)
            binding.ivAgreeCheck.backgroundTintList = ColorStateList.valueOf(color)
        } else {
            binding.ivAgreeCheck.setImageBitmap(null)
            binding.ivAgreeCheck.setBackgroundResource(R.drawable.ic_check_box_not_selected_background)
            binding.ivAgreeCheck.backgroundTintList = null
        }
        AccessibilityUtils.setAccessibility(
            view = binding.clAgreeCheckbox,
            className = CheckBox::class.java.name,
            isChecked = checked
        )
    }

    /**
     * Hides the whole section when the presenter disables geolocation. Both the edit text and the
     * edit icon call presenter.changeLocation().
     */
    private fun initLocationUI() {
        if (!presenter.enableVisitGeoLocation()) {
            binding.clVisitGeolocation.gone()
            return
        }
        binding.tvCurrentLocationEdit.onClick { changeLocation() }
        binding.ivCurrentLocationEdit.onClick { changeLocation() }
        binding.clVisitGeolocation.visible()
        val location = presenter.getLastLocation()
        if (location != null && location.countryCode.isNotEmpty()
            && location.countryName.isNotEmpty()
        ) {
            binding.tvCurrentLocationName.visible()
            binding.tvCurrentLocation.visible()
            binding.tvCurrentLocationNone.gone()
            binding.tvCurrentLocationEdit.gone()
            binding.ivCurrentLocationEdit.visible()
            // A "US" location shows its state; any other country code, such as "NO", shows
            // countryName.
            if (location.countryCode == "US") {
                binding.tvCurrentLocationName.text = location.state
            } else {
                binding.tvCurrentLocationName.text = location.countryName
            }
            validateInputs()
        } else {
            binding.tvCurrentLocationName.gone()
            binding.tvCurrentLocation.gone()
            binding.tvCurrentLocationNone.visible()
            binding.tvCurrentLocationEdit.visible()
            binding.ivCurrentLocationEdit.gone()
        }
    }

    private fun changeLocation() = presenter.changeLocation()

    private fun reloadLocation() = initLocationUI()

    /**
     * Applies the same location test as initLocationUI. For example, with geolocation on and the
     * box ticked, a location with an empty countryName still leaves the button disabled.
     */
    private fun validateInputs() {
        val validLocation = if (presenter.enableVisitGeoLocation()) {
            val location = presenter.getLastLocation()
            location != null && location.countryCode.isNotEmpty() && location.countryName.isNotEmpty()
        } else {
            true
        }
        val inputsValid = isAgreeCheckboxChecked && validLocation
        binding.buttonHolder.primaryButton().isEnabled = inputsValid
    }

    private fun initGeneralConsentWebViewUI() {
        val webUrl = presenter.generalConsentWebUrl()
        // An empty URL or a disabled feature hides the web view. A plain WebViewClient keeps link
        // navigation inside this view.
        if (webUrl.isEmpty() || !presenter.enableGeneralConsentWebView()) {
            binding.wvGeneralConsent.gone()
            return
        }
        binding.wvGeneralConsent.visible()
        binding.wvGeneralConsent.settings.javaScriptEnabled = true
        binding.wvGeneralConsent.settings.domStorageEnabled = true
        binding.wvGeneralConsent.webViewClient = WebViewClient()
        binding.wvGeneralConsent.loadUrl(webUrl)
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.GENERAL_CONSENT
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    companion object {
        /**
         * The extras become the arguments that initConsentUI reads: "message", "message_params"
         * and "msg_web_view_content".
         */
        fun newInstance(extras: Bundle?) = GeneralConsentFragment().apply { arguments = extras }
    }
}
