package com.torbevik.domain.privileges

/**
 *
 * Converts privilege keys to boolean properties.
 */
class UserPrivileges(private val privileges : Set<String>) {

    /**
     * Defines Mode of selecting patient in external flow.
     * When set to TRUE Patient search/Create screens are shown in external mode
     */
    var isExternalPatientSelectionMode = !hasPrivilege("SELECT_PATIENT", "ROLE_SELECT_PATIENT")

    /**
     * Defines mode of closing MTDevice when started from external application
     */
    var isExternalExamCreationMode = !hasPrivilege("CREATE_EXAM", "ROLE_CREATE_EXAM")

    /**
     * Defines Mode of usage of MTDevice without connected headphones
     * In this case MTDevice will show warning dialog to connect headphones and avoid
     * from turning off screen.
     */
    var mustUseHeadphonesInDevice = !hasPrivilege("ROLE_USE_DEVICE_WITHOUT_HEADPHONES", "USE_DEVICE_WITHOUT_HEADPHONES")

    /**
     *
     * Defines whether AudioPlayback must be muted or not
     */
    var userAllowedToHearAudioInstructions = !hasPrivilege("ROLE_AVOID_AUDIO_INSTRUCTIONS_DURING_EXAM", "AVOID_AUDIO_INSTRUCTIONS_DURING_EXAM")

    /**
     * Skips tutorials on every MTApp start. Tutorials will not be shown automatically.
     * User must explicitly start tutorial by tapping tutorials button.
     */
    var skipTutorials = hasPrivilege("ROLE_SKIP_TUTORIALS", "SKIP_TUTORIALS")

    /**
     * Allows user to close tutorial screen via click on close button. If close button is absent
     * system back button is also disabled.
     */
    var enableCloseTutorials = hasPrivilege("ROLE_ENABLE_SKIP_TUTORIALS", "ENABLE_SKIP_TUTORIALS")

    /**
     * Skips all guided flow activities (welcome, opening device, measurements etc) and navigates
     * right to activity.
     */
    var skipGuidedFlow = hasPrivilege("ROLE_SKIP_GUIDED_FLOW", "SKIP_GUIDED_FLOW")

    /**
     * Every flag in this class is computed once, while the object is being built. Later changes to
     * the set passed in are not reflected here. Because the flags are var, callers can also
     * overwrite them after construction. Holding the create-without-questionnaire key means the
     * questionnaire is skipped.
     */
    var skipQuestionnaire = hasPrivilege("ROLE_CREATE_VISIT_WITHOUT_QUESTIONNAIRE", "CREATE_VISIT_WITHOUT_QUESTIONNAIRE")

    var receivePushNotifications = hasPrivilege("ROLE_RECEIVE_PUSH_NOTIFICATIONS", "RECEIVE_PUSH_NOTIFICATIONS")

    /**
     * This flag is negated, so the idle manager stays on unless the user holds one of the opt-out
     * keys. An empty privilege set keeps idle logout enabled.
     */
    var enableIdleManager = !hasPrivilege("ROLE_DO_NOT_LOGOUT_ON_IDLE", "DO_NOT_LOGOUT_ON_IDLE")

    /**
     * This flag is negated like enableIdleManager. The online summary shows by default and is
     * hidden only when the user holds a skip key.
     */
    var showOnlineSummary = !hasPrivilege("ROLE_SKIP_SUMMARY_AFTER_ONLINE_VISIT", "SKIP_SUMMARY_AFTER_ONLINE_VISIT")

    /**
     * This uses the same show-by-default rule as showOnlineSummary but reads its own keys. The
     * online and offline summaries can therefore be skipped independently.
     */
    var showOfflineSummary = !hasPrivilege("ROLE_SKIP_SUMMARY_AFTER_OFFLINE_VISIT", "SKIP_SUMMARY_AFTER_OFFLINE_VISIT")

    var playOfflineAudioStream = hasPrivilege("ROLE_PLAY_STREAMED_MEDIA", "PLAY_STREAMED_MEDIA")

    var hasScheduledVisits = hasPrivilege("ROLE_SUPPORT_SCHEDULED_VISITS", "SUPPORT_SCHEDULED_VISITS")

