/*
 * Holds a login attempt's inputs so the MFA step can resend or submit a code.
 */
package com.torbevik.ui.login

data class LoginMfaData(
    val username: String,
    val credentials: String,
    val isMobileToken: Boolean,
    val verificationCode: String? = null,
    val lastPhoneDigits: String? = null
)
