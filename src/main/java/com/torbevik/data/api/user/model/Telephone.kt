/*
 * Holds a phone number and its dialing prefix, and either may be null.
 */
package com.torbevik.data.api.user.model

data class Telephone(
    val number: String?,
    val dialingPrefix: String?
)
