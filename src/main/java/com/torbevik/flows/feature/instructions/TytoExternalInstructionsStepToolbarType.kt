/*
 * Toolbar choices for the instructions step, read by its back button check and by hasToolbar.
 */
package com.torbevik.flows.feature.instructions

enum class TytoExternalInstructionsStepToolbarType {
    BACK_BUTTON,
    CLOSE_ICON,
    CLOSE_TEXT,
    NONE
}
