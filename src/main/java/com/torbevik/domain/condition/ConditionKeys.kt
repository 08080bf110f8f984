package com.torbevik.domain.condition

object ConditionKeys {
    /**
     * The part after the scheme is not cased the same way throughout (isIos here,
     * ShouldShowTytoNeedsUpgrade and ShowAsthmaHubCard below). Kotlin String equality is
     * case-sensitive, so a literal typed elsewhere must match each constant's casing exactly.
     */
    const val CONDITION_IS_IOS = "tytoCondition://isIos"
    const val CONDITION_IS_ANDROID = "tytoCondition://isAndroid"
    /**
     * These two minimum-version keys end in a bare slash with no placeholder, so as written they
     * are prefixes that something must follow, not complete names.
     */
    const val ANDROID_MIN_VERSION = "tytoCondition://androidMin/"
    const val IOS_MIN_VERSION = "tytoCondition://iosMin/"
    const val ENABLE_MAIN_NFW = "tytoCondition://enableMainNFW"
    const val ENABLE_PRACTICE_MODE_EXTENDED = "tytoCondition://enablePracticeModeExtended"
    const val HAS_POTENTIAL_FOR_HOTSPOT_CONDITION = "tytoCondition://hasPotentialForHotSpot"
    const val ENABLE_OPEN_WIFI_CONDITION = "tytoCondition://enableOpenWifi"
    /**
     * This key and USER_HAS_DEVICE_CONDITION below are separate strings with differently worded
     * paths, and neither is derived from the other.
     */
    const val USER_IS_NOT_HAS_DEVICE = "tytoCondition://userIsNotHasDevice"
    const val USER_HAS_DEVICE_CONDITION = "tytoCondition://userShouldHaveDevice"
    const val ARE_INSIGHTS_ENABLED_CONDITION = "tytoCondition://areInsightsEnabled"
    const val ENABLE_SMART_CHECKUP = "tytoCondition://enableSmartCheckup"
    const val SHOULD_SHOW_TYTO_NEEDS_UPGRADE_CONDITION = "tytoCondition://ShouldShowTytoNeedsUpgrade"
    const val HAS_PARTNER_APP_URL_CONDITION = "tytoCondition://hasPartnerAppUrl"
    const val USER_NOT_STARTED_ACADEMY_CONDITION = "tytoCondition://userDidntStartAcademy"
    const val CAN_START_TYTO_VISIT = "tytoCondition://canStartTytoVisit"
    /**
     * The {scheduledPatientId} segment is a literal part of the constant, and the braces and name
     * stay in the text until something substitutes them.
     */
    const val SHOW_SCHEDULE_VISIT = "tytoCondition://showScheduleVisit/{scheduledPatientId}"
    const val IS_LLM_CHAT_ENABLED = "tytoCondition://enableLLMChat"
    const val SHOW_OPT_IN_CONDITION = "tytoCondition://showOptIn"
    const val CONDITION_USER_HAS_NO_PRIVATE_CLINICIANS = "tytoCondition://userHasNoPrivateClinicians"
    const val PRACTICE_MODE_ENABLED_CONDITION = "tytoCondition://enablePracticeMode"
    const val SHOW_ASTHMA_HUB_CARD = "tytoCondition://ShowAsthmaHubCard"
    const val SHOW_BLE_PAIRING = "tytoCondition://showBLEPairing"
    const val TYTO_SHOW_MULTI_PROVIDER_CARD_CONDITION = "tytoCondition://showMultiProviders"
    const val TYTO_PAIRING_AVAILABLE_CONDITION = "tytoCondition://TytoPairingAvailableCondition"
    const val TYTO_PAIRING_ENABLE_CONDITION = "tytoCondition://TytoPairingEnabledCondition"
    const val TYTO_HEALTH_PROFILE_AVAILABLE_CONDITION = "tytoCondition://TytoHealthProfileAvailableCondition"
    const val TYTO_HEALTH_PROFILE_FINISHED_CONDITION = "tytoCondition://TytoHealthProfileFinishedCondition"
    const val TYTO_FAMILY_MEMBERS_AVAILABLE_CONDITION = "tytoCondition://TytoFamilyMembersAvailableCondition"
    const val TYTO_FAMILY_MEMBERS_FINISHED_CONDITION = "tytoCondition://TytoFamilyMembersFinishedCondition"
    /**
     * The finished and visibility module-dependency keys share the same {moduleId} placeholder but
     * differ in their path, so they name distinct conditions for the same module.
     */
    const val TYTO_MODULE_DEPENDENCIES_FINISHED_CONDITION =
        "tytoCondition://TytoModuleDependenciesFinishedCondition/{moduleId}"
    const val TYTO_MODULE_DEPENDENCIES_VISIBILITY_CONDITION =
        "tytoCondition://TytoModuleDependenciesVisibilityCondition/{moduleId}"
    const val TYTO_EXPERIENCE_FINISHED_CONDITION = "tytoCondition://TytoExperienceFinishedCondition"
    const val TYTO_EXPERIENCE_AVAILABLE_CONDITION = "tytoCondition://TytoExperienceAvailableCondition"
    const val TYTO_LUNGS_EXPERIENCE_FINISHED_CONDITION = "tytoCondition://TytoLungsExperienceFinishedCondition"
    const val IS_DL_USER_WHO_NEVER_LOGGED_IN_WITH_CREDENTIALS =
        "tytoCondition://isDLUserWhoNeverLoggedInWithCredentials"
    const val IS_SETUP_DL = "tytoCondition://IsSetupDL"
    const val IS_EPIC_INTEGRATION = "tytoCondition://isEpicIntegration"
    const val IS_PATIENT_SELECTED_AND_OPTED_IN_TO_ASTHMA =
        "tytoCondition://isPatientSelectedAndOptedInAsthma"
    const val IS_PATIENT_ASTHMA_PROGRAM_PERSONALIZED =
        "tytoCondition://isPatientAsthmaProgramPersonalized"
    const val IS_RPM_USER = "tytoCondition://isRpmUser"
    const val HOW_TO_DO_ONBOARDING_VIDEO_TUTORIAL_CONDITION = "tytoCondition://HowToDoOnboardingVideoTutorialCondition"
    const val USER_SUPPORT_ACADEMY_CONDITION = "tytoCondition://userSupportAcademy"
    const val CONDITION_USER_SUPPORT_SHARE_VIA_MOBILE = "tytoCondition://userSupportShareViaMobile"
    const val CONDITION_USER_SUPPORT_STORE_EXAM = "tytoCondition://userSupportStoreExam"
    const val SHOW_ONBOARDING_HUB_FEEDS_CARD_CONDITION = "tytoCondition://ShowOnboardingHubFeedsCard"
    const val ORG_HAS_SPECIFIC_DEVICE_CONDITION = "tytoCondition://orgHasSpecificDevice"
    const val SHOW_HIGHLIGHTS_TITLE_CARD = "tytoCondition://showHighlightsTitleCard"
    const val SHOW_DEVICE_STATUS = "tytoCondition://showDeviceStatusBattery"
    const val SHOW_DIARY_CARD = "tytoCondition://showDiaryCard"
    const val USER_HAS_TYTO_DEVICE = "tytoCondition://userHasTytoDevices"
    const val CONDITION_ACADEMY_DONE_LONG_TIME_AGO = "tytoCondition://isAcademyDoneLongTimeAgo"
    const val SHOW_PATIENT_HISTORY = "tytoCondition://enableUserHistory"
    const val SHOW_CARE_CENTER_CONDITION = "tytoCondition://enableDashboard"
    const val USER_NOT_FINISHED_ACADEMY_CONDITION = "tytoCondition://userDidntFinishAcademy"
    const val SPO2_ENABLED = "tyto://Spo2enabled"
    const val SPO2_OWNS_ADDON = "tyto://Spo2Oownership"
    const val CAN_CREATE_PATIENT = "tytoCondition://canCreatePatient"
    const val CAN_CREATE_VISIT_INSIDE_APP = "tytoCondition://canCreateVisitInsideApp"
    const val TYTO_BINARY_HUB_CONDITION =
        "tytoCondition://TytoBinaryHubCondition/{binary_condition_value}"
    const val TYTO_TRAINING_VISIT_ENABLED_CONDITION = "tytoCondition://TytoTrainingVisitEnabledCondition"
    const val SUPPORT_TRAINING_VISIT_CONDITION = "tytoCondition://ShouldShowTrainingVisit"
    const val SHOW_ACTION_PLAN = "tytoCondition://showActionPlan/{programId}"
    const val HAS_EXTERNAL_INSTRUCTIONS = "tytoCondition://hasExternalInstructions"
    const val SHOW_CCM_SEE_DOCTOR_CARD = "tytoCondition://showCcmSeeDoctorCard"
    /**
     * The A/B testing key carries the test name in its {testName} placeholder, so one constant
     * covers every test name.
     */
    const val USER_HAS_AB_TESTING_CONDITION = "tytoCondition://abtesting/{testName}"
    const val USER_CONNECTED_TYTO_DEVICE_PAST_DAYS_CONDITION = "tytoCondition://userConnectedTytoDeviceInThePastDays"
    const val SHOW_FAMILY_HEALTH_PROFILE_CARD = "tytoCondition://showCcmFamilyHealthProfileCard"
    const val SHOW_TRENDS_CARD = "tytoCondition://showTrendsCard"
    /**
     * The two location permission keys differ only in notHasPermission versus hasPermission, and
     * both put the permission name, location, as the last path segment.
     */
    const val NOT_HAS_PERMISSION_LOCATION = "tytoCondition://notHasPermission/location"
    const val HAS_PERMISSION_LOCATION = "tytoCondition://hasPermission/location"
    const val USER_PERFORMED_VISIT_CONDITION = "tytoCondition://UserPerformedVisit"
}
