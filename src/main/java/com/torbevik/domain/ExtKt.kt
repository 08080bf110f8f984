/*
 * Turns network mode flags into an Int bit field; the JvmName lets Java callers reach the function
 * through the class ExtKt.
 */
@file:JvmName("ExtKt")

package com.torbevik.domain

import com.torbevik.domain.models.NetworkModeState

/**
 * Each mask is a distinct power of two, so ORing masks never clears a bit already set.
 */
private const val mask0 = 1
private const val mask1 = 1 shl 1
private const val mask2 = 1 shl 2
private const val mask3 = 1 shl 3
private const val mask4 = 1 shl 4
private const val mask5 = 1 shl 5
private const val mask6 = 1 shl 6
private const val mask7 = 1 shl 7

// Packs the enabled network mode flags into a bit field
fun NetworkModeState.toNetworkModeBits(): Int {
    // Starts at 0 and ORs in one bit per enabled flag: with local and TD video on, the result is 1
    // or 4 = 5; with every flag off it stays 0.
    var temp = 0
    if (isLocalVideoEnabled)
        temp = temp or mask0
    if (isCSVideoEnabled)
        temp = temp or mask1
    if (isTDVideoEnabled)
        temp = temp or mask2
    if (isSlowNetworkModeEnabled)
        temp = temp or mask3

    return temp
}