    var usePatientSearch = hasPrivilege("ROLE_ENABLE_PATIENT_SEARCH", "ENABLE_PATIENT_SEARCH")

    /**
     * Enable anonymous/unidentified patient for offline visits and hide option "register later" in PatientDetailsActivity
     */
    var allowUnidentifiedPatient = hasPrivilege("ROLE_SUPPORT_UNIDENTIFIED_PATIENT", "SUPPORT_UNIDENTIFIED_PATIENT")

    /**
     * Enable user, who previously launched offline visit, to visit previously created storeAndForward
     * visit from summary screen without selecting patient (assign to existing patient after sending
     * it to cloud).
     */
    var enableOnlineAfterOffline = hasPrivilege("ROLE_CREATE_ONLINE_AFTER_OFFLINE", "CREATE_ONLINE_AFTER_OFFLINE")

    /**
     * Enable patient to associate himself with other organizations.
     */
    var userAllowedToEnlistToOrgs = hasPrivilege("ROLE_ASSOCIATE_PATIENT_WITH_OTHER_ORGANIZATIONS", "ASSOCIATE_PATIENT_WITH_OTHER_ORGANIZATIONS")

    /**
     * enables online (matrix call) option in offline flow.
     * By default it is disabled
     */
    var enableOnline = hasPrivilege("ROLE_CREATE_ONLINE_VISIT", "CREATE_ONLINE_VISIT")

    /**
     * Only the plain key is checked here. A ROLE_-prefixed variant of this key would not set the
     * flag.
     */
    var enableExternalOnline = hasPrivilege("ENABLE_EXTERNAL_ONLINE")

    /**
     * Store&Forward visit should be finalized in MTDevice and saved
     */
    var enableStore = hasPrivilege("ROLE_STORE_EXAM", "STORE_EXAM")

    /**
     * Enables usage of the app as stand alone application (w/o SaaS)
     */
    var enableStoreAndForward = hasPrivilege("ROLE_CREATE_OFFLINE_VISIT", "CREATE_OFFLINE_VISIT")

    /**
     * skip tutorial should create visit even if device isn't connected or no default device is
     * selected.
     * By default it is disabled.
     */
    var skipDeviceNotConnectedMessages = hasPrivilege("ROLE_ENABLE_VISIT_WITHOUT_DEVICE", "ENABLE_VISIT_WITHOUT_DEVICE")

    /**
     * Enables device behaviour: (on clicking 'set as default device' from Devices My Devices screen
     * to connect by user's selection that may not be the device chosen as 'default device'
     */
    var connectToNonDefaultDevice = hasPrivilege("ROLE_CONNECT_NON_DEFAULT_DEVICE", "CONNECT_NON_DEFAULT_DEVICE")

    /**
     * Disables editing name, nickname, email, phone on UserInfoScreen.
     */
    var disableUserInfoEditing = !hasPrivilege("ROLE_UPDATE_ACCOUNT", "UPDATE_ACCOUNT")

    /**
     * The plain key comes first here, while most flags list the role key first. The order does not
     * matter, because hasPrivilege accepts a match on any key.
     */
    var enablePracticeMode = hasPrivilege("ENABLE_PRACTICE_MODE", "ROLE_ENABLE_PRACTICE_MODE")

    /**
     * Skips part of SelectProvider activity, which requires user to confirm his details (name etc.),
     * appropriately continue flow in both practice mode, and for regular active user.
     */
    var skipUserConfirmationDetails = hasPrivilege("SKIP_USER_DETAILS_CONFIRMATION")

    /**
     * User is allowed create patient
     */
    var canCreatePatient = hasPrivilege("CREATE_PATIENT")

    /**
     * user is allowed to update patient information
     */
    var canUpdatePatient = hasPrivilege("UPDATE_PATIENT")

    /**
     * Controls General Impression flow;
     * when TRUE user must perform GI checkup for every online visit
     */
    var canPerformGeneralImpressionCheckupOnline = hasPrivilege("PERFORM_GENERAL_IMPRESSION_CHECKUP_ONLINE")

    /**
     * Controls General Impression flow
     * when TRUE user must perform GI checkup for every offline visit
     */
    var canPerformGeneralImpressionCheckupOffline = hasPrivilege("PERFORM_GENERAL_IMPRESSION_CHECKUP_OFFLINE")

