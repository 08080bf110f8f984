/*
 * Pairs a service line's descriptive info with its settings in one immutable value.
 */
package com.torbevik.domain.models.service_selection

data class TytoServiceLine(
    val serviceLineInfo: TytoServiceLineInfo,
    val serviceLineSettings: TytoServiceLineSettings
)
