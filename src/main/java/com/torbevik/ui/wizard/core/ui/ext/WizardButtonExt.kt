/*
 * Enables or disables a button, dimming it to 0.8 alpha when disabled.
 */
package com.torbevik.ui.wizard.core.ui.ext

import android.widget.Button

fun Button.enableButton(enabled: Boolean) {
    isEnabled = enabled
    alpha = when (enabled) {
        true -> 1f
        else -> 0.8f
    }
}
