package com.torbevik.flows.feature.pairing

import com.torbevik.domain.device.DevicePairingController
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.core.step.isActive
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

/**
 * A multifunctional step responsible for initiating the device pairing process.
 * It conditionally displays the pairing UI based on complex checks (user privileges, connection status)
 * and handles callbacks from the underlying pairing controller.
 */
class DevicePairingStep : DispatchStep(), DevicePairingStepCallBack {

    /**
     * a controller responsible for showing the connection alert.
     */
    @Inject
    lateinit var devicePairingController: DevicePairingController

    /**
     * An injected instance of [IActionDispatcher] for triggering UI actions (dispatching URLs).
     */
    @Inject
    lateinit var dispatcher: IActionDispatcher

    /**
     * Manager for application settings and user privileges.
     */
    @Inject
    lateinit var settingsManager: SettingsManager

    /**
     * Helper for accessing local storage flags (e.g., language changes, kiosk mode).
     */
    @Inject
    lateinit var storageHelper: StorageHelper

    /**
     * Manager for user-specific data and caching.
     */
    @Inject
    lateinit var userManager: UserManager

    /**
     * Executed when the step is entered.
     * Determines the necessity and flow of the device pairing screen.
     */
    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Visit flow: if showConnectionAlert() returns false, the step advances at once. Otherwise
        // it waits for one of the DevicePairingStepCallBack methods below.
        if(model.get("FlowModelConsts_IS_RUN_FROM_VISIT_FLOW", false)){
            if (!devicePairingController.showConnectionAlert(false, true, this)){
                onNext()
            }
        }else{
            // Clears the language-change restart flag and marks the pairing screen as auto-shown
            if (storageHelper.isRestartedByLanguageChange) {
                // Setting wasAutoShownPairingScreen makes breakToShow false for the rest of this
                // call.
                storageHelper.isRestartedByLanguageChange = false
                settingsManager.setWasAutoShownPairingScreen(true)
            }

            // If in Kiosk mode, skip to the next step unless specific kiosk pairing is enabled
            if (storageHelper.getIsKioskMode()) {
                // This comes before the pairing-welcome check, so kiosk mode without kiosk pairing
                // skips the step even when it is forced from the welcome flow.
                if (!settingsManager.getUserPrivileges().enableKioskPairing) {
                    onNext()
                    return
                }
            }

            // All four must hold. Example: never connected, approved user, not yet auto-shown, no
            // restart gives true. A null cachedUser counts as unapproved unless the skip-confirm
            // privilege is set.
            val breakToShow = (!settingsManager.wasPreviouslyConnectedToTd() &&
                (userManager.getCachedUser()?.isApproved == true || settingsManager.hasSkipConfirmDetailsPrivilege()) &&
                        !settingsManager.getWasAutoShownPairingScreen() &&
                        !storageHelper.isRestartedByLanguageChange)

            //  If we should show the pairing UI
            if (breakToShow || model.get("cIsRunFromPairingWelcomeFlowController", false)) {

                // Set before dispatching, so the screen is shown automatically at most once.
                settingsManager.setWasAutoShownPairingScreen(true)
                //  Trigger the device pairing screen
                dispatcher.dispatchUrl("tyto://device_pair")
                //  Decide how to exit this step based on a specific model flag
                if (modelSafe?.get("FlowModelConsts_DO_NOT_DISCARD_FLOW_ON_TD_CONNECTION", false) == true)
                    // Without this flag the step neither advances nor goes back after dispatching
                    // the screen.
                    onBack()
            } else {
                onNext()
            }
        }
    }

    /**
     * Overrides the callback to handle the "Wait" button press on the connection dialog.
     */
    override fun connectionDialogWaitWasPressed() {
        // Dialog callbacks can arrive after the step is no longer active or its model is gone.
        // Such calls are ignored.
        if (isActive() && modelSafe != null) {
            if (modelSafe?.get("FlowModelConsts_DO_NOT_DISCARD_FLOW_ON_TD_CONNECTION", false) == true){
                // DO_NOT_DISCARD takes precedence over the visit-flow flag.
                onBack()
            }else if (model.get("FlowModelConsts_IS_RUN_FROM_VISIT_FLOW", false)) {
                onDiscard()
            }
        }
    }

    /**
     * Overrides the callback to handle the "Cancel" button press on the connection dialog.
     */
    override fun connectionDialogCancelWasPressed() {
        if (isActive() && modelSafe != null) {
            if (model.get("FlowModelConsts_IS_RUN_FROM_VISIT_FLOW", false)) {
                // Outside the visit flow, Cancel does nothing.
                onBack()
            }
        }
    }

    /**
     * Overrides the callback to handle the "Connect" button press on the connection dialog.
     */
    override fun connectionDialogConnectPressed() {
        if (isActive() && modelSafe != null) {
            if (modelSafe?.get("FlowModelConsts_DO_NOT_DISCARD_FLOW_ON_TD_CONNECTION", false) == true){
                onBack()
            }else if (model.get("FlowModelConsts_IS_RUN_FROM_VISIT_FLOW", false)) {
                onDiscard()
            }
        }
    }

    /**
     * Overrides the callback executed after an "Device Connected" dialog callback.
     */
    override fun onDeviceConnectedDialogCallback() {
        if (isActive() && modelSafe != null) {
            if (model.get("FlowModelConsts_IS_RUN_FROM_VISIT_FLOW", false)) {
                // Only the visit flow advances here. Otherwise the callback has no effect.
                onNext()
            }
        }
    }
}
