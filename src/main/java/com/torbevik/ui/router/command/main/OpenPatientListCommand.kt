/*
 * Sends the caller's parameters to the main route plus extra_screen=patient_list, asking the main
 * screen for the patient list.
 */
package com.torbevik.ui.router.command.main

import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.Command

class OpenPatientListCommand(private val dispatcher: IActionDispatcher) : Command {

    override fun execute(params: Map<String, String>) {
        // Each call dispatches exactly one URL, and params is forwarded as given.
        dispatcher.dispatchUrl(
                ActivityUrlBuilder("tyto://main")
                        .parameters(params)
                        .parameter("extra_screen", "patient_list")
                        .prepare()
        )
    }
}
