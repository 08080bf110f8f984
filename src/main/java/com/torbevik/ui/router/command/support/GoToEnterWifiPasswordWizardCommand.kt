/*
 * Opens the pairing wizard on the enter-Wi-Fi-password screen and carries the Wi-Fi name from the
 * route into the pairing run. Both the decoded name and the wizard URL are stored in a fresh flow
 * model passed to the main controller.
 */
package com.torbevik.ui.router.command.support

import com.torbevik.domain.main.MainController
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.router.command.core.GoToCommand
import com.torbevik.ui.router.command.core.GoToCommandFacade

class GoToEnterWifiPasswordWizardCommand(private val mainController: MainController,
                                         private val goToCommandFacade: GoToCommandFacade)
    : GoToCommand(goToCommandFacade) {

    override fun onGoToAction(params: Map<String, String>) {
        super.onGoToAction(params)
        // A missing wifiName parameter is decoded as an empty string, so the model still gets a
        // wifiName entry.
        val wifiName = goToCommandFacade.decodeToString(params[WIFI_NAME] ?: "")

        val wizardScreenUrl = RouteUrlBuilder("tyto://wizard?wizard_type=pairing") {
            parameter("screen_key", ENTER_WIFI_PASSWORD_SCREEN_KEY)
        }.prepare()

        mainController.runPairing(true, FlowModelImpl().apply {
            add(WIFI_NAME, wifiName)
            add("FlowModelConsts_EXTERNAL_URL_TO_NAVIGATE", wizardScreenUrl)
        })
    }

    companion object {
        private const val ENTER_WIFI_PASSWORD_SCREEN_KEY: String = "enterWifiPass"
        /**
         * The same key reads the route parameter and stores the decoded name in the flow model.
         */
        private const val WIFI_NAME = "wifiName"
    }
}
