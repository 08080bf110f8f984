/*
 * Starts an Android `Service` whose class is mapped from the template URL that matches the action
 * URL. `canProcess` reports whether any template matches.
 */
package com.torbevik.ui.router

import android.app.Service
import android.content.Context
import android.content.Intent

class ServiceActionProcessor(
        private val map: Map<String, Class<out Service>>,
        private val contextProvider: ContextProvider
) : IActionProcessor {

    override fun processUrl(actionUrl: String, contextToRun: Context?): Boolean {
        val templateUrl = UrlMatcher.findTemplateUrl(actionUrl, map)

        // Without a given context, prefer the current activity over the provider's context
        val context = contextToRun ?: contextProvider.activityContext ?: contextProvider.context
        // This expects `canProcess` to have matched the same URL. With no matching template, `!!`
        // throws `NullPointerException`.
        val intent = Intent(context, map[templateUrl]!!)
        context.startService(intent)
        return true
    }

    override fun canProcess(actionUrl: String): Boolean {
        return UrlMatcher.findTemplateUrl(actionUrl, map) != null
    }
}
