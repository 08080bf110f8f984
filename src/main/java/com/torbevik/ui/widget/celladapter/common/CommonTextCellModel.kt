package com.torbevik.ui.widget.celladapter.common

import android.view.Gravity

/**
 * Model for [CommonTextCell]. Margins and height are in px; a [sideMargin] applies to start and
 * end, and a null [height] keeps the layout's own height.
 */
data class CommonTextCellModel(
    val text: String,
    val gravity: Int = Gravity.START,
    val startMargin: Int = 0,
    val endMargin: Int = 0,
    val topMargin: Int = 0,
    val bottomMargin: Int = 0,
    val sideMargin: Int? = null,
    val height: Int? = null
)
