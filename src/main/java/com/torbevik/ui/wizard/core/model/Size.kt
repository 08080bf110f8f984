/*
 * Width and height pair that fix() turns square when one side is missing.
 */
package com.torbevik.ui.wizard.core.model

data class Size(
    val width: Dimension?,
    val height: Dimension?
) {
    fun fix(): Size {
        if (width != null && height != null)
            return this
        // Width wins when set; when both are null, the result is Size(null, null).
        val newWidth = width ?: height
        return Size(newWidth, newWidth)
    }
}