    /**
     * Controls visit creation flow;
     * when TRUE user must fill in height and weight details before creating every offline visit
     */
    var requireHeightAndWeightBeforeOfflineVisit = hasPrivilege("REQUIRE_HEIGHT_AND_WEIGHT_OFFLINE_VISIT")

    /**
     * Controls visit creation flow;
     * when TRUE user must fill in height and weight details before creating every online visit
     */
    var requireHeightAndWeightBeforeOnlineVisit = hasPrivilege("REQUIRE_HEIGHT_AND_WEIGHT_ONLINE_VISIT")

    var canRequestSupport = hasPrivilege("REQUEST_SUPPORT")

    var enablePatientHistory = hasPrivilege("ENABLE_PATIENT_HISTORY")

    var enableViewRecommendedCheckups = hasPrivilege("VIEW_RECOMMENDED_CHECKUPS")

    var enableShareVisitViaMobile = hasPrivilege("SHARE_VISIT_VIA_MOBILE")

    var enableUploadMedicalDocuments = hasPrivilege("ENABLE_UPLOAD_MEDICAL_DOCUMENTS")

    var enableStartOfflineExamFromTd = hasPrivilege("ENABLE_START_OFFLINE_EXAM_FROM_TD")

    /**
     * Device should support submission of unfinished steps
     */
    var enableSubmitDuringExam = hasPrivilege("ENABLE_SUBMIT_DURING_EXAM")

    var enableAudioPlayback = hasPrivilege("ENABLE_AUDIO_PLAYBACK")

    var enableSettingsPatientEthnicity = hasPrivilege("ENABLE_SETTING_PATIENT_ETHNICITY")

    var enableResendExam = hasPrivilege("ENABLE_RESEND_EXAM")

    var enableAmWellDirectToOnline = hasPrivilege("ENABLE_AMWELL_DIRECT_TO_ONLINE")

    var enableDirectShare = hasPrivilege("ENABLE_DIRECT_SHARE")

    /**
     * Enables Kiosk pairing flow
     */
    var enableKioskPairing = hasPrivilege("PAIR_KIOSK_DEVICE")

    /**
     * If enabled then Online button on Create visit result screen shows red icon and
     * also it automatically starts global online visit with last used provider
     */
    var enableQuickCreateVisitWithLastProvider = hasPrivilege("QUICK_CREATE_ONLINE_VISIT")

    var skipVisitStartConfirmation = hasPrivilege("SKIP_VISIT_START_CONFIRMATION")

    var enableSkipConsent = hasPrivilege("ENABLE_SKIP_CONSENT")

    /**
     * When the only provider is online and available patient presses 'Create online visit' button
     * then start Online/Premium visit for this patient immediately
     */
    var autoSelectOnlyProviderOnline = hasPrivilege("AUTO_SELECT_ONLY_PROVIDER_ONLINE")

    /**
     * When the only provider is offline and patient is in special flow
     * then start offline visit for patient immediately
     */
    var autoSelectOnlyProviderOffline = hasPrivilege("AUTO_SELECT_ONLY_PROVIDER_OFFLINE")

    /**
     * When the only option in Assessment/PostExamSelectProvider screen is visible
     * then select this option immediately
     */
    var autoSelectOnlyOptionPostExam = hasPrivilege("AUTO_SELECT_ONLY_OPTION_POST_EXAM")

    /**
     * When patient who enabled this privilege enters main screen, then they see an option to put
     * geo location details. Before entering exam mode screen, geo location details is saved to memory space
     * of CD Device
     */
    var enableSetLocation = hasPrivilege("ENABLE_SET_LOCATION")

    /**
     * When set to TRUE app is running in Incognito mode
     */
    var incognitoMode = hasPrivilege("HIDE_USERNAME")


    var enableSkipLobby = hasPrivilege("ENABLE_SKIP_LOBBY")

    var enableSmsLogin = hasPrivilege("ENABLE_SMS_LOGIN")


    var showRpmVisitCard = hasPrivilege("RPM_SHOW_VISIT_CARD")

