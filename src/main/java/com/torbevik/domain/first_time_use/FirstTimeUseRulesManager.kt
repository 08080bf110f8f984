package com.torbevik.domain.first_time_use

/**
 * Decides which first-use steps apply; the flow manager checks these while building its flow.
 */
interface FirstTimeUseRulesManager {

    /**
     * Returns True when the current state of app implies the user must run the first time use flow.
     */
    fun hasOnBoarding(): Boolean

    fun hasCreateAccountSteps(): Boolean

    fun shouldValidateUserApprovedEula(): Boolean

    fun shouldRunRegistrationOnboarding(): Boolean

    fun shouldRunPrepairingOnboarding(): Boolean

    fun shouldApproveUser(): Boolean

    fun shouldUsePartnerToConductOnlineVisit(): Boolean
}
