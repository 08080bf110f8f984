/*
 * Process-wide initialization flag that starts false.
 */
package com.torbevik.domain

object InitHelper {
    @Volatile
    var isInitialized: Boolean = false
}
