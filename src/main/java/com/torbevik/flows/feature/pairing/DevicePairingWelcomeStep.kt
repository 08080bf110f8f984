package com.torbevik.flows.feature.pairing

import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.main.MainController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.ui.base.RouteUrlBuilder
import javax.inject.Inject

/**
 * A navigation step responsible for displaying the initial welcome screen for device pairing.
 * It manages URL navigation and checks the device state through `DeviceManager`.
 *
 * @property stateHolder Centralized holder for application state variables.
 * @property deviceManager Manages the status and interaction with external devices.
 * @property controller Injected main controller.
 * @property userManager Manages current user data and approval status.
 * @property settingsManager Manages settings specific to the currently authenticated user.
 * @property storageHelper Helper for locally stored flags.
 */
class DevicePairingWelcomeStep : DispatchNavigationStep() {
    @Inject
    lateinit var stateHolder: StateHolder
    @Inject
    lateinit var deviceManager: DeviceManager
    @Inject
    lateinit var controller: MainController
    @Inject
    lateinit var userManager: UserManager
    @Inject
    lateinit var settingsManager: SettingsManager
    @Inject
    lateinit var storageHelper: StorageHelper

    /**
     * Executed when the step is entered. Determines if the pairing screen should be shown or skipped.
     *
     * @param flowDirection The direction from which the step was reached.
     */
    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        //  Checking if the restart was caused by a language change
        if (storageHelper.isRestartedByLanguageChange && !storageHelper.isRestartedByLanguageChangeForOrgSupportedLanguage) {
            // Only for a plain language-change restart. The video flags are copied into settings
            // and then cleared in storage, so they carry over exactly once. Each value must be
            // read before its storage flag is cleared.
            storageHelper.isRestartedByLanguageChange = false
            settingsManager.setWasAutoShownPairingScreen(true)
            settingsManager.setShowHowToDoOnboardingVideo(storageHelper.isShowHowToDoOnboardingVideo)
            storageHelper.isShowHowToDoOnboardingVideo = false
            settingsManager.setHowToDoOnboardingVideoWasShown(storageHelper.isHowToDoOnboardingVideoWasShown)
            storageHelper.isHowToDoOnboardingVideoWasShown = false
        }

        // Clears the flag indicating the restart was due to an organization-supported language change
        if (storageHelper.isRestartedByLanguageChangeForOrgSupportedLanguage) {
            // Unlike the block above, this block does not set wasAutoShownPairingScreen, so the
            // pairing screen can still be shown automatically.
            storageHelper.isRestartedByLanguageChange = false
            storageHelper.isRestartedByLanguageChangeForOrgSupportedLanguage = false
        }

        // Get cached user or null
        val currentLoggedUser = userManager.getCachedUser()

        //  Check pre-conditions to determine if the pairing process should automatically begin
        if (!deviceManager.isDeviceConnected &&
            !settingsManager.wasPreviouslyConnectedToTd() &&
            (settingsManager.getUserPrivileges().usePatientSearch || currentLoggedUser == null || currentLoggedUser.isApproved || settingsManager.hasSkipConfirmDetailsPrivilege()) &&
            settingsManager.getDeviceRelatedMessagesEnabled() &&
            !settingsManager.getWasAutoShownPairingScreen() &&
            (!storageHelper.getIsKioskMode() || settingsManager.getUserPrivileges().enableKioskPairing) &&
            !storageHelper.isRestartedByLanguageChange
        ) {
            //  Initiates the device pairing process
            settingsManager.setWasAutoShownPairingScreen(true)
            // Unlike DevicePairingStep, a null cached user also passes the check above.
            settingsManager.setShowHowToDoOnboardingVideo(true)
            // Defaults to false when the key is absent.
            val isFirstTimeUse = model.get("is_first_time_use", false)

            // Recorded before discarding so later screens can read the first-time flag.
            stateHolder.isFirstTimeFlow = isFirstTimeUse

            // Constructs the URL for the device pairing screen with the 'first_time_use' parameter
            val url = RouteUrlBuilder("tyto://device_pair").parameter(
                "is_first_time_use",
                isFirstTimeUse
            ).prepare()
            //  Stores the pairing URL to open on discard and discards the flow
            model.add("discard_url", url)
            // discard_url is added first so the discard opens the pairing screen.
            onDiscard()
        } else onNext()
    }

    /**
     * Public function which navigates to the QR device pairing screen.
     */
    fun goToQrParingScreen() {
        // Read before discarding, since the model is gone once the step ends.
        val isFirstTimeUse = model.get("is_first_time_use", false)
        // An empty finish_url is added before discarding the flow.
        model.add("finish_url", "")
        onDiscard()
        // This prevents a later automatic pairing screen from opening.
        settingsManager.setWasAutoShownPairingScreen(true)
        val devicePairingScreen = RouteUrlBuilder("tyto://device_pair").parameter(
            "is_first_time_use",
            isFirstTimeUse
        ).prepare()
        dispatchScreen(devicePairingScreen)
    }

    /**
     * Moves the flow to the next step, skipping the pairing process for now.
     */
    fun pairLater() {
        onNext()
    }

    /**
     * Records the user's device status as "No Device" and moves the flow to the next step.
     */
    fun dontHaveDevice() {
        // The ownership record is saved before advancing.
        settingsManager.setDeviceOwnership(true, "NO_DEVICE")
        onNext()
    }
}
