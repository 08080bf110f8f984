/*
 * Routes an action URL to a single processor, the first in iteration order whose canProcess
 * accepts it; when none accepts, dispatchUrl does nothing.
 */
package com.torbevik.ui.router

import android.content.Context

class ActionDispatcher(private val actionProcessors: Collection<IActionProcessor>) :
    IActionDispatcher {

    override fun dispatchUrl(actionUrl: String, contextToRun: Context?) {
        actionProcessors.forEach {
            if (it.canProcess(actionUrl)) {
                it.processUrl(actionUrl, contextToRun)
                // This return leaves dispatchUrl itself, not just the lambda, so at most one
                // processor ever handles a given URL.
                return
            }
        }
    }

    override fun isUrlSupported(actionUrl: String): Boolean {
        return if (actionProcessors.isEmpty()) false else actionProcessors.any {
            it.canProcess(
                actionUrl
            )
        }
    }
}
