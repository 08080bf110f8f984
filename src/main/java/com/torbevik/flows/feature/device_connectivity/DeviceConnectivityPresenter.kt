/*
 * Presenter for the device connectivity screen, which chooses one of four screen states (pairing
 * in progress, connected, not connected, never paired) from settings and the device manager. Once
 * a view is attached it subscribes to String status events from RxBus and redraws the screen as
 * connection status changes. Button handlers route to pairing, retry or leaving toward the partner
 * app. The last status is kept in deviceStatus, shared by the bus callback and the handlers.
 * Leaving always logs out first, then returns to login and may dispatch an external app URL with a
 * success or fail result.
 */
package com.torbevik.flows.feature.device_connectivity

import android.util.Base64
import com.google.gson.Gson
import com.torbevik.R
import com.torbevik.core.executor.Executor
import com.torbevik.data.RxBus
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.device.DevicePairingController
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.login.LoginManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.ApiCheckPresenter
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.router.IActionDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import kotlin.math.roundToLong

/**
 * Fail value sent to the partner app when the user has devices but none is connected.
 */
private const val PAIR_RESULT_STATUS_NOT_CONNECTED = "not_connected"

/**
 * Fail value sent to the partner app when the user has no devices at all.
 */
private const val PAIR_RESULT_STATUS_NOT_PAIRED = "not_paired"

class DeviceConnectivityPresenter : ApiCheckPresenter<DeviceConnectivityPresenter.View>() {
    
    @Inject
    lateinit var deviceManager: DeviceManager
    @Inject
    lateinit var devicePairingController: DevicePairingController
    @Inject
    lateinit var loginManager: LoginManager
    @Inject
    lateinit var gson: Gson
    @Inject
    lateinit var storageHelper: StorageHelper
    @Inject
    lateinit var executor: Executor
    @Inject
    lateinit var dispatcher: IActionDispatcher
    @Inject
    lateinit var settingsManager: SettingsManager
    @Inject
    lateinit var flowManager: FlowManager
    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    private var deviceStatus: String? = null
    /**
     * Held so a later setupCallback or onDestroy can dispose the subscription.
     */
    private var deviceStatusDisposable: Disposable? = null

