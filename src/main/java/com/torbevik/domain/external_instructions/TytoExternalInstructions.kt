/*
 * Immutable model of one set of instructions keyed by instructionsCode, with an optional title,
 * subtitle and image, an ordered list of steps, and up to two optional actions. Each step and
 * action label is a text carrying its own placeholder list, so per-span formatting and links live
 * on placeholders rather than on whole steps.
 */
package com.torbevik.domain.external_instructions

import com.torbevik.domain.models.ImageInfo

data class TytoExternalInstructions(
    val instructionsCode: String,
    val title: String? = null,
    val subTitle: String? = null,
    val image: ImageInfo? = null,
    val steps: List<TytoExternalInstructionStep>,
    val instructionsAction: TytoExternalInstructionAction? = null,
    val ctaAction: TytoExternalInstructionAction? = null,
) {
    /**
     * shouldDismiss is false unless set explicitly.
     */
    data class TytoExternalInstructionAction(
        val text: TytoExternalInstructionText,
        val actionUrl: String,
        val shouldDismiss: Boolean = false,
    )

    data class TytoExternalInstructionStep(
        val text: TytoExternalInstructionText,
    )

    data class TytoExternalInstructionText(
        val text: String,
        val textPlaceholders: List<TytoExternalInstructionTextPlaceholder>,
    ) {
        /**
         * The flags are nullable with null defaults, so an unset flag stays distinct from false.
         */
        data class TytoExternalInstructionTextPlaceholder(
            val text: String,
            val actionUrl: String? = null,
            val isBold: Boolean? = null,
            val isBranded: Boolean? = null,
        )
    }
}
