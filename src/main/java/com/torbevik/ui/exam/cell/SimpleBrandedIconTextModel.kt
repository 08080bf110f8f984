/*
 * Row data shared by both icon-and-text cells: a drawable resource id and its label.
 */
package com.torbevik.ui.exam.cell

data class SimpleBrandedIconTextModel(
    val iconRes: Int,
    val text: String,
)
