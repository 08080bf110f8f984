/*
 * Onboarding biometric save-credentials step: biometric is always offered and the back button is
 * disabled.
 */
package com.torbevik.domain.onboarding.save_biometric

import com.torbevik.flows.steps.BiometricSaveCredentialsStep

class OnBoardingBiometricSaveCredentialsStep : BiometricSaveCredentialsStep() {

    override fun canShowBiometric(): Boolean {
        return true
    }

    override fun shouldEnableBackButton(): Boolean {
        return false
    }
}
