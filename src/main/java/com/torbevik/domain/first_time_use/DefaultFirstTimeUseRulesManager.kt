/*
 * Answers the yes/no questions that decide which first-time-use steps run. It draws on user
 * privileges and params in SettingsManager, the stored user and deep link in DataStore, completed
 * training codes in TrainingTracker and an injected condition. hasOnBoarding and
 * hasCreateAccountSteps combine the narrower rules.
 */
package com.torbevik.domain.first_time_use

import com.torbevik.domain.condition.TytoCondition
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.models.isExternal
import com.torbevik.domain.models.isUnchanged
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.training.TrainingTracker

class DefaultFirstTimeUseRulesManager(
    private val settingsManager: SettingsManager,
    private val dataStore: DataStore,
    private val trainingTracker: TrainingTracker,
    private val isDLUserWhoNeverLoggedInWithCredentials: TytoCondition
) : FirstTimeUseRulesManager {

    companion object {
        const val ONBOARDING_SCREEN = "OnboardingScreen"
        const val PRE_PAIRING_NAVIGATION_ONBOARDING_CODE = "PrePairingNavigationOnboarding"
    }

    /**
     * A completed training, or any deep link whose flow is not EXTERNAL_PATIENT_SETUP, ends the
     * check with false; with no deep link the check falls through to the pre-pairing rule.
     */
    override fun hasOnBoarding(): Boolean {
        if (isTrainingDone()) return false

        // If we were redirected from deep link, don't run onboarding
        val deepLinkInfo = dataStore.deepLinkInfo
        if (deepLinkInfo != null && deepLinkInfo.flow != "EXTERNAL_PATIENT_SETUP")
            return false

        return shouldRunPrepairingOnboarding()
    }

    override fun hasCreateAccountSteps(): Boolean {
        return shouldRunRegistrationOnboarding() || shouldValidateUserApprovedEula() || shouldApproveUser()
    }

    override fun shouldValidateUserApprovedEula(): Boolean {
        val me = dataStore.user ?: return false
        return !settingsManager.getUserPrivileges().usePatientSearch && !me.hasAcceptedTermsAndConditions
    }

    override fun shouldRunRegistrationOnboarding(): Boolean {
        return isDLUserWhoNeverLoggedInWithCredentials.invoke(emptyMap())
    }

    override fun shouldRunPrepairingOnboarding(): Boolean {
        // Any one of these settings suppresses pre-pairing onboarding; the result is true only
        // when every check passes.
        if (settingsManager.isDeviceOwnershipNoDevice()) return false
        if (settingsManager.isSelfRegistration()) return false
        if (settingsManager.getUserPrivileges().usePatientSearch) return false
        if (settingsManager.wasPreviouslyConnectedToTd()) return false
        if (isTrainingDone()) return false
        return true
    }

    override fun shouldApproveUser(): Boolean {
        val privileges = settingsManager.getUserPrivileges()
        return when {
            privileges.usePatientSearch -> false
            privileges.skipUserConfirmationDetails -> false
            // Only an explicit isApproved of false reaches the true branch: a missing user, or a
            // null or true flag, gives false.
            dataStore.user?.isApproved != false -> false
            else -> true
        }
    }

    override fun shouldUsePartnerToConductOnlineVisit(): Boolean {
        val configuredProvider =
            settingsManager.getUserParams().onboardingMessagingappForCreatingAVisit
        // When the configured provider is unchanged, an EXTERNAL_PATIENT_SETUP deep link decides;
        // otherwise the configured provider's isExternal does.
        return if (configuredProvider.isUnchanged) {
            dataStore.deepLinkInfo?.flow == "EXTERNAL_PATIENT_SETUP"
        } else {
            configuredProvider.isExternal
        }
    }

    /**
     * Either of the two training codes counts as done.
     */
    private fun isTrainingDone(): Boolean {
        return trainingTracker.isTrainingCompleted(PRE_PAIRING_NAVIGATION_ONBOARDING_CODE) ||
                trainingTracker.isTrainingCompleted(ONBOARDING_SCREEN)
    }

}
