/*
 * Response envelope whose nullable data field holds a ChangePasswordResponse.
 */
package com.torbevik.data.api.password.model

data class ResetPasswordResponse(
    val data: ChangePasswordResponse? = null
)
