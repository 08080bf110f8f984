package com.torbevik.domain.device

import com.torbevik.domain.models.ConnectionAlertType
import com.torbevik.flows.feature.pairing.DevicePairingStepCallBack

/**
 * Drives device pairing and the connection-alert dialog. The three dialog methods report which
 * button was pressed, and showConnectionAlert reports through its Boolean result whether an alert
 * was shown.
 */
interface DevicePairingController {
    var connectionAlertType: ConnectionAlertType
    val connectionAnimationTime: Double
    fun tryToGoPair(onPair: (() -> Unit)? = null, callBack: DevicePairingStepCallBack? = null)
    fun retryAutoPairingAgain()
    fun goToPairing()
    fun updateConnectionAlert(fromPairingScreen: Boolean)
    fun showConnectionAlert(fromPairingScreen: Boolean, updateFlow: Boolean = false, callBack: DevicePairingStepCallBack? = null): Boolean
    fun connectionDialogCancelWasPressed()
    fun connectionDialogWaitWasPressed()
    fun connectionDialogConnectPressed()
    fun showConnectionLostAlertFromWaitingRoom(): Boolean
    fun setConnectionAlertShownInPairingScreen()
}
