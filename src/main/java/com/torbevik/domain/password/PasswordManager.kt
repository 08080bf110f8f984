/*
 * Declares the password operations that PasswordManagerImpl carries out: changing a password by
 * old password or by mobile token, resetting it, and validating a candidate password. The change
 * calls return a Single of String and the others a Single of Unit.
 */
package com.torbevik.domain.password

import com.torbevik.data.api.password.model.ValidatePasswordPayload

import io.reactivex.Single

/**
 * Manages password-related operations.
 */
interface PasswordManager {

    fun changePassword(
        username: String?,
        oldPassword: String,
        newPassword: String,
        isExpired: Boolean
    ): Single<String>

    fun changePasswordWithMobileToken(
        username: String?,
        mobileToken: String,
        newPassword: String,
        isExpired: Boolean
    ): Single<String>

    fun resetPassword(userName: String): Single<Unit>
    fun validatePassword(
        password: String,
        validatePasswordPayload: ValidatePasswordPayload?,
        shouldUsePublicPath: Boolean
    ): Single<Unit>
}