    var enableTrainingVisit = hasPrivilege("ENABLE_TRAINING_VISIT")

    /**
     * By default enabled
     */
    var enableMainNFWCard = !hasPrivilege("HIDE_MAIN_NOT_FEELING_WELL_CARD")

    /**
     * By default enabled
     */
    var enablePreSpirometerForm = !hasPrivilege("PERFORM_SPIROMETER_WITHOUT_DETAILS")

    var delayAcademyUntilPerformedVisit = hasPrivilege("DELAY_ACADEMY_UNTIL_PERFORMED_VISIT")

    var enableNextPatient = hasPrivilege("ENABLE_CREATING_PARALLEL_VISIT")

    /**
     * Allow user to create visit before being paired to a device.
     */
    var enableVisitCreationBeforePairing = hasPrivilege("ENABLE_VISIT_CREATION_BEFORE_PAIRING")

    var enableSSO = hasPrivilege("LOGIN_VIA_SSO")

    /**
     * This is read from its own key and is not derived from enableSSO. Either flag can be true
     * without the other.
     */
    var enableSSOUserToLoginWithPassword = hasPrivilege("ENABLE_BOTH_SSO_AND_PASSWORD_LOGIN")

    var enableInviteToOnline = hasPrivilege("INVITE_TO_ONLINE_MEETING");

    var enablePublishExam = hasPrivilege("CREATE_PUBLISHED_VISIT");

    /**
     * instead of showing patient selection screen app starts an onboardingExperience
     * which will allow to select and initiate a visit with some of the available profiles
     */
    var enableOnboardingExperience = hasPrivilege("ENABLE_ONBOARDING_EXPERIENCE")
    var enableProminentShare = hasPrivilege("ENABLE_PROMINENT_SHARE")
    var showAddFamilyInOnboarding = hasPrivilege("SHOW_ADD_FAMILY_IN_ONBOARDING")

    /**
     * If enabled - Biometric login will work even if user was not logged in using username-password or email-password (magic link)
     * Create the onboarding experience after a successful biometric login
     */
    var enableBiometricLoginWithoutCredentials = hasPrivilege("ENABLE_BIOMETRIC_LOGIN_WITHOUT_CREDENTIALS")

    var allowCcmOptOut = hasPrivilege("OPT_OUT_FROM_CCM_PROGRAMS")

    /**
     * Sending and receiving are separate flags, and each accepts either the role key or the plain
     * key. Holding one does not grant the other.
     */
    var shiftManagerAllowSendingVisits = hasPrivilege("ROLE_SHIFT_MANAGER_ALLOW_SENDING_VISITS",
            "SHIFT_MANAGER_ALLOW_SENDING_VISITS")
    var shiftManagerAllowReceivingVisits = hasPrivilege("ROLE_SHIFT_MANAGER_ALLOW_RECEIVING_VISITS",
            "SHIFT_MANAGER_ALLOW_RECEIVING_VISITS")

    /**
     * Each checkup flag reads a single plain key with no role variant. Enabling one checkup has no
     * effect on the others.
     */
    var enableWeightExam = hasPrivilege("PERFORM_WEIGHT_CHECKUP")
    var enableSpirometerExam = hasPrivilege("PERFORM_SPIROMETRY_CHECKUP")
    var enablePulseOximeterExam = hasPrivilege("PERFORM_OXIMETER_CHECKUP")
    var enableBloodPressureExam = hasPrivilege("PERFORM_BLOOD_PRESSURE_CHECKUP")

    /**
     * Returns true if any of the given keys is among the user's privileges.
     *
     * @param keys privilege keys, e.g. the role key and the plain privilege key
     */
    private fun hasPrivilege(vararg keys: String) : Boolean {
        // Each key is matched exactly and case-sensitively against the set, so holding either the
        // ROLE_-prefixed key or the plain key is enough. For example, with privileges
        // {"SKIP_TUTORIALS", "ROLE_DO_NOT_LOGOUT_ON_IDLE"}, skipTutorials becomes true and
        // enableIdleManager becomes false. With no keys passed, any returns false. With an empty
        // privilege set, every plain flag is false and every negated flag is true.
        return keys.any{ privileges.contains(it) }
    }

}
