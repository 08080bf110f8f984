/*
 * Opens the organization's external app by wrapping its stored URL as the "external_uri" parameter
 * of the open_external_app route and dispatching that route.
 */
package com.torbevik.ui.router.command.partner

import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.Command

/**
 * Command that opens the partner app without performing logout
 */
class OpenPartnerAppWithoutLogout(
    private val storageHelper: StorageHelper,
    private val dispatcher: IActionDispatcher
) : Command {

    override fun canExecute(params: Map<String, String>): Boolean {
        return super.canExecute(params)
    }

    override fun execute(params: Map<String, String>) {
        val externalAppUrl = storageHelper.organizationUrl
        // An empty organization URL means nothing is dispatched, and the command ends silently.
        if (externalAppUrl.isNotEmpty()) {
            val url = RouteUrlBuilder("tyto://open_external_app") {
                urlParameter("external_uri", externalAppUrl)
            }.prepare()
            // The external app is opened by whatever handles the open_external_app route, not by
            // this command directly.
            dispatcher.dispatchUrl(url)
        }
    }
}
