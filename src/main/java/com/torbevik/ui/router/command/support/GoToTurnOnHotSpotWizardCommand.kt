/*
 * Starts pairing toward the hot spot wizard screen: after base GoToCommand handling, it builds a
 * pairing wizard route with the turnOnHotSpot screen key, stores that route and the network type
 * in a flow model, and calls runPairing with it.
 */
package com.torbevik.ui.router.command.support

import com.torbevik.domain.main.MainController
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.router.command.core.GoToCommand
import com.torbevik.ui.router.command.core.GoToCommandFacade

class GoToTurnOnHotSpotWizardCommand(
    private val mainController: MainController,
    goToCommandFacade: GoToCommandFacade
) : GoToCommand(goToCommandFacade) {

    companion object {
        private const val TURN_ON_HOT_SPOT_SCREEN_KEY = "turnOnHotSpot"
        private const val NETWORK_TYPE = "networkType"
        private const val HOT_SPOT = "hotSpot"
    }

    public override fun onGoToAction(params: Map<String, String>) {
        super.onGoToAction(params)

        val wizardUrl = RouteUrlBuilder("tyto://wizard?wizard_type=pairing") {
            parameter("screen_key", TURN_ON_HOT_SPOT_SCREEN_KEY)
        }.prepare()

        // The wizard URL is never dispatched here; it only travels inside this model under the
        // external-URL key, next to networkType set to hotSpot.
        val flowModel = FlowModelImpl().apply {
            add("FlowModelConsts_EXTERNAL_URL_TO_NAVIGATE", wizardUrl)
            add(NETWORK_TYPE, HOT_SPOT)
        }

        mainController.runPairing(true, flowModel)
    }
}
