/*
 * Password change result; mobileToken defaults to null.
 */
package com.torbevik.data.api.password.model

data class ChangePasswordResponse(
    val mobileToken: String? = null
)
