package com.torbevik.domain.models

/** Tips for one age group */
data class WaitingRoomTips(
    val minGroupAge: Int,
    val maxGroupAge: Int,
    val tips: List<WaitingRoomTip>
)
