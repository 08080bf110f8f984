/*
 * Uses the same URL-to-block dispatch as AppActionProcessor, but each block takes an extra first
 * argument, which is always passed as null here, and the extracted URL keys come second.
 */
package com.torbevik.ui.router

import android.content.Context

class NativeRunnerProcessor(private val map: Map<String, (Any?, Map<String, String>) -> Unit>) :
    IActionProcessor {

    /**
     * Requires a matching template, as the !! shows, and always returns true once the block, if
     * any, has run.
     */
    override fun processUrl(actionUrl: String, contextToRun: Context?): Boolean {
        val templateUrl = UrlMatcher.findTemplateUrl(actionUrl, map)
        val extractedKeys = mutableMapOf<String, String>()
        UrlMatcher.extractKeys(actionUrl, templateUrl!!, extractedKeys)
        val block = map[templateUrl]
        block?.invoke(null, extractedKeys)
        return true
    }

    override fun canProcess(actionUrl: String): Boolean {
        return UrlMatcher.findTemplateUrl(actionUrl, map) != null
    }
}
