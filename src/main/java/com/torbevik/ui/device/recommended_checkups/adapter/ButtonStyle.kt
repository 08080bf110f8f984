/*
 * Names two button styles, default and text.
 */
package com.torbevik.ui.device.recommended_checkups.adapter

enum class ButtonStyle {
    DEFAULT,
    TEXT
}
