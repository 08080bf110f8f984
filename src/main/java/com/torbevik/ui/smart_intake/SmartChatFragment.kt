/*
 * Hosts a chat page in a WebView and hands nearly every decision to the presenter. Console
 * messages and load errors from the WebView, and strings the page's script posts through a
 * JavaScript bridge, all go to the presenter. The presenter drives this view back through the View
 * interface: it loads the URL, runs scripts, sets the title and menu, shows toasts and reveals the
 * chat-finished panel. Each device connection callback updates the shown device state before it
 * tells the presenter. The binding exists only from onCreateView to onDestroyView, and any use of
 * `binding` outside that span throws.
 */
package com.torbevik.ui.smart_intake

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentSmartChatBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.ui.base.DeviceStateNavigationStepFragment
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.reportPairDeviceAnalytics
import com.torbevik.ui.widget.device_connection.DeviceConnectionState
import com.torbevik.ui.widget.notification.ToastBuilder
import com.torbevik.utils.getColorCompat

import kotlin.math.max

import nucleus.factory.RequiresPresenter

@RequiresPresenter(SmartChatPresenter::class)
class SmartChatFragment : DeviceStateNavigationStepFragment<SmartChatPresenter, FragmentComponent>(), SmartChatPresenter.View {

    /** Backing property for binding */
    private var _binding: FragmentSmartChatBinding? = null

    /**
     * Returns the binding reference, valid from [onCreateView] to [onDestroyView].
     */
    private val binding get() = _binding!!

