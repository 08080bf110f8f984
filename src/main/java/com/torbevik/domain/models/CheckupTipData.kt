/*
 * Pairs a checkup tip event with the command data that goes with it.
 */
package com.torbevik.domain.models

data class CheckupTipData(
    val checkupTipEvent: CheckupTipEvent,
    val checkupTipsCommandData: CsUaTipsCommandData
)
