/*
 * Holds whether one service option type on one service line is enabled.
 */
package com.torbevik.ui.service_selection.service_option

data class TytoServiceOptionAvailabilityData(
    val serviceLineId: Int?,
    val serviceOptionType: TytoServiceOptionType,
    val isEnabled: Boolean
)