    /**
     * Always draws the pairing state and subscribes first, then overrides the UI by case. If no
     * device was ever connected, the first visit opens pairing automatically. Later visits drop
     * the subscription and show the never-paired state. A known-connected device shows success,
     * and anything else stays on the pairing progress UI.
     */
    override fun onTakeView(view: View) {
        super.onTakeView(view)
        setUiForStartPairing()
        setupCallback()
        if (!settingsManager.wasPreviouslyConnectedToTd()) {
            setUiForNoDeviceHasEvenBeenPaired()
            if (!this.settingsManager.getWasAutoShownPairingScreen()) {
                // The flag is saved before navigating, so the pairing screen opens by itself only
                // once.
                this.settingsManager.setWasAutoShownPairingScreen(true)
                openPairDevice()
            } else {
                // Without the subscription, status events can no longer replace the never-paired
                // UI on this visit.
                unsubscribeCallback()
                setUiForNoDeviceHasEvenBeenPaired()
            }
        } else if (deviceManager.isDeviceConnected) {
            // Seeds the status because no bus event may have arrived yet, so the blue button opens
            // the partner app.
            deviceStatus = "tyto://connected"
            setUiForDeviceConnected()
        } else {
            setUiForStartPairing()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unsubscribeCallback()
    }

    /**
     * Checked in order. A connected status goes to the partner app, a never-connected history goes
     * to pairing, and anything else retries auto-pairing.
     */
    fun blueBtnClicked() {
        if (deviceStatus == "tyto://connected") {
            openPartnerApp()
        } else if (!settingsManager.wasPreviouslyConnectedToTd()) {
            openPairDevice()
        } else {
            tryAgain()
        }
    }


    /**
     * In the never-paired state this button is labelled as an exit (see
     * setUiForNoDeviceHasEvenBeenPaired), so it leads to the exit dialog instead of pairing.
     */
    fun connectToNewNetworkBtnClicked() {
        if (!settingsManager.wasPreviouslyConnectedToTd()) {
            onBackPressed()
        } else {
            connectToNewNetwork()
        }
    }

    /**
     * Only the negative button leaves for the partner app; the positive one just keeps the user
     * here.
     */
    fun onBackPressed() {
        // An empty stored name falls back to the default partner app name in both dialog strings.
        val currentPartnerApp = storageHelper.lastOrgPartnerApp.let {
            if (it.isEmpty()) getTytoString(R.string.PARTNER_APP_DEFAULT_NAME)
            else it
        }
        val dialog = DialogUrlBuilder("tyto://device_connectivity_exit_config") {
            title(R.string.DEEPLINK_EXIT_TITLE)
            fullTextMessage(getTytoString(R.string.DEEPLINK_EXIT_SUBTITLE, currentPartnerApp))
            parameter("positive_button_text", R.string.DEEPLINK_EXIT_CONTINUE)
            parameter("negative_button_text", getTytoString(R.string.DEEPLINK_EXIT_EXIT, currentPartnerApp))
        }
        dialogRegistry.show(dialog) { action ->
            if (action == DialogStepAction.NEGATIVE) {
                openPartnerApp()
            }
        }
    }

    /**
     * Disposes any earlier subscription before subscribing, so repeated calls never stack
     * listeners. Events are handled on the main thread because they touch the view.
     */
    private fun setupCallback() {
        unsubscribeCallback()
        deviceStatusDisposable =
                RxBus.listen(String::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { status ->
                    deviceStatus = status
                    // Every event is stored before branching, so the button handlers see even
                    // "connecting". Any unrecognised string shows the not-connected UI.
                    when (deviceStatus) {
                        // While connecting the current UI is kept
                        "tyto://connecting" -> {
                        }
                        "tyto://connected" -> {
                            setUiForDeviceConnected()
                        }
                        "tyto://disconnected" -> {
                            // A disconnect shows the retry UI only if a device was ever connected
                            // before, otherwise the never-paired UI.
                            if (settingsManager.wasPreviouslyConnectedToTd()) {
                                setUiForDeviceNotConnected()
                            } else {
                                setUiForNoDeviceHasEvenBeenPaired()
                            }
                        }
                        else -> setUiForDeviceNotConnected()
                    }
                }
    }


    private fun setUiForStartPairing() {
        // The controller's animation time is scaled by 1000 and rounded, so 2.5 becomes 2500.
        view?.setupProgress((devicePairingController.connectionAnimationTime * 1000).roundToLong())

        // With no stored SSID, the subtitle is formatted with an empty string.
        val subtitleText = getLastSSID() ?: ""
        changeUi(
                R.string.DL_CONNECTIVITY_TITLE,
                getTytoString(R.string.DL_CONNECTIVITY_SUBTITLE, subtitleText),
                isPairingLayoutIsVisible = true,
                isImageIsVisible = false,
                isLottieVisible = false,
                isBlueBtnVisible = false,
                isConnectToANewNetworkBtnVisible = true,
                isConnectToANewNetworkTextBtnVisible = false,
                isBackBtnVisible = true
        )
    }

    /**
     * The back button is hidden here, which leaves the blue button as the way out.
     */
    private fun setUiForDeviceConnected() {
        val partnerApp = getPartnerApp().let { if (it.isEmpty()) getTytoString(R.string.PARTNER_APP_DEFAULT_NAME) else it }
        changeUi(
                R.string.DL_CONNECTIVITY_CONNECTED_TITLE,
                getTytoString(R.string.DL_CONNECTIVITY_CONNECTED_SUBTITLE),
                isPairingLayoutIsVisible = false,
                isImageIsVisible = false,
                lottieAnimationRawResId = R.raw.device_connectivity_connection_success,
                isLottieEnabled = true,
                isLottieVisible = true,
                blueBtnText = getTytoString(R.string.LOGIN_RETURN_TO_PARTNER_APP_MSG_YES, partnerApp),
                isBlueBtnVisible = true,
                isConnectToANewNetworkBtnVisible = false,
                isConnectToANewNetworkTextBtnVisible = false,
                isBackBtnVisible = false
        )
    }

    /**
     * Shown after a known device disconnects. The blue button then retries, and the text button
     * leads to the pairing screen.
     */
    private fun setUiForDeviceNotConnected() {
        val subtitleText = getLastSSID() ?: ""
        changeUi(
                R.string.DL_CONNECTIVITY_DISCONNECTED_TITLE,
                getTytoString(R.string.DL_CONNECTIVITY_DISCONNECTED_SUBTITLE, subtitleText),
                isPairingLayoutIsVisible = false,
                imageResId = R.drawable.device_front,
                isImageIsVisible = true,
                isLottieEnabled = false,
                isLottieVisible = false,
                blueBtnText = getTytoString(R.string.KEY_TRY_AGAIN),
                isBlueBtnVisible = true,
                isConnectToANewNetworkBtnVisible = false,
                isConnectToANewNetworkTextBtnVisible = true,
                isBackBtnVisible = true
        )
    }

    /**
     * The network text button is relabelled as an exit to the partner app, which matches the
     * onBackPressed routing in connectToNewNetworkBtnClicked.
     */
    private fun setUiForNoDeviceHasEvenBeenPaired() {
        val partnerApp = getPartnerApp().let { if (it.isEmpty()) getTytoString(R.string.PARTNER_APP_DEFAULT_NAME) else it }
        changeUi(
                R.string.DL_CONNECTIVITY_DEVICE_NOT_PAIRED_TITLE,
                getTytoString(R.string.DL_CONNECTIVITY_DEVICE_NOT_PAIRED_SUBTITLE, partnerApp),
                isPairingLayoutIsVisible = false,
                imageResId = R.drawable.device_connectivity_device_not_paired,
                isImageIsVisible = true,
                isLottieEnabled = false,
                isLottieVisible = false,
                blueBtnText = getTytoString(R.string.DEVICE_PAIR_DEVICE),
                isBlueBtnVisible = true,
                isConnectToANewNetworkBtnVisible = false,
                isConnectToANewNetworkTextBtnVisible = true,
                isBackBtnVisible = true,
                connectToANewNetworkBtnText = getTytoString(R.string.DEEPLINK_EXIT_EXIT, partnerApp)
        )
    }

    // Only non-null values are applied to the view; the network button text is always set
    private fun changeUi(
        titleResId: Int? = null,
        subtitleText: String? = null,
        isPairingLayoutIsVisible: Boolean? = null,
        imageResId: Int? = null,
        isImageIsVisible: Boolean? = null,
        lottieAnimationRawResId: Int? = null,
        isLottieEnabled: Boolean? = null,
        isLottieVisible: Boolean? = null,
        blueBtnText: String? = null,
        isBlueBtnVisible: Boolean? = null,
        isConnectToANewNetworkBtnVisible: Boolean? = null,
        isConnectToANewNetworkTextBtnVisible: Boolean? = null,
        connectToANewNetworkBtnText: String? = getTytoString(R.string.DL_CONNECTIVITY_GOTO_PAIRING),
        isBackBtnVisible: Boolean? = null
    ) {
        titleResId?.let { view?.titleSetText(it) }
        subtitleText?.let { view?.subtitleSetText(it) }
        isPairingLayoutIsVisible?.let { view?.pairingLayoutSetVisible(it) }
        imageResId?.let { view?.pictureSetImage(it) }
        isImageIsVisible?.let { view?.pictureSetVisible(it) }
        lottieAnimationRawResId?.let { view?.lottieSetAnimation(it) }
        isLottieEnabled?.let { view?.lottieSetEnabled(it) }
        isLottieVisible?.let { view?.lottieSetVisible(it) }
        blueBtnText?.let { view?.blueBtnSetText(it) }
        isBlueBtnVisible?.let { view?.blueBtnSetVisible(it) }
        isConnectToANewNetworkBtnVisible?.let { view?.connectToANewNetworkBtnSetVisible(it) }
        isConnectToANewNetworkTextBtnVisible?.let { view?.connectToANewNetworkTextBtnSetVisible(it) }
        isBackBtnVisible?.let { view?.backBtnSetVisible(it) }
        // This runs even when the caller passes nothing, so every state except never-paired resets
        // the label to the pairing text through the default argument.
        view?.connectToANewNetworkSetText(connectToANewNetworkBtnText)
    }


    /**
     * Implemented by the screen. Each setter drives a single widget, and changeUi calls them only
     * for values it is given.
     */
    interface View {
        fun setupProgress(animationTime: Long)
        fun titleSetText(textResId: Int)
        fun subtitleSetText(text: String)
        fun pairingLayoutSetVisible(isVisible: Boolean)
        fun lottieSetAnimation(rawResId: Int)
        fun lottieSetEnabled(isEnabled: Boolean)
        fun lottieSetVisible(isVisible: Boolean)
        fun pictureSetImage(imageResId: Int)
        fun pictureSetVisible(isVisible: Boolean)
        fun blueBtnSetText(text: String)
        fun blueBtnSetVisible(isVisible: Boolean)
        fun connectToANewNetworkBtnSetVisible(isVisible: Boolean)
        fun connectToANewNetworkSetText(text: String?)
        fun connectToANewNetworkTextBtnSetVisible(isVisible: Boolean)
        fun backBtnSetVisible(isVisible: Boolean)
    }

    /**
     * The progress UI is restored first, so it shows while the controller retries until a bus
     * status replaces it.
     */
    private fun tryAgain() {
        setUiForStartPairing()
        devicePairingController.retryAutoPairingAgain()
    }

    private fun connectToNewNetwork() {
        dispatcher.dispatchUrl("tyto://device_pair")
    }

    // The last SSID is stored Base64 encoded
    private fun getLastSSID(): String? {
        // With no stored SSID the result is null, and callers substitute an empty string.
        val lastSSIDBytes = deviceManager.defaultDeviceLastSSId ?: return null
        // Decodes without line wrapping and reads the bytes as UTF-8 to get the readable network
        // name.
        return String(Base64.decode(lastSSIDBytes, Base64.NO_WRAP), StandardCharsets.UTF_8)
    }

    /**
     * May return an empty string; callers fall back to the default partner app name.
     */
    private fun getPartnerApp(): String {
        return storageHelper.lastOrgPartnerApp
    }

    /**
     * Runs after logout finishes, whether it succeeded or not. With organization dispatch enabled
     * and a non-empty URL, the URL is wrapped in an open_external_app route. Its json_extras is
     * {"success":true} when connected, or for example {"fail":"not_paired"} when the user has no
     * devices. Otherwise the screen only returns to login.
     */
    private fun openPartnerApp() {
        logout {
            if (storageHelper.shouldDispatchOrganization && storageHelper.organizationUrl.isNotEmpty()) {
                val organizationUrl = storageHelper.organizationUrl
                val externalUri = RouteUrlBuilder("tyto://open_external_app") {
                    urlParameter("external_uri", organizationUrl)
                    if (deviceStatus == "tyto://connected") {
                        urlParameter("json_extras", gson.toJson(mapOf("success" to true)))
                    } else {
                        val status = if (deviceManager.userHasDevices()) PAIR_RESULT_STATUS_NOT_CONNECTED else PAIR_RESULT_STATUS_NOT_PAIRED
                        urlParameter("json_extras", gson.toJson(mapOf("fail" to status)))
                    }
                }.prepare()
                TytoLogger.d(TytoModule.TytoModuleLogin, "LoginControllerImpl::returnToCallingAppIfNeededAndLogoutExecuteCallback() externalUri: $externalUri")
                // The login screen is requested before the external app URL is scheduled.
                backToLoginScreen()
                // Dispatch after the login screen has been shown
                executor.postOnMainDelayed({
                                               TytoLogger.d(TytoModule.TytoModuleLogin, "LoginControllerImpl::returnToCallingAppIfNeededAndLogoutExecuteCallback() dispatching externalUri: $externalUri")
                                               dispatcher.dispatchUrl(externalUri)
                                           }, 32L)
            } else {
                backToLoginScreen()
            }
        }
    }

    private fun logout(completeCallback: () -> Unit) {
        // Both the success and error handlers call the callback, so leaving the screen never
        // depends on logout succeeding.
        loginManager.logout().subscribe({ completeCallback() }, { completeCallback() })
    }

    private fun backToLoginScreen() {
        TytoLogger.d(TytoModule.TytoModuleLogin, "LoginControllerImpl::logoutExecuteCallback()")
        // Login is dispatched before the clear action, and this order is kept in both exit paths.
        dispatcher.dispatchUrl("tyto://login")
        dispatcher.dispatchUrl("tyto://general/clear")
    }

    private fun unsubscribeCallback() {
        // The field is not reset to null, so later calls dispose the same subscription again.
        deviceStatusDisposable?.dispose()
    }

    /**
     * Also the target used by connectToNewNetwork, so both paths open the same pairing screen.
     */
    private fun openPairDevice() {
        dispatcher.dispatchUrl("tyto://device_pair")
    }
}
