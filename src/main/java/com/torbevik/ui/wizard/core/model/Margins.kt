/*
 * Four edge offsets, each defaulting to an empty Dimension().
 */
package com.torbevik.ui.wizard.core.model

data class Margins (
    val top: Dimension = Dimension(),
    val left: Dimension = Dimension(),
    val bottom: Dimension = Dimension(),
    val right: Dimension = Dimension()
)
