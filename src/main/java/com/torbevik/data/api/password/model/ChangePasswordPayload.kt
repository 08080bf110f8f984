/*
 * Password change request body; username defaults to an empty string.
 */
package com.torbevik.data.api.password.model

data class ChangePasswordPayload(
    val oldPassword: String,
    val newPassword: String,
    val username: String = ""
)
