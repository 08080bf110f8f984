/*
 * Password change request that sends a mobile token instead of the old password.
 */
package com.torbevik.data.api.password.model

data class ChangePasswordWithMobileTokenPayload(
    val mobileToken: String,
    val newPassword: String,
    val username: String = ""
)
