package com.torbevik.flows.feature.pairing

/**
 * Defines the contract for handling UI events (button presses, callbacks) triggered by the 
 * device connection/pairing dialogs.
 */
interface DevicePairingStepCallBack {
    /** Executed when the 'Wait' button on the connection alert is pressed. */
    fun connectionDialogWaitWasPressed()
    /** Executed when the 'Cancel' button on the connection alert is pressed. */
    fun connectionDialogCancelWasPressed()
    /** Executed when the 'Connect' button on the connection alert is pressed. */
    fun connectionDialogConnectPressed()
    /** Executed from the device-connected dialog. */
    fun onDeviceConnectedDialogCallback()
}
