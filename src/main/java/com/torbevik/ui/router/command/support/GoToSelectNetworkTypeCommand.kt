/*
 * Opens the pairing wizard on the select-network-type screen. It places the wizard URL in a fresh
 * flow model under the external-URL key and starts the main controller's pairing run with its flag
 * set to true.
 */
package com.torbevik.ui.router.command.support

import com.torbevik.domain.main.MainController
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.router.command.core.GoToCommand
import com.torbevik.ui.router.command.core.GoToCommandFacade

class GoToSelectNetworkTypeCommand(private val mainController: MainController,
                                   goToCommandFacade: GoToCommandFacade) : GoToCommand(goToCommandFacade) {

    override fun onGoToAction(params: Map<String, String>) {
        super.onGoToAction(params)

        val wizardScreenUrl = RouteUrlBuilder("tyto://wizard?wizard_type=pairing") {
            parameter("screen_key", SELECT_NETWORK_TYPE_SCREEN_KEY)
        }.prepare()
        // Unlike the Wi-Fi and hotspot variants, no route parameter is copied into the model; only
        // the wizard URL is added.
        mainController.runPairing(true, FlowModelImpl().apply {
            add("FlowModelConsts_EXTERNAL_URL_TO_NAVIGATE", wizardScreenUrl)
        })

    }

    companion object {
        private const val SELECT_NETWORK_TYPE_SCREEN_KEY = "selectNetworkType"
    }
}
