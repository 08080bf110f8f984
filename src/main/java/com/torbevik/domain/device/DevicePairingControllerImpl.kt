/*
 * Decides what happens when a device is needed: a locked or incompatible warning, a searching or
 * not-found connection alert, or the pairing screen. tryToGoPair stores the caller's action as
 * pending, and showConnectionLogIfNeed picks a dialog. If no dialog is shown, goToPairing runs the
 * action at once. The current alert type lives in stateHolder. A later updateConnectionAlert
 * either reports success with the elapsed time or shows the alert again. Each button handler
 * notifies the stored callback once and then drops it.
 */
package com.torbevik.domain.device

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.interfaces.TytoBus
import com.torbevik.domain.models.ConnectionAlertType
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.feature.pairing.DevicePairingStepCallBack
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.hideDialog
import com.torbevik.ui.router.IActionDispatcher

class DevicePairingControllerImpl(
    dialogRegistry: DialogStepRegistry,
    val analyticsReporter: AnalyticsEventsManager,
    stateHolder: StateHolder,
    deviceManager: DeviceManager,
    val settingsManager: SettingsManager,
    val storageHelper: StorageHelper,
    dispatcher: IActionDispatcher,
    tytoBus: TytoBus
) : DevicePairingControllerBase(dialogRegistry, dispatcher, stateHolder, deviceManager, tytoBus), DevicePairingController {

    /**
     * Set from fromPairingScreen each time an alert is shown, and reset to false when
     * showConnectionLogIfNeed raises the alert.
     */
    var showedInPairingScreen = false

    /**
     * Callback for the current alert. Each showConnectionAlert call replaces it, and it is nulled
     * after a button press or a success notification, so it fires at most once.
     */
    var devicePairingStepCallBack: DevicePairingStepCallBack? = null
    /**
     * Start of the current alert sequence. It only resets when the type leaves NONE, so switching
     * between alerts keeps it. Example: CONNECTING at 1000, NOTFOUND at 4000, connected at 6500
     * reports 5500.
     */
    var alertDate: Long = System.currentTimeMillis()

    override fun retryAutoPairingAgain() {
        deviceManager.startDeviceActivity()
    }

    override fun showConnectionLostAlertFromWaitingRoom(): Boolean {
        val generalParams = settingsManager.getUserParams()
        // True only if user params enable it and the app is not in kiosk mode.
        return generalParams.enableConnectionAlertFromWaitingRoom && !storageHelper.getIsKioskMode()
    }

    override fun showConnectionAlert(fromPairingScreen: Boolean, updateFlow: Boolean, callBack: DevicePairingStepCallBack?): Boolean {
        // Stored even when the method returns false because the device is already connected.
        devicePairingStepCallBack = callBack

        if (deviceManager.isDeviceConnected) {
            return false
        } else {
            // The alert needs saved devices. In an update flow it is also skipped when the device
            // was locked or incompatible. Without an alert, the pairing route opens.
            if (deviceManager.userHasDevices() && (!updateFlow || !deviceManager.wasLockedOrIncompatible())) {
                showedInPairingScreen = fromPairingScreen
                if (deviceManager.shouldShowConnectingAnimation()) {
                    // The searching and not-found dialogs replace each other, so the other one is
                    // hidden before dispatching.
                    dispatcher.hideDialog("tyto://device_not_found")
                    setAlertType(ConnectionAlertType.CONNECTING)
                    val url = DialogUrlBuilder("tyto://device_searching"){
                        parameter("simplified", if (fromPairingScreen) "true" else "false")
                    }.priority("2").prepare()
                    dispatcher.dispatchUrl(url)
                } else {
                    dispatcher.hideDialog("tyto://device_searching")
                    setAlertType(ConnectionAlertType.NOTFOUND)
                    val url = DialogUrlBuilder("tyto://device_not_found"){
                        parameter("simplified", if (fromPairingScreen) "true" else "false")
                    }.priority("2").prepare()
                    dispatcher.dispatchUrl(url)
                }
                // True means an alert dialog is now showing; the pairing route below still returns
                // false.
                return true
            } else {
                dispatcher.dispatchUrl("tyto://device_pair")
                return false
            }
        }
    }

    private fun setAlertType(connectionAlertType: ConnectionAlertType) {
        // Only the first alert after NONE starts the timer.
        if (stateHolder.connectionAlertType == ConnectionAlertType.NONE) {
            alertDate = System.currentTimeMillis()
        }
        stateHolder.connectionAlertType = connectionAlertType
    }

    override fun updateConnectionAlert(fromPairingScreen: Boolean) {
        // No alert is active, so there is nothing to update.
        if (connectionAlertType == ConnectionAlertType.NONE) {
            return
        }
        if (deviceManager.isDeviceConnected) {
            clearPendingPairingAction()
            connectionAlertType = ConnectionAlertType.NONE
            val currentTime = System.currentTimeMillis()
            // Milliseconds since the alert sequence began, sent as the success value.
            val dif = currentTime - alertDate
            analyticsReporter.trackInfo(
                AnalyticsCategoryNames.PAIR_DEVICE_CONNECT,
                AnalyticsActionNames.CONNECTION_SUCCESS,
                "Impression",
                null,
                mapOf(Pair(AnalyticsActionNames.CONNECTION_SUCCESS.value, dif.toString()))
            )
            devicePairingStepCallBack?.onDeviceConnectedDialogCallback()
            devicePairingStepCallBack = null
        } else {
            // Still disconnected: shows the alert again with updateFlow false, so the locked check
            // is skipped. It may switch between searching and not-found as
            // shouldShowConnectingAnimation changes.
            showConnectionAlert(fromPairingScreen, false, devicePairingStepCallBack)
        }
    }

    /**
     * Backed by stateHolder, not this object, so the value is shared with anything else reading
     * that state.
     */
    override var connectionAlertType: ConnectionAlertType
        get() = stateHolder.connectionAlertType
        set(alertType) {
            stateHolder.connectionAlertType = alertType
        }

    override fun connectionDialogWaitWasPressed() {
        devicePairingStepCallBack?.connectionDialogWaitWasPressed()
        devicePairingStepCallBack = null
    }

    override fun connectionDialogCancelWasPressed() {
        // Only cancel discards the pending pairing action; wait and connect leave it in place.
        clearPendingPairingAction()
        devicePairingStepCallBack?.connectionDialogCancelWasPressed()
        devicePairingStepCallBack = null
    }

    override fun connectionDialogConnectPressed() {
        devicePairingStepCallBack?.connectionDialogConnectPressed()
        devicePairingStepCallBack = null
    }

    override fun setConnectionAlertShownInPairingScreen() {
        stateHolder.setState(StateKey.ConnectingAlertWasLaunchedInPairingScreen, true)
    }

    override val connectionAnimationTime: Double
        get() {
            val generalParams = settingsManager.getGeneralParams()
            // The configured animation time is converted to Double for callers.
            return generalParams.connectionAnimationTime.toDouble()
        }

    override fun tryToGoPair(onPair: (() -> Unit)?, callBack: DevicePairingStepCallBack?) {
        // Already connected, so there is nothing to pair and any leftover action is dropped.
        if (deviceManager.isDeviceConnected) {
            clearPendingPairingAction()
            return
        }
        pendingPairingAction = onPair
        // When a dialog is shown, onPair stays pending until a dialog path calls goToPairing or
        // clears it.
        if (!showConnectionLogIfNeed(callBack)) {
            goToPairing()
        }
    }

    private fun showConnectionLogIfNeed(callBack: DevicePairingStepCallBack? = null): Boolean {
        TytoLogger.d(TytoModule.TytoModulePairing,"DevicePairingFlowController.kt::showConnectionLogIfNeed")
        // Order of checks: locked-to-other-org first, then incompatible, each only if needed and
        // not yet dismissed. A previously locked or incompatible device then returns false, so the
        // caller pairs directly. Otherwise an alert is shown if saved devices exist.
        if (!stateHolder.getState(StateKey.WasTdLockedToOtherOrgMessageDismissed) && stateHolder.getState(StateKey.NeedToShowTdLockedOtherOrgMessage)) {
            showDeviceLockedToOtherOrgDialog("")
            return true
        } else if (!stateHolder.getState(StateKey.WasTdIncompatibleMessageDismissed) && stateHolder.getState(StateKey.NeedToShowTdIncompatibleMessage)) {
            showDeviceNotCompatibleMessage()
            return true
        } else {
            if (deviceManager.wasLockedOrIncompatible()) {
                return false
            } else {
                if (deviceManager.userHasDevices() && !deviceManager.isDeviceConnected) {
                    showedInPairingScreen = false
                    // Falls back to the stored callback when none is passed.
                    this.showConnectionAlert(false, false, callBack ?: devicePairingStepCallBack)
                    return true
                }
            }
        }
        return false
    }

    private fun showDeviceNotCompatibleMessage() {
        val urlBuilder = DialogUrlBuilder("tyto://dialog_td_incompatible") {
            title(R.string.TD_INCOMPATIBLE_TITLE)
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_TD_INCOMPATIBLE)
            message(R.string.TD_INCOMPATIBLE_MESSAGE)
            // Button texts are passed as string resource ids
            parameter("positive_button_text", R.string.GET_SUPPORT)
            parameter("negative_button_text", R.string.KEY_DISMISS)
        }

        // NEGATIVE resets the warning flags. Any other action goes to pairing, which consumes the
        // pending action.
        dialogRegistry.show(urlBuilder) { action ->
            if (action == DialogStepAction.NEGATIVE) {
                resetAllTdIncompatibleMessages()
            } else {
                goToPairing()
            }
        }
    }
}
