/*
 * Holds result text, a description and a description colour resource ID.
 */
package com.torbevik.ui.wheezes.cells

import com.torbevik.R

data class InsightResult(
    var result: String = "",
    var description: String = "",
    var descriptionColorId: Int = R.color.gray_6
)
