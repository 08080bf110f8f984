/*
 * Implements the password repository by building a payload for each PasswordApi request and
 * running every call through applyDefaultNetworkSchedulers. The four change calls map the API
 * response to its mobile token and turn a missing token into an empty string, so callers never
 * receive null. The reset and the two validations pass the API Single through with no mapping.
 */
package com.torbevik.data.repository.password

import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.data.api.password.PasswordApi
import com.torbevik.data.api.password.model.ChangePasswordPayload
import com.torbevik.data.api.password.model.ChangePasswordWithMobileTokenPayload
import com.torbevik.data.api.password.model.PasswordResetPayload
import com.torbevik.data.api.password.model.ValidatePasswordPayload

import io.reactivex.Single

class PasswordRepositoryImpl(
    private val passwordApi: PasswordApi
) : PasswordRepository {
    /**
     * The username is the third argument of ChangePasswordPayload, after the old and new
     * passwords, while changePassword builds the same payload without it.
     */
    override fun changeExpiredPassword(username: String, oldPassword: String, newPassword: String): Single<String> =
        passwordApi.changeExpiredPassword(ChangePasswordPayload(oldPassword, newPassword, username)).map {
            // The token sits under a nullable data wrapper here, so a null data or a null token
            // both yield an empty string rather than an error.
            it.data?.mobileToken.orEmpty()
        }.applyDefaultNetworkSchedulers()

    override fun changePassword(oldPassword: String, newPassword: String): Single<String> =
        passwordApi.changePassword(ChangePasswordPayload(oldPassword, newPassword)).map {
            // This response carries the token at the top level, unlike the expired-password
            // response above.
            it.mobileToken.orEmpty()
        }.applyDefaultNetworkSchedulers()

    override fun changeExpiredPasswordWithMobileToken(
        username: String,
        mobileToken: String,
        newPassword: String
    ): Single<String> =
        passwordApi.changeExpiredPasswordWithMobileToken(
            ChangePasswordWithMobileTokenPayload(
                mobileToken = mobileToken,
                newPassword = newPassword,
                username = username
            )
        ).map { it.mobileToken.orEmpty() }.applyDefaultNetworkSchedulers()

    /**
     * The payload is built without a username, so this call depends on that field having a default
     * in ChangePasswordWithMobileTokenPayload.
     */
    override fun changePasswordWithMobileToken(
            mobileToken: String,
            newPassword: String
    ): Single<String> =
            passwordApi.changePasswordWithMobileToken(
                    ChangePasswordWithMobileTokenPayload(
                            mobileToken = mobileToken,
                            newPassword = newPassword
                    )
            ).map { it.mobileToken.orEmpty() }.applyDefaultNetworkSchedulers()

    /**
     * The result is not mapped, so success emits Unit and any failure reaches the caller as the
     * Single's error.
     */
    override fun resetPassword(
        body: PasswordResetPayload
    ): Single<Unit> = passwordApi.resetPassword(body).applyDefaultNetworkSchedulers()

    override fun validatePasswordPublic(
        body: ValidatePasswordPayload
    ): Single<Unit> = passwordApi.validatePasswordPublic(body).applyDefaultNetworkSchedulers()

    override fun validatePassword(
        body: ValidatePasswordPayload
    ): Single<Unit> = passwordApi.validatePassword(body).applyDefaultNetworkSchedulers()
}
