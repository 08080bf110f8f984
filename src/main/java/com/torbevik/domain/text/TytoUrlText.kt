package com.torbevik.domain.text

/**
 * Produces text from the keys extracted out of a matched text url.
 */
interface TytoUrlText {

    /**
     * The payload holds keys extracted from the matched url, and it may be empty.
     */
    fun invoke(payload: Map<String, String>): String
}
