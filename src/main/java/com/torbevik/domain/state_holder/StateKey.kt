/*
 * Names the on/off flags that StateHolder stores by key. In StateHolderImpl a flag is on while its
 * key is in a set, so every key starts off and reset or clearStates turns all of them off.
 */
package com.torbevik.domain.state_holder

enum class StateKey {
    AmWellOutstandingDisclaimerWasShown,
    NeedToShowTdLockedOtherOrgMessage,
    NeedToShowTdIncompatibleMessage,
    WasTdLockedToOtherOrgMessageDismissed,
    WasTdIncompatibleMessageDismissed,
    InInbox,
    InPostVisitSurvey,

    //// NAVIGATION
    ShouldNotUseAppUrlFromOrganization,
    ConnectingAlertWasLaunchedInPairingScreen,
    ShowingConnectionAnimation,

    //// AURA
    InAmwellCall,
    ShowGeneralVideo,
    JoinOnlineWhileInOfflineDialogDispatched,

    ShowingUpgradeTytoDialog,
    ShowingTrainingReminderDialog,

    //// PAIRING
    InPairing,
    /**
     * isInPairingSession is true when this key or InPairingSession is set.
     */
    InQRPairing,
    InPairingSession,
    PrePairingWelcomeShown,
    PrePairingWizardShown,
    FirstTimeUseOnboarding,

    //// TRAINING
    IsTrainingFlow,


    //// INSIGHTS
    InsightsDisclaimerWasShown,
    MultiProviderWasAssociatePatientsFetched,
    OnBoardingRegistrationStepWasRun,

    //// GUIDE ME

    OnboardingHub,
    CcmAsthmaHub,
    OnboardingFamilyMembers,
    IsInAddPatientFlow,
    IsNewPatientAdded,
    EpicAddPatientDeeplinkHandled,

    //// Cohort
    DeepLinkCohort,

    //// ExitSurvey
    didSeeOfflineExitSurvey,
    brazeCampaignWasChecked,
    //// Common
    DisableShowPendingAssistingClinicianVisitsDialog,

    //// Common
    AUTO_CONNECT_TO_TYTO_CHAT,

    //// Visit care
    didHandleResumeSummaryTeladocStep,

    //// Wellness checks
    SuppressRecommendedCheckupsCompletedDialog,

    //// AI Scribe
    WasConferenceTranscriptionDisclosureDisplayed
}
