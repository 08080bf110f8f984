/*
 * Evaluates boolean conditions written as URL-like strings against user settings, stored data,
 * device state and the app build. checkConditions combines a list with AND, and checkCondition
 * handles a leading "!" for one string. getConditionValue first tries exact strings. Unmatched
 * strings go to checkParameterizedCondition for version, A/B-test and action-plan patterns.
 * Anything still unmatched goes to checkRegisteredConditions, which searches the injected map of
 * pattern to TytoCondition. A null from any stage means unknown or failed, and checkCondition
 * turns that into false.
 */
package com.torbevik.domain.condition

import com.torbevik.BuildConfig
import com.torbevik.core.extensions.toDate
import com.torbevik.core.location.IAndroidLocationManager
import com.torbevik.domain.academy.AcademyManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.interfaces.NetworkAnalyzer
import com.torbevik.domain.models.ServiceTypesFlow
import com.torbevik.domain.models.TasksOrientation
import com.torbevik.domain.models.isExternal
import com.torbevik.domain.models.isUnchanged
import com.torbevik.domain.models.showDashboard
import com.torbevik.domain.service_type_manager.TytoServiceOptionsManager
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.medm.MedMManager
import com.torbevik.ui.router.UrlMatcher
import com.torbevik.utils.compareVersionNames

import dagger.Lazy

import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * The conditions map is wrapped in Dagger's Lazy, so the map is obtained through get() only when a
 * string reaches checkRegisteredConditions.
 */
