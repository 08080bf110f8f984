/*
 * Routes Braze deep links, keeping supported app URLs inside the app.
 */
package com.torbevik.ui.deeplink

import android.content.Context
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.actions.UriAction
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.router.IActionDispatcher

class TytoBrazeDeepLinkHandler(private val dispatcher: IActionDispatcher) : BrazeDeeplinkHandler() {
    /**
     * Invoked when a Braze deep link or message is ready for further processing.
     */
    override fun gotoUri(context: Context, uriAction: UriAction) {
        val url = uriAction.uri.toString()
        TytoLogger.i(TytoModule.TytoModuleInfrastructure, "BrazeDeepLinkHandler: Goto URL: $url")
        if (url.startsWith("tyto://") && dispatcher.isUrlSupported(url)) {
            dispatcher.dispatchUrl(url)
        }
        else {
            super.gotoUri(context, uriAction)
        }
    }
}
