/*
 * Routes each password request to PasswordRepository and fills gaps in the caller's input from the
 * current user held in DataStore. Both change methods branch on isExpired. The expired path sends
 * a username, taken from the argument or else from the stored user. The regular path sends no
 * username at all. Validation builds its payload from the stored user when the caller gives none,
 * then chooses the public or the regular repository call.
 */
package com.torbevik.domain.password

import com.torbevik.data.api.password.model.PasswordResetPayload
import com.torbevik.data.api.password.model.ValidatePasswordPayload
import com.torbevik.data.repository.password.PasswordRepository
import com.torbevik.domain.data_store.DataStore

import io.reactivex.Single

/**
 * Default implementation of [PasswordManager] delegating to [PasswordRepository].
 */
class PasswordManagerImpl(
    private val passwordRepository: PasswordRepository,
    private val dataStore: DataStore
) : PasswordManager {

    override fun changePassword(
        username: String?,
        oldPassword: String,
        newPassword: String,
        isExpired: Boolean
    ): Single<String> {
        return if (isExpired) {
            // A null username falls back to the stored user's name, or to an empty string when no
            // user is stored, so the repository never receives null here.
            val resolvedUsername = username ?: dataStore.user?.username.orEmpty()
            passwordRepository.changeExpiredPassword(resolvedUsername, oldPassword, newPassword)
        } else {
            // Only the expired branch resolves a username, so the username argument has no effect
            // when isExpired is false.
            passwordRepository.changePassword(oldPassword, newPassword)
        }
    }

    override fun changePasswordWithMobileToken(
        username: String?,
        mobileToken: String,
        newPassword: String,
        isExpired: Boolean
    ): Single<String> {
        return if (isExpired) {
            val resolvedUsername = username ?: dataStore.user?.username.orEmpty()
            passwordRepository.changeExpiredPasswordWithMobileToken(
                resolvedUsername,
                mobileToken,
                newPassword
            )
        } else {
            passwordRepository.changePasswordWithMobileToken(mobileToken, newPassword)
        }
    }

    override fun resetPassword(userName: String): Single<Unit> {
        return passwordRepository.resetPassword(PasswordResetPayload(userName))
    }

    override fun validatePassword(
        password: String,
        validatePasswordPayload: ValidatePasswordPayload?,
        shouldUsePublicPath: Boolean
    ): Single<Unit> {
        // Uses let rather than ?.let, so a payload is still built when no user is stored: every
        // text field is then empty and organizationId is -1. A caller-supplied payload is used as
        // is, so the password argument is ignored in that case.
        val payload = validatePasswordPayload ?: dataStore.user.let { currUser ->
            ValidatePasswordPayload(
                password = password,
                username = currUser?.username.orEmpty(),
                organizationId = currUser?.organizationId ?: -1,
                lastName = currUser?.lastName.orEmpty(),
                email = currUser?.email.orEmpty(),
                registrationCode = "",
                firstName = currUser?.firstName.orEmpty(),
                phone = currUser?.phone.orEmpty()
            )
        }
        return if (shouldUsePublicPath) {
            passwordRepository.validatePasswordPublic(payload)
        } else {
            passwordRepository.validatePassword(payload)
        }
    }
}
