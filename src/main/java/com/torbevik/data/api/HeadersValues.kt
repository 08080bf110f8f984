/*
 * Holds header values as constants, used alongside names from HeadersKeys.
 */
package com.torbevik.data.api

object HeadersValues {
    const val applicationJson = "application/json"
    const val noCache = "no-cache"

    const val aes256 = "AES256"
}
