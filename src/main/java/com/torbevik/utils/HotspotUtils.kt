/*
 * Holds mutable shared debounce values, and DEBOUNCE_BACK_TIME starts at 300000 ms, or five
 * minutes.
 */
package com.torbevik.utils

class HotspotUtils {
    companion object {
        var DEBOUNCE_BACK_TIME = (5 * 60 * 1000).toLong()
        var debounceBack = 0L
    }
}
