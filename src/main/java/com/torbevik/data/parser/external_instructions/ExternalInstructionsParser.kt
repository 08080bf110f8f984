/*
 * Contract for turning JSON text into an optional external-instructions response.
 */
package com.torbevik.data.parser.external_instructions

interface ExternalInstructionsParser {
    fun parse(json: String): TytoExternalInstructionsResponse?
}
