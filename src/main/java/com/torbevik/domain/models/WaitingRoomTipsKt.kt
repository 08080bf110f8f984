/*
 * Turns nullable Gson responses into non-null domain models, putting a default in place of each
 * missing field, and maps every nested tip through the single-tip converter.
 */
@file:JvmName("WaitingRoomTipsKt")

package com.torbevik.domain.models

import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction

fun WaitingRoomTipResponse.toModel() = WaitingRoomTip(
    this.type ?: "",
    this.title ?: "",
    this.data ?: "",
    this.actionUrl ?: "",
    this.showInterval ?: 5000,
    this.analyticsKey ?: DONT_USE_createAnalyticsAction(""),
    this.deviceOnly ?: false
)

/**
 * A missing maximum age becomes -1, and a missing tips list becomes an empty list.
 */
fun WaitingRoomTipsResponse.toModel() = WaitingRoomTips(
    this.minGroupAge ?: 0,
    this.maxGroupAge ?: -1,
    this.tips?.map { it.toModel() } ?: emptyList()
)
