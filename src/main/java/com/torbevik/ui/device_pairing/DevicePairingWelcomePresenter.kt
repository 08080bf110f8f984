/*
 * Handles the pairing welcome screen's actions by forwarding each one to the current
 * DevicePairingWelcomeStep. While step is null, these calls do nothing.
 */
package com.torbevik.ui.device_pairing

import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.pairing.DevicePairingWelcomeStep

import javax.inject.Inject

open class DevicePairingWelcomePresenter : NavigationStepPresenter<DevicePairingWelcomePresenter.View, DevicePairingWelcomeStep>() {

    override fun shouldEnableBackButton() = false

    @Inject
    lateinit var settingsManager: SettingsManager

    /**
     * True only when the stored ownership string is exactly "UNKNOWN". The fragment uses this to
     * decide whether to keep the no-device button.
     */
    fun isDeviceOwnerUnknown() =
            settingsManager.getDeviceOwnership() == "UNKNOWN"

    fun pairDevice() {
        step?.goToQrParingScreen()
    }

    fun pairLater() {
        step?.pairLater()
    }

    fun noDevice() {
        step?.dontHaveDevice()
    }

    interface View : NavigationStepPresenter.NavigationStepView
}
