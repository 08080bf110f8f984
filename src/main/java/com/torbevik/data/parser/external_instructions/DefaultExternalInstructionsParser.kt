/*
 * Parses JSON text into TytoExternalInstructionsResponse with the injected Gson. When parsing
 * throws, it logs the exception message and returns null.
 */
package com.torbevik.data.parser.external_instructions

import com.google.gson.Gson
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

class DefaultExternalInstructionsParser(
    private val gson: Gson
) : ExternalInstructionsParser {

    override fun parse(json: String): TytoExternalInstructionsResponse? {
        return try {
            gson.fromJson(json, TytoExternalInstructionsResponse::class.java
            )
        } catch (e: Exception) {
            TytoLogger.e(
                TytoModule.TytoModuleGeneral,
                "DefaultExternalInstructionsParser parse error ${e.message}"
            )
            // Callers get null for malformed input rather than an exception.
            null
        }
    }
}
