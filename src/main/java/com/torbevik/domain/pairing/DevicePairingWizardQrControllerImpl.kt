/*
 * Drives the QR pairing step of the device wizard. enter sets pairing state flags and registers a
 * device-state listener and a connection-failure observer under one key. generateQrData stores the
 * network details and may first ask to disconnect an already connected device. It then builds the
 * QR string either at once in cached mode, or after stopping any conference, requesting connection
 * info and starting pairing. Two callbacks carry results: qrCallback gets QR data and
 * dispatchCallback gets navigation URLs. A CONNECTED state shows a success dialog whose button
 * confirms the connection, and leave clears the callbacks, details and listeners.
 */
package com.torbevik.domain.pairing

import com.torbevik.R
import com.torbevik.data.RxBus
import com.torbevik.data.TytoAnimationLottiePrimaryButtonClicked
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.device.DevicePairingControllerBase
import com.torbevik.domain.device.DeviceState
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.domain.interfaces.TytoBus
import com.torbevik.domain.models.GuidanceVideoType
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModulePairing
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher

import io.reactivex.disposables.Disposable

/**
 * The first four constructor arguments are handed to DevicePairingControllerBase, and their
 * members (stateHolder, deviceManager, dialogRegistry, dispatcher) are used below as inherited
 * properties.
 */
