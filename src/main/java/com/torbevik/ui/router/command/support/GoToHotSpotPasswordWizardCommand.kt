/*
 * Opens the pairing wizard on the hotspot-password screen. It puts the wizard URL and the decoded
 * hotspot name into a fresh flow model and passes it to the main controller's pairing run.
 */
package com.torbevik.ui.router.command.support

import com.torbevik.domain.main.MainController
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.router.command.core.GoToCommand
import com.torbevik.ui.router.command.core.GoToCommandFacade

class GoToHotSpotPasswordWizardCommand(private val mainController: MainController,
                                       private val goToCommandFacade: GoToCommandFacade) : GoToCommand(goToCommandFacade) {

    override fun onGoToAction(params: Map<String, String>) {
        super.onGoToAction(params)

        val wizardScreenUrl = RouteUrlBuilder("tyto://wizard?wizard_type=pairing") {
            parameter("screen_key", ENTER_HOT_SPOT_PASSWORD_SCREEN_KEY)
        }.prepare()
        mainController.runPairing(true, FlowModelImpl().apply {
            add("FlowModelConsts_EXTERNAL_URL_TO_NAVIGATE", wizardScreenUrl)
            // Decoding happens inside the apply block, after the URL entry is added. A missing
            // hotSpotName becomes an empty string, so the entry is still written.
            val hotSpotName = goToCommandFacade.decodeToString(params[HOT_SPOT_NAME] ?: "")
            add(HOT_SPOT_NAME, hotSpotName)
        })

    }

    companion object {
        private const val ENTER_HOT_SPOT_PASSWORD_SCREEN_KEY: String = "enterHotSpotPass"
        /**
         * One key serves both to read the route parameter and to store the name in the model.
         */
        private const val HOT_SPOT_NAME = "hotSpotName"
    }
}