    /**
     * Created in onViewCreated and destroyed and cleared in onDestroyView, so showToast does
     * nothing while it is null.
     */
    private var toastBuilder: ToastBuilder? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSmartChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        presenter.reattachChatViewIfNeeded(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(presenter.getDefaultToolbarTitle())

        toastBuilder = ToastBuilder(context, binding.root)

        // WebView Configurations
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true

        // The presenter's return value is passed back to the WebView, which treats true as meaning
        // the message was handled.
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                return presenter.onConsoleMessage(consoleMessage)
            }
        }
        // HTTP and load errors are forwarded unchanged, and because a client is set, links open
        // inside this WebView.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                presenter.onReceivedHttpError(view, request, errorResponse)
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                presenter.onReceivedError(view, request, error)
            }
        }

        // The view is made focusable in touch mode and takes focus so that it can accept keyboard
        // input for the chat.
        binding.webView.isFocusable = true
        binding.webView.isFocusableInTouchMode = true
        binding.webView.requestFocus()
        // The page calls postMessage on a WebView background thread, so the work is posted to the
        // main thread before it reaches the presenter.
        binding.webView.addJavascriptInterface(object : Any() {
            @JavascriptInterface
            fun postMessage(data: String) {
                // The view is captured now and compared by identity inside the posted block. A
                // message that arrives after onDestroyView, or after the view has been recreated,
                // is dropped instead of being handled.
                val webView = _binding?.webView ?: return
                webView.post {
                    // Messages from the page are only handled while the web view is shown
                    if (_binding?.webView === webView && webView.isVisible)
                        presenter.handleMessage(data)
                }
            }
        }, "tytoAndroidBridge")

        // The button only becomes reachable once showChatFinishedContinuePanel makes its holder
        // visible.
        binding.chatFinishedButtonHolder.primaryButton().onClick {
            presenter.continueFromChatFinished()
        }

        // Pads the bottom by the keyboard height so the content stays above the keyboard: an 800
        // px keyboard gives 800 px of padding, and a hidden keyboard gives 0. The insets are
        // returned unconsumed so that children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val imeInset = insets.getInsets(WindowInsetsCompat.Type.ime())
            v.setPadding(0, 0, 0, max(imeInset.bottom, 0))
            insets
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // The same check runs in onPrepareMenu, so the skip item exists only when this branch
        // inflates it.
        if (presenter.showsDeviceToolbarMenu()) {
            super.onCreateMenu(menu, menuInflater)
        } else {
            menuInflater.inflate(R.menu.skip, menu)
            menu.findItem(R.id.skip).setTitle(presenter.getMenuTitle())
            menu.applyBranding()
        }
    }

    override fun onPrepareMenu(menu: Menu) {
        if (!presenter.showsDeviceToolbarMenu())
            // This runs again after invalidateMenu, so a change to shouldHideSkip shows or hides
            // the item.
            menu.findItem(R.id.skip)?.isVisible = !presenter.shouldHideSkip

        super.onPrepareMenu(menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Skip consumes the event, and every other item falls through to the base class.
        if (menuItem.itemId == R.id.skip) {
            presenter.skipChat()
            return true
        }

        return super.onMenuItemSelected(menuItem)
    }

    override fun setupWebview(url: String) {
        binding.webView.loadUrl(url)
    }

    override val fragmentContext: Context? get() {
        return context
    }

    override val hostFragmentManager: FragmentManager? get() {
        // Returns null when the fragment is not attached, because childFragmentManager throws in
        // that state.
        return if (isAdded) childFragmentManager else null
    }

    override fun invalidateMenu() {
        // Causes onCreateMenu and onPrepareMenu to run again with the presenter's current state.
        activity?.invalidateOptionsMenu()
    }

    override fun updateTitle(title: String?) {
        // A null title is shown as empty text.
        setToolbarTitle(title ?: "")
    }

    override fun finishLeaveChat() {
        // Routes this View callback back into the presenter's own handler.
        presenter.finishLeaveChat()
    }

    override fun runScriptInsideWebView(script: String) {
        // Any result of the script is ignored.
        binding.webView.evaluateJavascript(script) { }
    }

    override fun triggerDevicePairingClick() {
        reportPairDeviceAnalytics(currentDeviceState, "Click")
        presenter.showPairingScreen()
    }

    override fun showChatFinishedContinuePanel() {
        // The presenter sets up the panel before it is made visible.
        presenter.prepareChatFinishedPanel()
        binding.chatFinishedButtonHolder.visibility = View.VISIBLE
    }

    override fun showToast(text: String) {
        // Shows a branded toast for 5000 ms.
        toastBuilder?.setText(text)
            ?.setIcon(R.drawable.ic_td_toast_icon)
            ?.setDuration(5000L)
            ?.setBranded(true)
            ?.setTextPadding(4)
            ?.setBackgroundColor(getColorCompat(R.color.primary_tyto_black))
            ?.setTextColor(getColorCompat(R.color.white_100))
            ?.show()
    }

    override fun onDeviceOnline(isUpdated: Boolean) {
        // The shown device state is updated before the presenter hears about the change, and the
        // same isUpdated flag is passed on.
        updateDeviceState(DeviceConnectionState.CONNECTED, isUpdated)
        presenter.onDeviceOnline(isUpdated)
    }

    override fun onDeviceOffline(isUpdated: Boolean) {
        updateDeviceState(DeviceConnectionState.DISCONNECTED, isUpdated)
        presenter.onDeviceOffline(isUpdated)
    }

    override fun onDeviceError(isUpdated: Boolean) {
        updateDeviceState(DeviceConnectionState.INCOMPATIBLE, isUpdated)
        presenter.onDeviceError(isUpdated)
    }

    override fun onDeviceConnecting(isUpdated: Boolean) {
        updateDeviceState(DeviceConnectionState.CONNECTING, isUpdated)
        presenter.onDeviceConnecting(isUpdated)
    }

    override fun onDeviceConnectionLost(isUpdated: Boolean) {
        // No state is set directly here: the presenter is asked to refresh the device status
        // instead.
        presenter.updateDeviceStatus()
        presenter.onDeviceConnectionLost(isUpdated)
    }

    override fun onDestroyView() {
        // The toast is destroyed before super runs, and the binding is cleared only afterwards so
        // that it stays usable while super.onDestroyView executes.
        toastBuilder?.destroy()
        toastBuilder = null
        super.onDestroyView()
        _binding = null
    }

    override fun presenterComponent(): FragmentComponent {
        // Builds the component for the presenter from the application-wide component.
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames? {
        return presenter.getAnalyticsScreenName()
    }
}
