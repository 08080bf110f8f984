/*
 * Handles app deep links and holds an optional callback.
 */
package com.torbevik.ui.deeplink

interface IDeepLinkHandler {
    fun handleDeepLink(link: String) : Boolean
    fun canIgnoreDeeplink(link: String) : Boolean
    var epicDeeplinkCallback: (() -> Unit)?
}
