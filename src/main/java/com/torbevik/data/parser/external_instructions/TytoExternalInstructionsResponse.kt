/*
 * Holds instruction content as nested immutable data classes: a title and subtitle, an image,
 * ordered steps, an instruction action and one or several call-to-action links. Step, action and
 * link text all reuse the same text type, which carries a textCode plus placeholders. Every field
 * defaults to null, so any part may be absent.
 */
package com.torbevik.data.parser.external_instructions

import com.torbevik.data.api.configuration.model.FeedsResponse

data class TytoExternalInstructionsResponse (
    val title: String? = null,
    val subTitle: String? = null,
    val image: FeedsResponse.FeedsTab.FeedsImageInfo? = null,
    val steps: List<TytoExternalInstructionStepResponse>? = null,
    val instructionsAction: TytoExternalInstructionActionResponse? = null,
    val ctaAction: TytoExternalInstructionUrlActionResponse? = null,
    val ctaActions: List<TytoExternalInstructionUrlActionResponse>? = null
){

    /**
     * Each placeholder carries its own textCode, optional URLs and nullable bold and branded
     * flags.
     */
    data class TytoExternalInstructionTextResponse (
        val textCode: String? = null,
        val textPlaceholders: List<TytoExternalInstructionTextPlaceholderResponse>? = null
    ){

        data class TytoExternalInstructionTextPlaceholderResponse (
            val textCode: String? = null,
            val textUrl: String? = null,
            val actionUrl: String? = null,
            val isBold: Boolean? = null,
            val isBranded: Boolean? = null
        )
    }

    data class TytoExternalInstructionStepResponse (
        val text: TytoExternalInstructionTextResponse? = null
    )

    data class TytoExternalInstructionUrlActionResponse(
        val text: TytoExternalInstructionTextResponse? = null,
        val actionUrl: String? = null,
        val conditions: List<String>? = null,
        val shouldDismiss: Boolean = false
    )

    data class TytoExternalInstructionActionResponse (
        val text: TytoExternalInstructionTextResponse? = null,
        val instructionCode: String? = null
    )
}
