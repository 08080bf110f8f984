/*
 * Opens the partner app in one of two ways, chosen by the "withoutDismiss" parameter. One way
 * routes to the no-logout command, and the other goes through the login manager's logout path.
 */
package com.torbevik.ui.router.command.partner

import com.torbevik.core.extensions.getBoolean
import com.torbevik.domain.login.LoginManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.Command

class OpenPartnerAppCommand(
    private val loginManager: LoginManager,
    private val settingsManager: SettingsManager,
    private val dispatcher: IActionDispatcher
) : Command {

    override fun canExecute(params: Map<String, String>): Boolean {
        return super.canExecute(params)
    }

    override fun execute(params: Map<String, String>) {
        // If the parameter is absent it defaults to false, and the comparison with true also
        // treats a null result as false.
        if (params.getBoolean("withoutDismiss", false) == true) {
            dispatcher.dispatchUrl("tyto://open_partner_app_without_logout")
            return
        }
        // The second argument passes the user's current logged-in state from settings.
        loginManager.logoutAndOpenPartnerApp(
            true,
            settingsManager.isUserLoggedIn()
        )
    }
}