class DevicePairingWizardQrControllerImpl(
        stateHolder: StateHolder,
        deviceManager: DeviceManager,
        private val analyticsReporter: AnalyticsEventsManager,
        private val settingsManager: SettingsManager,
        dialogRegistry: DialogStepRegistry,
        dispatcher: IActionDispatcher,
        private val serviceController: ServiceController,
        tytoBus: TytoBus
) : DevicePairingControllerBase(dialogRegistry, dispatcher, stateHolder, deviceManager, tytoBus), DevicePairingWizardQrController {

    companion object {
        /**
         * The same key registers both the device-state listener and the connection observer in
         * enter, and leave removes them with it.
         */
        private const val DevicePairingWizardQrFlowControllerKey = "DevicePairingWizardQrFlowControllerKey"
    }

    /**
     * When true, startPairingProcess builds the QR string from the stored fields without
     * disconnecting or requesting connection info. enter sets it, destroyWizard clears it, and
     * leave does not touch it.
     */
    private var useCached: Boolean = false

    /**
     * Both callbacks are invoked with ?., so results that arrive after leave nulls them are
     * dropped. dispatchCallback is set only in enter, so navigation dispatched before enter
     * reaches nobody.
     */
    private var dispatchCallback: ((url: String?) -> Unit)? = null
    private var qrCallback: ((data: String?) -> Unit)? = null
    /**
     * Holds the RxBus subscription for the success dialog's primary button so that it can be
     * disposed of from the handler, from leave or before a new subscription.
     */
    private var successDisposable: Disposable? = null

    /**
     * These are kept because retry and confirmation dialogs rerun startPairingProcess later, and
     * it reads these fields rather than taking arguments.
     */
    private var ssid : String = ""
    private var password : String = ""
    private var ip : String = ""
    private var isHotspot : Boolean = false

    /**
     * Flags are set and the callback is stored before the listeners are registered, so a state or
     * failure that arrives right after registration already has somewhere to dispatch.
     */
    override fun enter(useCache: Boolean, dispatchCallback: (url: String?) -> Unit) {
        useCached = useCache

        stateHolder.setState(StateKey.InPairingSession, true)
        stateHolder.setState(StateKey.InQRPairing, true)

        this.dispatchCallback = dispatchCallback
        deviceManager.addDeviceStateListener(DevicePairingWizardQrFlowControllerKey, this::onDeviceState, false)
        // On a connection failure the observer logs the message, reports an impression and shows
        // the retry dialog with that message.
        deviceManager.subscribeConnectionObserver(DevicePairingWizardQrFlowControllerKey, { message ->
            TytoLogger.d(TytoModulePairing, "DevicePairingWizardQrControllerImpl::onPairingFail() $message")
            analyticsReporter.analyticsImpression(AnalyticsCategoryNames.NEW_PAIRING_QR_SCAN_CATEGORY, AnalyticsActionNames.NEW_PAIRING_REFRESH_QR, AnalyticsScreenNames.PAIRING_WIZARD)
            showRetryMessage(message)
        })
    }

    override fun showDeviceLockedToOtherOrgDialog(resetUrl: String) {
        val dialog = DialogUrlBuilder("tyto://dialog_td_locked_to_other_organization") {
            title(R.string.TD_LOCKED_INCOMPATIBLE_TITLE)
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_TD_LOCKED_INCOMPATIBLE)
            message(R.string.TD_LOCKED_INCOMPATIBLE_MESSAGE)
            parameter("positive_button_text", R.string.SWITCH_ORGANIZATION)
            parameter("negative_button_text", R.string.KEY_DISMISS)
        }

        dialogRegistry.show(dialog) { action ->

            if(action == DialogStepAction.NEGATIVE) {
                resetAllTdIncompatibleMessages()
                dispatchCallback?.invoke(resetUrl)
            } else {
                dispatchCallback?.invoke("tyto://about")
            }
        }
    }

    /**
     * Clears the callbacks, the button subscription and the stored network details, then
     * unregisters under the enter key. The InQRPairing flag is cleared here, and useCached keeps
     * its value.
     */
    override fun leave() {
        dispatchCallback = null
        qrCallback = null
        successDisposable?.dispose()
        successDisposable = null
        ssid = ""
        password = ""
        ip = ""
        isHotspot = false

        stateHolder.setState(StateKey.InQRPairing, false)
        // This uses the same key as enter, with null passed in place of onDeviceState.
        deviceManager.addDeviceStateListener(DevicePairingWizardQrFlowControllerKey, null, false)
        deviceManager.unsubscribeConnectionObserver(DevicePairingWizardQrFlowControllerKey)
    }

    /**
     * Resetting useCached means the next generateQrData takes the full disconnect-and-request path
     * unless enter sets it again.
     */
    override fun destroyWizard() {
        useCached = false
        deviceManager.leavePairing()
    }

    /**
     * The fields are stored before branching because the confirmation path reads them later, after
     * the user answers the dialog.
     */
    override fun generateQrData(ssid: String, password: String, ip: String, isHotspot: Boolean, qrCallback: (data: String?) -> Unit) {
        this.qrCallback = qrCallback
        this.ssid = ssid
        this.password = password
        this.ip = ip
        this.isHotspot = isHotspot

        // turn on confirmation if we have connected  device
        if (deviceManager.isDeviceConnected) {
            startPairingProcessWithConfirmation()
            return
        }
        startPairingProcess()
    }

    override val connectionAnimationTime: Double
        get() = settingsManager.getGeneralParams().connectionAnimationTime.toDouble()

    /**
     * Only CONNECTED is acted on, and every other state is ignored. The listener under this key is
     * cleared first, then the video flag may be set, the success dialog is shown and an impression
     * is reported.
     */
    private fun onDeviceState(state: DeviceState) {
        if (state == DeviceState.CONNECTED) {
            stateHolder.resetOfflineExamStartedEndedForDeepLinkPatient()
            deviceManager.addDeviceStateListener(DevicePairingWizardQrFlowControllerKey, null)
            checkSeenGeneralVideo()

            val showDialogUrl = DialogUrlBuilder("tyto://animation_lottie_alert") {
                analyticsDialogInfo(AnalyticsScreenNames.DEVICE_CONNECTED_SUCCESS)
                parameter("animation_lottie_alert_title", getTytoString(R.string.KEY_PAIRING_CONGRATS_ALERT_TITLE))
                parameter("animation_lottie_alert_subtitle", getTytoString(R.string.KEY_PAIRING_CONGRATS_TITLE))
                parameter("animation_lottie_alert_animation_lottie_res_name", "pairing_complete")
                parameter("animation_lottie_alert_description", getTytoString(R.string.KEY_PAIRING_CONGRATS_SUBTITLE))
                parameter("animation_lottie_alert_primary_button", getTytoString(R.string.KEY_CONTINUE))
            }

            // The subscription is kept in a field so that the handler and leave can dispose it,
            // which makes confirmation run once per dialog.
            successDisposable?.dispose()
            successDisposable = RxBus.listen(TytoAnimationLottiePrimaryButtonClicked::class.java).subscribe {
                confirmMessageAccepted()
                successDisposable?.dispose()
            }
            // The dialog's own action callback is empty. The button press is handled only by the
            // RxBus subscription created above.
            dialogRegistry.show(showDialogUrl) {}
            // The analytics action is built from the state name, which on this path is always
            // CONNECTED's name.
            analyticsReporter.analyticsImpression(AnalyticsCategoryNames.NEW_PAIRING_QR_SUCCESS_POPUP, DONT_USE_createAnalyticsAction(state.name), AnalyticsScreenNames.PAIRING_WIZARD)
        }
    }

    /**
     * Confirms the connection, stores whether the welcome screen should open, then navigates. For
     * example, in an online session the flag is false, in the waiting room it is false, and
     * otherwise it is true.
     */
    private fun confirmMessageAccepted() {
        deviceManager.confirmDeviceConnection()
        TytoLogger.d(TytoModulePairing, "DevicePairingWizardQrControllerImpl::confirmMessageAccepted()")
        var needOpenWelcomeScreen = true// the welcome screen is not opened during an online session or in the waiting room
        if (serviceController.isInOnlineSession()) {
            TytoLogger.d(TytoModulePairing, "DevicePairingWizardQrControllerImpl::confirmMessageAccepted() isInOnlineSession()")
            needOpenWelcomeScreen = false
        } else if (serviceController.isInWaitingRoom()) {
            TytoLogger.d(TytoModulePairing, "DevicePairingWizardQrControllerImpl::confirmMessageAccepted() isInWaitingRoom()")
            needOpenWelcomeScreen = false
        }
        settingsManager.setAcademyIsNeedOpenWelcomeScreen(needOpenWelcomeScreen)
        dispatchToCallback("tyto://wizard/goTo/pairingSucceeded?failAction=tyto%3A%2F%2Fwizard%2Fskip")
    }


    /**
     * The flag is set only when tutorials are not skipped, patient search is allowed and auto-play
     * applies to the General video. For example, skipTutorials=true leaves it unchanged. The flag
     * is never set to false here.
     */
    private fun checkSeenGeneralVideo() {
        if (!settingsManager.getUserPrivileges().skipTutorials &&
                settingsManager.getUserPrivileges().usePatientSearch &&
                settingsManager.shouldAutoPlayVideoByVideoType(GuidanceVideoType.General)) {
            stateHolder.setState(StateKey.ShowGeneralVideo, true)
        }
    }

    private fun showRetryMessage(message: String) {
        TytoLogger.d(TytoModulePairing, "DevicePairingWizardQrControllerImpl::showRetryMessage() $message")
        val dialogUrl = DialogUrlBuilder("tyto://general/status") {
            title(R.string.QR_PAIRING_PROBLEM_DETECTED)
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_QR_PAIRING_PROBLEM_DETECTED)
            message(message)
            parameter("positive_button_text", R.string.NEED_HELP)
            parameter("negative_button_text", R.string.KEY_NO)
        }

        dialogRegistry.show(dialogUrl) { action ->
            if(action == DialogStepAction.POSITIVE) {
                analyticsReporter.analyticsClick(AnalyticsCategoryNames.NEW_PAIRING_QR_SCAN_CATEGORY, AnalyticsActionNames.NEW_PAIRING_REFRESH_QR, AnalyticsScreenNames.PAIRING_WIZARD)
                startPairingProcess()
            }  else {
                dispatchToCallbackBack()
            }
        }
    }

    private fun dispatchToCallbackBack() {
        dispatchToCallback("tyto://wizard/back")
    }

    private fun dispatchToCallbackSkip() {
        dispatchToCallback("tyto://wizard/skip")
    }

    private fun dispatchToCallback(action: String) {
        dispatchCallback?.invoke(action)
    }

    private fun startPairingProcessWithConfirmation() {
        val dialogUrl = DialogUrlBuilder("tyto://general/status") {
            title(R.string.DEVICE_QR_PAIRING_DISCONNECT_TITLE)
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_DEVICE_QR_PAIRING_DISCONNECT)
            message(R.string.DEVICE_QR_PAIRING_DISCONNECT_MESSAGE)
            parameter("positive_button_text", R.string.KEY_OK)
            parameter("negative_button_text", R.string.KEY_CANCEL)
            priority("3")
        }

        dialogRegistry.show(dialogUrl) { action ->
            if(action == DialogStepAction.POSITIVE) {
                startPairingProcess()
            } else {
                dispatchToCallbackSkip()
            }
        }
    }

    /**
     * In cached mode the QR string is built at once with no progress shown. Otherwise progress is
     * shown, and it is hidden in both the success and the error branch.
     */
    private fun startPairingProcess() {
        if (useCached) {
            qrCallback?.invoke(deviceManager.generateConnectionDataString(ssid, password, ip, isHotspot))
            return
        }

        showProgress(dispatcher)

        TytoLogger.i(TytoModulePairing, "DevicePairingWizardQrControllerImpl::generateQrData() stopConferenceAndDisconnectFromDevice before")

        // Connection info is requested inside the disconnect's completion callback, so the request
        // is made only after the old conference is stopped.
        deviceManager.stopConferenceAndDisconnectFromDevice {
            TytoLogger.i(TytoModulePairing, "DevicePairingWizardQrControllerImpl::() generateQrDatastopConferenceAndDisconnectFromDevice after stop old conference")
            deviceManager.requestConnectionInfo().subscribe({ response ->
                TytoLogger.i(TytoModulePairing, "DevicePairingWizardQrControllerImpl::() generateQrDatastopConferenceAndDisconnectFromDevice final")
                hideProgress(dispatcher)
                // Pairing is started with the response's conference id and expiration before the
                // QR data goes to qrCallback.
                startPairing(response.conferenceIdentifier, response.expirationPeriod)
                qrCallback?.invoke(deviceManager.generateConnectionDataString(ssid, password, ip, isHotspot))
            }, { e ->
                hideProgress(dispatcher)
                // A failed request shows the retry dialog with the fetch-failed text, so need help
                // tries the whole disconnect-and-request sequence again.
                showRetryMessage(getTytoString(R.string.QR_FETCH_FAILED))
                TytoLogger.e(TytoModulePairing, "DevicePairingWizardQrControllerImpl::generateQrData() stopConferenceAndDisconnectFromDevice failCallback QRPAIRING::failed to createQR ${e.getTytoHttpErrorData()?.code}}")
            })
        }
    }

    /**
     * Failure messages from deviceManager.startPairing are logged and routed to the same retry
     * dialog.
     */
    private fun startPairing(conferenceId: String, expirationPeriod: Int) {
        TytoLogger.d(TytoModulePairing, "DevicePairingWizardQrControllerImpl::startPairing()")
        deviceManager.startPairing(conferenceId, expirationPeriod) { message ->
            TytoLogger.d(TytoModulePairing, "DevicePairingWizardQrControllerImpl::startPairing() failCallback $message")
            showRetryMessage(message)
        }
    }
}
