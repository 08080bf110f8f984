/*
 * Dp spacing used by the carousel's item decoration, passed in as gap and side padding.
 */
package com.torbevik.ui.main.feeds.cell

internal const val SIDE_PADDING_DP = 12.0
internal const val CARD_GAP_DP = 12.0
