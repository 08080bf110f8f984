package com.torbevik.ui.widget.celladapter.common

/**
 * Model for [TextEndArrowCell].
 */
data class TextEndArrowCellModel(
    val text: String,
    val enableTopSeparator: Boolean = false,
    val enableBottomSeparator: Boolean = false
)
