/*
 * Declares the password operations as RxJava Single calls: four change flows that emit a String,
 * and a reset and two validations that emit Unit to signal completion, with failures arriving as
 * the Single's error.
 */
package com.torbevik.data.repository.password

import com.torbevik.data.api.password.model.PasswordResetPayload
import com.torbevik.data.api.password.model.ValidatePasswordPayload

import io.reactivex.Single

interface PasswordRepository {
    fun changeExpiredPassword(username: String, oldPassword: String, newPassword: String): Single<String>
    fun changePassword(oldPassword: String, newPassword: String): Single<String>
    /**
     * The mobile-token variants take a token in place of the old password, and the
     * expired-password forms also require the username.
     */
    fun changeExpiredPasswordWithMobileToken(
        username: String,
        mobileToken: String,
        newPassword: String
    ): Single<String>

    fun changePasswordWithMobileToken(
        mobileToken: String,
        newPassword: String
    ): Single<String>

    fun resetPassword(
        body: PasswordResetPayload
    ): Single<Unit>

    fun validatePasswordPublic(
        body: ValidatePasswordPayload
    ): Single<Unit>

    fun validatePassword(
        body: ValidatePasswordPayload
    ): Single<Unit>
}
