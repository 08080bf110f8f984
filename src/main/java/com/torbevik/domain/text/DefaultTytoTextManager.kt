/*
 * Resolves a text url by finding the first registered pattern that matches it. It then extracts
 * the url's keys into a map and hands that map to the pattern's text producer. Any exception along
 * the way is logged and turned into null.
 */
package com.torbevik.domain.text

import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.router.UrlMatcher

class DefaultTytoTextManager(
    private val urlTexts: Map<String, TytoUrlText>,
) : TytoTextManager {
    override fun getTextUrl(textUrl: String): String? {
        return try {
            // When several patterns match, the iteration order of the map decides which one wins.
            val matchKey = urlTexts.entries.firstOrNull { UrlMatcher.isMatch(textUrl, it.key) } ?: return null
            val data = mutableMapOf<String, String>()
            UrlMatcher.extractKeys(textUrl, matchKey.key, data)
            matchKey.value.invoke(data)
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "DefaultTytoTextManager - getTextUrl - error ${e.message}")
            null
        }
    }
}
