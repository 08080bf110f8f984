/*
 * This reports a toolbar only for the two close variants, CLOSE_ICON and CLOSE_TEXT.
 */
package com.torbevik.flows.feature.instructions

fun TytoExternalInstructionsStepToolbarType.hasToolbar(): Boolean {
    return this == TytoExternalInstructionsStepToolbarType.CLOSE_ICON
            || this == TytoExternalInstructionsStepToolbarType.CLOSE_TEXT
}
