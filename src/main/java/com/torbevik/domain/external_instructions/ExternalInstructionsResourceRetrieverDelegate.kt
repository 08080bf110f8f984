package com.torbevik.domain.external_instructions

/**
 * This interface is responsible for converting resource codes/urls to actual data
 */
interface ExternalInstructionsResourceRetrieverDelegate {
    /**
     * Returns the instruction url for an external device instructions code
     * @param code The code of the external device instructions
     * @return The instruction url
     */
    fun getInstructionUrl(code: String?): String?

    /**
     * Returns the text value for a text code
     * @param textCode The external device text code
     * @return The text value
     */
    fun getTextCode(textCode: String?): String?

    /**
     * Returns the text value for a text url
     * @param textUrl The external device resource url
     * @return The text value
     */
    fun getTextUrl(textUrl: String): String?
}
