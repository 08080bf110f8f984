package com.torbevik.ui.base

/**
 * How the status bar is coloured: black, white, the branding colour, or the screen's background.
 */
enum class StatusBarMode {
    BLACK,
    WHITE,
    BRANDED,
    SAME_AS_BACKGROUND
}
