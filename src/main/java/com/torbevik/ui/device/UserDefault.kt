/*
 * Groups fixed age thresholds of 2, 13 and 18 as compile-time constants.
 */
package com.torbevik.ui.device

object UserDefault {

    const val AGE_BARRIER_HIGH: Int = 18
    const val AGE_BARRIER_LOW: Int = 2
    const val AGE_BARRIER: Int = 13
}
