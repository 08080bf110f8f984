/*
 * Pairs insight text with the colour resource ID used to show it.
 */
package com.torbevik.ui.wheezes.cells

import com.torbevik.R

data class InsightResultIndication(
    var insightText: String = "",
    var insightColor: Int = R.color.primary_tyto_black
)