class ConditionManagerImpl(
    private val settingsManager: SettingsManager,
    private val dataStore: DataStore,
    private val locationManager: IAndroidLocationManager,
    private val networkAnalyzer:NetworkAnalyzer,
    private val academyManager: AcademyManager,
    private val settingsController: SettingsController,
    private val medmManager:MedMManager,
    private val serviceOptionsManager: TytoServiceOptionsManager,
    private val conditions:Lazy<@JvmSuppressWildcards Map<String, TytoCondition>>
):ConditionManager {
    /**
     * Short-circuits at the first false, and an empty list counts as satisfied. For example, ["a",
     * "!b"] is true only when a evaluates true and b evaluates false.
     */
    override fun checkConditions(conditions: List<String>): Boolean {
        if(conditions.isEmpty()) return true
        for (condition in conditions) {
            if (!checkCondition(condition)) return false
        }
        return true
    }

    /**
     * Negation applies only to a known value. An unknown or failed condition yields null, and null
     * maps to false even when the string starts with "!". So "!unknown" is false, not true.
     */
    override fun checkCondition(condition: String): Boolean {
        val not = isNot(condition)
        val conditionValue = getConditionValue(normalizeCondition(condition))
        return conditionValue?.let { return if (not) !it else it } ?: false
    }

    /**
     * TimeUnit.convert truncates toward zero, so a 36-hour gap gives 1 day. The result is negative
     * when date is earlier than subtractDate.
     */
    private fun subtractDate(date: Date, subtractDate: Date): Long {
        return TimeUnit.DAYS.convert(date.time - subtractDate.time, TimeUnit.MILLISECONDS)
    }

    private fun isNot(condition: String) : Boolean {
        return condition.startsWith("!")
    }

    /**
     * removePrefix strips only one "!", so "!!x" becomes "!x", which matches no fixed case and
     * falls through to the pattern lookups.
     */
    private fun normalizeCondition(condition: String) : String {
        return condition.removePrefix("!")
    }

    private fun isRpmUser(): Boolean {
        return dataStore.isRpmUser
    }

    /**
     * Returns true at the first paired device among the enabled external ones; an empty list gives
     * false.
     */
    private fun isAnyEnabledExternalDevicePaired(): Boolean {
        
        val enabledExternalDevices = medmManager.getEnabledExternalDevicesList()
        for (device in enabledExternalDevices){
            if(device.isPaired){
                return true
            }
        }
        return false
    }
    
    private fun getConditionValue(condition: String): Boolean? {
        return when (condition) {
            "tytoCondition://isRpmUser" -> false
            "tytoCondition://canCreatePatient" -> settingsManager.getUserPrivileges().canCreatePatient
            "tytoCondition://userHasNoPrivateClinicians" -> settingsManager.getPrivateClinicians().isEmpty()
            "tytoCondition://userHasTytoDevices" -> dataStore.devices.isNotEmpty()
            "tytoCondition://isAndroid" -> true
            "tytoCondition://isIos" -> false
            "tytoCondition://userSupportAcademy" -> settingsManager.isEnableUserAcademy()
            "tytoCondition://userDidntStartAcademy" -> settingsManager.getAcademyStatus().isEmpty()
            "tytoCondition://userDidntFinishAcademy" -> settingsManager.getAcademyStatus() != "COMPLETED"
            "tytoCondition://HowToDoOnboardingVideoTutorialCondition" -> {
                // Needs all of: the how-to wizard enabled, the video not yet shown, and at least
                // one stored device.
                if (!settingsManager.getUserParams().enableHowToWizard) {
                    false
                } else {
                    if (settingsManager.isHowToDoOnboardingVideoWasShown()) {
                        false
                    } else {
                        !dataStore.devices.isEmpty()
                    }
                }
            }
            "tytoCondition://userIsNotHasDevice" -> !settingsManager.isDeviceOwnershipHasDevice()
            "tytoCondition://userShouldHaveDevice" -> !settingsManager.isDeviceOwnershipNoDevice()
            "tytoCondition://userSupportShareViaMobile" -> settingsManager.getUserPrivileges().enableShareVisitViaMobile
            "tyto://Spo2Oownership" -> settingsManager.getUserHasBloodOxygenAddon()
            "tytoCondition://userSupportStoreExam" -> settingsManager.getUserPrivileges().enableStore
            
            "tytoCondition://canStartTytoVisit" -> settingsManager.getUserPrivileges().showRpmVisitCard
            "tyto://Spo2enabled" -> settingsManager.getUseSpO2AddonParam()

            "tytoCondition://notHasPermission/location" -> !locationManager.arePermissionsGranted()
            "tytoCondition://hasPermission/location" -> locationManager.arePermissionsGranted()
            
            "tytoCondition://UserPerformedVisit" -> {
                // A missing user, a null date or an empty date all count as no visit.
                val lastVisitDate = dataStore.user?.lastVisitDate
                lastVisitDate != null && lastVisitDate.isNotEmpty()
            }
            
            "tytoCondition://enableMainNFW" -> settingsManager.getUserPrivileges().enableMainNFWCard
            "tytoCondition://enableUserHistory" -> settingsManager.getUserPrivileges().enablePatientHistory
            "tytoCondition://showCcmSeeDoctorCard" -> settingsManager.getUserParams().ccmTasksOrientation != TasksOrientation.VERTICAL
            
            "tytoCondition://isAcademyDoneLongTimeAgo" -> {
                // If the academy is incomplete, the result is false without reading any date.
                val isAcademyDone = academyManager.getIsAcademyComplete()
                if (isAcademyDone) {
                    try {
                        // When the status date is missing, the current time is used, so the gap is
                        // 0 days and the result is false for any non-negative threshold.
                        val academyStatusDate = dataStore.user?.academyStatusDate?.toDate("yyyy-MM-dd'T'HH:mm:ssZ") ?: Date()
                        // The elvis binds tighter than ">", so the comparison is against the
                        // threshold or 0. abs makes future dates count too. For example,
                        // completion 40 days ago with a threshold of 30 gives 40 > 30, true;
                        // exactly 30 days gives false.
                        val isAcademyDoneLongTimeAgo = abs(subtractDate(Date(), academyStatusDate)) > settingsManager.getUserParams().daysUntilRedoingAcademy ?: 0
                        isAcademyDoneLongTimeAgo
                    } catch (throwable: Throwable) {
                        false
                    }
                } else {
                    false
                }
            }
            
            "tytoCondition://enablePracticeMode" -> settingsManager.getUserPrivileges().enablePracticeMode
            "tytoCondition://enablePracticeModeExtended" -> {
                // Like enablePracticeMode, but also requires offline mode to be off.
                !settingsManager.isOfflineEnabled() && settingsManager.getUserPrivileges().enablePracticeMode
            }
            "tytoCondition://ShouldShowTrainingVisit" -> {
                val lastVisitDate = dataStore.user?.lastVisitDate
                // A training entry that is missing, or has counter 0, counts as no training video
                // visit.
                val hadTrainingVideoVisit = (settingsManager.getTrainings().firstOrNull { it.code == "TrainingVisitVideoWizard" }?.counter ?: 0) > 0
                // Requires the privilege, no recorded visit and no training video visit. When
                // trainingVisitWithVideoAtTheEnd is set, it also requires that the training video
                // has not been seen.
                settingsManager.getUserPrivileges().enableTrainingVisit && (lastVisitDate.isNullOrEmpty() && !hadTrainingVideoVisit) &&
                    if (settingsManager.getGeneralParams().trainingVisitWithVideoAtTheEnd) {
                        !settingsManager.getHasSeenTrainingVideo()
                    } else {
                        true
                    }
            }
            
            "tytoCondition://ShouldShowTytoNeedsUpgrade" -> {
                val tytoDevices = dataStore.devices
                // Applies only when exactly one device is stored. The check then reads
                // defaultDevice, not the list element, and a null device or firmware version gives
                // false.
                if (tytoDevices.isNotEmpty() && tytoDevices.size <= 1) {
                    val device = dataStore.defaultDevice
                    device?.firmwareVersion?.let { firmwareVersion ->
                        val versionToCheck = "6.0"
                        // True when compareVersionNames("6.0", firmware) returns 1, or when a
                        // non-empty nextFirmwareVersion is present.
                        compareVersionNames(versionToCheck, firmwareVersion) == 1 || device.nextFirmwareVersion?.isNotEmpty() == true
                    } ?: false
                } else {
                    false
                }
            }
            
            "tytoCondition://userConnectedTytoDeviceInThePastDays" -> {
                val daysFromLastPairingToShowFullFlow = settingsManager.getGeneralParams().daysFromLastPairingToShowFullFlow
                // A threshold of 0 or less switches the check off and yields true.
                if (daysFromLastPairingToShowFullFlow > 0) {
                    dataStore.devices.any { device ->
                        device.pairingDate?.let { pairingDate ->
                            val currentTime = System.currentTimeMillis()
                            // Whole days are truncated. With a threshold of 7, a pairing 7.9 days
                            // ago gives 7 <= 7, true. Devices without a pairing date never match,
                            // and an empty device list gives false.
                            TimeUnit.MILLISECONDS.toDays(currentTime - pairingDate.time) <= daysFromLastPairingToShowFullFlow
                        } ?: false
                    }
                } else {
                    true
                }

            }

            "tytoCondition://enableDashboard" -> {
                settingsManager.getUserParams().isCcmEnabled
            }
            "tytoCondition://showHighlightsTitleCard" -> {
                (dataStore.dashboardSettings?.showDiary == true) || (dataStore.dashboardSettings?.showTrends == true)
            }

            "tytoCondition://showDiaryCard" -> {
                dataStore.dashboardSettings?.showDiary == true
            }

            "tytoCondition://showTrendsCard" -> {
                dataStore.dashboardSettings?.showTrends == true
            }

            "tytoCondition://showOptIn" -> {
                // The opt-in is shown exactly when the patients' showDashboard extension returns
                // false.
                !dataStore.patients.showDashboard()
            }

            "tytoCondition://areInsightsEnabled" -> {
                settingsManager.getUserParams().enableAccountInsights
            }


            "tytoCondition://showCcmFamilyHealthProfileCard" -> {
                // Missing dashboard settings count as no previous profile data, so only an
                // explicit true hides the card.
                settingsManager.getUserParams().enableFamilyHealthProfile && dataStore.dashboardSettings?.hasPreviousHealthProfileData != true
            }

            "tytoCondition://orgHasSpecificDevice" -> {
                val defaultDevicePlatform = settingsManager.getGeneralParams().defaultDevicePlatform
                // "UNKNOWN" and "ALL" both mean no single platform, so either gives false.
                defaultDevicePlatform != "UNKNOWN" && defaultDevicePlatform != "ALL"
            }
            "tytoCondition://showBLEPairing" -> {
                settingsManager.isAnyExternalDeviceEnabled() && !isAnyEnabledExternalDevicePaired()
            } 

            "tytoCondition://IsSetupDL" -> {
                isSetupDl()
            }
            
            "tytoCondition://canCreateVisitInsideApp" -> {
                canCreateVisitInsideApp()
            }
            
            "tytoCondition://enableOpenWifi" -> {
                settingsManager.isEnableOpenWifi()
            }
            
            "tytoCondition://hasPotentialForHotSpot" -> {
                networkAnalyzer.hasPotentialForHotspot()
            }
            
            "tytoCondition://enableLLMChat" -> {
                isLLMChatEnabled()
            }
            
            "tytoCondition://isEpicIntegration" -> {
                isEpicIntegrationCondition()
            }

            else -> {
                checkParameterizedCondition(condition)
            }
        }
    }

    /**
     * Branches are tried in order, and a string that fits no branch here goes to the registered
     * conditions.
     */
    private fun checkParameterizedCondition(condition: String): Boolean? {
        return when {
            // Any iOS minimum-version condition is treated as met on this platform.
            condition.startsWith("tytoCondition://iosMin/") -> {
                true
            }
            
            condition.startsWith("tytoCondition://androidMin/") -> {
                // Extract minimum version from condition
                val minVersion = condition.removePrefix("tytoCondition://androidMin/")
                
                // Only the first three numeric parts are compared, so the build number is ignored.
                // Against an installed 8.4.0: "8.4.1" gives false, "8.3.9" gives true, and "8.4.0"
                // passes the loop and gives true.
                val currentVersion = BuildConfig.VERSION_NAME
                val minParts = minVersion.split(".")
                val currentParts = currentVersion.split(".")
                
                // If either version has fewer than three dot-separated parts, the comparison is
                // skipped and the registered conditions decide.
                if ((minParts.size > 2) && (currentParts.size > 2)) {
                    for (i in 0..2) {
                        try {
                            val minPartVal = minParts[i].toInt()
                            // A suffixed part such as "0-beta" throws here, which is logged before
                            // the registered-conditions lookup.
                            val curPartVal = currentParts[i].toInt()
                            if (minPartVal > curPartVal) return false
                            if (minPartVal < curPartVal) return true
                        } catch (e: Exception) {
                            // Handle parsing error
                            TytoLogger.e(TytoModule.TytoModuleGeneral,"tytoCondition://androidMin/ - Failed to parse version: ${e.message}")
                            return checkRegisteredConditions(condition)
                        }
                    }
                    return true
                }
                checkRegisteredConditions(condition)
            }
            
            UrlMatcher.isMatch(condition, "tytoCondition://abtesting/{testName}") -> {
                // Check if AB testing is enabled for the specified test
                val enabledTestNames = settingsManager.getTestingGroup().split(",")
                val extractedVars = mutableMapOf<String, String>()
                UrlMatcher.extractKeys(condition, "tytoCondition://abtesting/{testName}", extractedVars)
                fun checkTestingEnabledFor(testName: String, enabledTestNames: List<String>): Boolean {
                    return enabledTestNames.any { it.equals(testName, ignoreCase = true) }
                }
                // Without a testName key the result is false.
                checkTestingEnabledFor(extractedVars["testName"] ?: return false, enabledTestNames)

            }
            
            UrlMatcher.isMatch(condition, "tytoCondition://showActionPlan/{programId}") -> {
                
                val extractedVars = mutableMapOf<String, String>()
                UrlMatcher.extractKeys(condition, "tytoCondition://showActionPlan/{programId}", extractedVars)
                val programIdStr = extractedVars["programId"]
                // A missing or non-numeric programId gives true, so the action plan is shown.
                val programId = programIdStr?.toIntOrNull() ?: return true
                val document = dataStore.dashboardSettings?.documents?.firstOrNull{
                    it.programId == programId
                }

                // Shown unless a document with this programId explicitly has hideActionPlan true;
                // no matching document also means shown.
                !(document?.hideActionPlan == true)
            }
            else -> {
                checkRegisteredConditions(condition)
            }
        }
    }

    // Invokes the first registered condition whose pattern matches, passing the extracted keys
    private fun checkRegisteredConditions(condition: String): Boolean? {
        // The first match follows the map's iteration order, so overlapping patterns resolve by
        // that order. No match gives null. Any exception, whether from get(), matching or the
        // invoked condition, is logged and also gives null.
        return try {
            val conditionToInvoke = this.conditions.get()
                .toList()
                .firstOrNull{
                UrlMatcher.isMatch(condition, it.first)
            }
            conditionToInvoke?.let {
                val extractedVars = mutableMapOf<String, String>()
                UrlMatcher.extractKeys(condition, it.first, extractedVars)
                it.second.invoke(extractedVars)
            }
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "ConditionManagerImpl - checkParameterizedCondition - failed to parse condition $condition - ${e.message}")
            null
        }
    }

    /**
     * An explicitly set app choice decides through isExternal; only an unchanged choice falls back
     * to the isDLFlowPatientSetup flag.
     */
    private fun isSetupDl(): Boolean {
        settingsController.userParams.mainFeedsappForCreatingAVisit.let { mainFeedsAppForCreatingAVisit ->
            if (!mainFeedsAppForCreatingAVisit.isUnchanged) {
                return mainFeedsAppForCreatingAVisit.isExternal
            }
        }
        return settingsController.isDLFlowPatientSetup
    }
    
    /**
     * Any one of these is enough: the store-and-forward privilege, online exams, or
     * online-after-offline exams for the DEFAULT flow.
     */
    private fun canCreateVisitInsideApp(): Boolean {
        if (settingsManager.getUserPrivileges().enableStoreAndForward) return true
        if (serviceOptionsManager.isOnlineExamEnabled(ServiceTypesFlow.DEFAULT)) return true
        if (serviceOptionsManager.isOnlineAfterOfflineEnabled(ServiceTypesFlow.DEFAULT)) return true
        return false
    }
    
    private fun isLLMChatEnabled(): Boolean {
        return settingsController.userParams.isLLMChatEnabled
    }
    
    /**
     * Mirrors isSetupDl but reads the onboarding messaging app. When that is unchanged, the
     * deep-link info decides, and missing info gives false.
     */
    private fun isEpicIntegrationCondition(): Boolean {
        // Check if the user has Epic integration enabled
        settingsController.userParams.onboardingMessagingappForCreatingAVisit.let { mainFeedsAppForCreatingAVisit ->
            if (!mainFeedsAppForCreatingAVisit.isUnchanged) {
                return mainFeedsAppForCreatingAVisit.isExternal
            }
        }
        return dataStore.deepLinkInfo?.isEpic ?: false
    }

}
