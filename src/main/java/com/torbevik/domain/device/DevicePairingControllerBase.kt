/*
 * Holds the pairing behaviour shared by controllers: one pending pairing action that goToPairing
 * consumes, the dialog for a device locked to another organization, and a reset that marks both
 * device warnings dismissed and republishes the connection status on the bus.
 */
package com.torbevik.domain.device

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.TytoBus
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.router.IActionDispatcher

abstract class DevicePairingControllerBase(
    val dialogRegistry: DialogStepRegistry,
    val dispatcher: IActionDispatcher,
    val stateHolder: StateHolder,
    val deviceManager: DeviceManager,
    val tytoBus: TytoBus
) {

    /**
     * Work to run in place of opening the pairing screen. It is cleared on every path that makes
     * it obsolete, so it runs at most once.
     */
    protected var pendingPairingAction: (() -> Unit)? = null

    fun clearPendingPairingAction() {
        pendingPairingAction = null
    }

    open fun goToPairing() {
        // Read and cleared before invoking, so if the action calls goToPairing again, that nested
        // call opens the pairing route instead of repeating the action.
        val action = pendingPairingAction
        pendingPairingAction = null
        if (action != null) {
            action.invoke()
        } else {
            dispatcher.dispatchUrl("tyto://device_pair")
        }
    }

    open fun showDeviceLockedToOtherOrgDialog(resetUrl: String) {
        val urlBuilder = DialogUrlBuilder("tyto://dialog_td_locked_to_other_organization") {
            title(R.string.TD_LOCKED_INCOMPATIBLE_TITLE)
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_TD_LOCKED_INCOMPATIBLE)
            message(R.string.TD_LOCKED_INCOMPATIBLE_MESSAGE)
            // Button texts are passed as string resource ids
            parameter("positive_button_text", R.string.SWITCH_ORGANIZATION)
            parameter("negative_button_text", R.string.KEY_DISMISS)
        }

        // NEGATIVE (the dismiss button) clears the warning flags and follows resetUrl. Any other
        // action drops the pending action and opens the about route instead.
        dialogRegistry.show(urlBuilder) { action ->
            if (action == DialogStepAction.NEGATIVE) {
                resetAllTdIncompatibleMessages()
                dispatcher.dispatchUrl(resetUrl)
            } else {
                pendingPairingAction = null
                dispatcher.dispatchUrl("tyto://about")
            }
        }
    }

    /**
     * Both "need to show" flags become false and both "dismissed" flags true. After this,
     * showConnectionLogIfNeed in the implementation skips both warning dialogs.
     */
    fun resetAllTdIncompatibleMessages() {
        pendingPairingAction = null
        stateHolder.setState(StateKey.NeedToShowTdIncompatibleMessage, false)
        stateHolder.setState(StateKey.WasTdIncompatibleMessageDismissed, true)
        stateHolder.setState(StateKey.NeedToShowTdLockedOtherOrgMessage, false)
        stateHolder.setState(StateKey.WasTdLockedToOtherOrgMessageDismissed, true)
        // Republishes the current connection state so listeners re-evaluate it after the warning
        // flags change.
        if (deviceManager.isDeviceConnected) {
            tytoBus.publish("tyto://connected")
        } else {
            tytoBus.publish("tyto://disconnected")
        }
    }
}
