/*
 * Stores two flags about the user's choice not to sell their info.
 */
package com.torbevik.data.api.user.model

data class UserPrivacySellInfo(
    private val isFromDontSellMyInfoPlace: Boolean,
    private val dontSellMyInfo: Boolean
)
