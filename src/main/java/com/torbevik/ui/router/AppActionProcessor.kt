/*
 * Runs a registered block for an action URL: UrlMatcher finds the key of map that matches the URL,
 * extracts the URL's keys against that template, and the block receives them.
 */
package com.torbevik.ui.router

import android.content.Context

class AppActionProcessor(private val map: Map<String, (Map<String, String>?) -> Unit>) :
    IActionProcessor {

    /**
     * Expects canProcess to have returned true for this URL, because with no matching template the
     * !! throws; it always reports true.
     */
    override fun processUrl(actionUrl: String, contextToRun: Context?): Boolean {
        val templateUrl = UrlMatcher.findTemplateUrl(actionUrl, map)
        val extractedKeys = mutableMapOf<String, String>()
        UrlMatcher.extractKeys(actionUrl, templateUrl!!, extractedKeys)
        val block = map[templateUrl]
        block?.invoke(extractedKeys)
        return true
    }

    override fun canProcess(actionUrl: String): Boolean {
        return UrlMatcher.findTemplateUrl(actionUrl, map) != null
    }
}
