/*
 * Holds accessibility hints for a wizard element; isTitle may be null.
 */
package com.torbevik.ui.wizard.core.model

data class AccessibilityData (
    val isTitle: Boolean?
)
