/*
 * Immutable waiting-room tip pairing display text and action URL with a show interval, analytics
 * key and device-only flag.
 */
package com.torbevik.domain.models

import com.torbevik.domain.generated.IAnalyticsActionNames

data class WaitingRoomTip(
    val type: String,
    val title: String,
    val data: String,
    val actionUrl: String,
    val showInterval: Int,
    val analyticsKey: IAnalyticsActionNames,
    val deviceOnly: Boolean
)
