/*
 * Maps each WizardScreen model subtype to a new fragment instance and links that fragment to the
 * controller that built it. Any other subtype throws IllegalArgumentException, so each new screen
 * model needs its own branch here. WizardFlowControllerImpl.changeScreen calls this after updating
 * its state.
 */
package com.torbevik.ui.wizard.core.controller

import com.torbevik.ui.wizard.cards.WizardCardsFragment
import com.torbevik.ui.wizard.core.model.WizardCardsScreen
import com.torbevik.ui.wizard.core.model.WizardDynamicDefaultScreen
import com.torbevik.ui.wizard.core.model.WizardQRPairingScreen
import com.torbevik.ui.wizard.core.model.WizardScreen
import com.torbevik.ui.wizard.core.model.WizardSelectWifiSsidScreen
import com.torbevik.ui.wizard.core.model.WizardVideoScreen
import com.torbevik.ui.wizard.core.ui.screen.WizardScreenFragment
import com.torbevik.ui.wizard.core.ui.screen.dynamic.WizardDynamicScreenFragment
import com.torbevik.ui.wizard.core.ui.screen.wifi_ssid.WizardSelectWifiSsidScreenFragment
import com.torbevik.ui.wizard.pairing.screen.qr.PairingWizardQRScreenFragment
import com.torbevik.ui.wizard.video.WizardVideoFragment

fun WizardFlowController.buildScreen(wizardScreen: WizardScreen): WizardScreenFragment<*, *> {
    return when (wizardScreen) {
        is WizardDynamicDefaultScreen -> WizardDynamicScreenFragment()
        is WizardQRPairingScreen -> PairingWizardQRScreenFragment()
        is WizardSelectWifiSsidScreen -> WizardSelectWifiSsidScreenFragment()
        is WizardCardsScreen -> WizardCardsFragment()
        is WizardVideoScreen -> WizardVideoFragment()
        else -> throw IllegalArgumentException("")
    }.also {
        // Set on every fragment before it is returned, so callers always receive a fragment
        // already linked to this controller.
        it.setWizardController(this)
    }
}
