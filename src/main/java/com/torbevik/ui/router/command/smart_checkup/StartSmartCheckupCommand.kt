/*
 * Starts the smart checkup consent flow through the injected launcher and ignores every parameter
 * it is given.
 */
package com.torbevik.ui.router.command.smart_checkup

import com.torbevik.domain.smart_checkup.SmartCheckupConsentFlowLauncher
import com.torbevik.ui.router.command.core.Command

class StartSmartCheckupCommand(private val consentFlowLauncher: SmartCheckupConsentFlowLauncher) : Command {

    override fun execute(params: Map<String, String>) {
        consentFlowLauncher.startSmartCheckupConsentFlow()
    }
}
