/*
 * Biometric save-credentials step used after a user change: it skips the save dialog when
 * biometrics are off or already bound to this username, otherwise opens it, and back is disabled.
 */
package com.torbevik.domain.onboarding.save_biometric

import com.torbevik.flows.steps.BiometricSaveCredentialsStep

class UserChangeBiometricSaveCredentialsStep : BiometricSaveCredentialsStep() {

    override fun canShowBiometric(): Boolean {
        return true
    }

    override fun dispatchDialogScreen() {
        // Cleared first, so the flag is reset on every path, including both skips.
        storageHelper.isRestartedByLanguageChangeForBio = false
        if (!biometricEnabled) {
            onSkip()
            return
        }
        // Compares case-insensitively, so "Abc" and "abc" count as the same user and the dialog is
        // skipped.
        if (biometricUsername.lowercase() == username.lowercase()) {
            onSkip()
            return
        }
        dispatchScreen("tyto://dialog_biometric_save_credentials")
    }

    override fun shouldEnableBackButton(): Boolean {
        return false
    }

    private val username: String
        get() = storageHelper.username

    private val biometricUsername: String
        get() = storageHelper.biometricUsername

    private val biometricEnabled: Boolean
        get() = storageHelper.biometricEnabled
}
