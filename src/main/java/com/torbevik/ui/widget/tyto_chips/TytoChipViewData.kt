/*
 * Holds one chip's identifier and the label text it shows.
 */
package com.torbevik.ui.widget.tyto_chips

data class TytoChipViewData(
    val chipId: Any?,
    val text: String
)
