package com.torbevik.domain.text

/**
 * Resolves text for text urls (for example [TextUrlKeys.TEXT_PARTNER_APP_NAME]).
 */
interface TytoTextManager {
    /**
     * Returns the text of the first registered url matching [textUrl], or null when none matches.
     * @param textUrl - the text url to resolve
     */
    fun getTextUrl(textUrl: String): String?
}
