/*
 * Turns screen views and user actions into named analytics events with a map of string parameters,
 * and hands each one to logEventFinalize, which implementing classes supply through
 * AnalyticsReporterBaseI. trackViewLoad saves the latest screen's parameters in
 * lastViewReportParams. logEvent then reads that map to fill in screenName and screenClass for
 * later events that lack them, so a screen view sets the context for the events that follow it.
 * trackInfo builds the parameters and the event name from the category, action, screen,
 * additionalData and extraParams it is given. logEvent always adds the kiosk flag, stops when
 * reporting is disabled, and otherwise merges in the flow state before finalizing.
 */
package com.torbevik.domain.analytics

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsReporter
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.interfaces.capitalizeFirstLetter
import com.torbevik.domain.notifications.TytoChannel
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.ui.router.ContextProvider
import com.torbevik.utils.isNotificationChannelEnabled
import com.torbevik.utils.isNotificationsEnabled
import javax.inject.Inject

abstract class AnalyticsReporterBase: AnalyticsReporter, AnalyticsReporterBaseI {

    var settingsManager: SettingsManager? = null

    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var storageHelper: StorageHelper

    private var analyticsFilterValue: String? = null
    /**
     * Starts false, so logEvent drops every event until setEnabled(true) is called.
     */
    var isEnabledValue: Boolean = false
    private var registrationIdentifierValue: String? = null

    var userReportIdentifier: String? = null

    /**
     * Cleared and refilled on each trackViewLoad; logEvent reads only its SCREEN_NAME and
     * SCREEN_CLASS entries.
     */
    private var lastViewReportParams = HashMap<String, String>()

    /**
     * String keys and values used in event parameter maps and profile data.
     */
    companion object {
        const val PERMISSIONS_KEY_PUSH = "pushPermission"
        const val PERMISSIONS_KEY_LOCATION = "locationPermission"
        const val PERMISSIONS_KEY_CAMERA = "cameraPermission"
        const val PERMISSIONS_KEY_MIC = "micPermission"
        const val PERMISSIONS_KEY_READ_PHONE_STATE = "readPhoneStatePermission"
        const val PERMISSIONS_KEY_BLUETOOTH_CONNECT = "bluetoothConnectPermission"
        const val PERMISSIONS_VALUE_GRANTED = "Granted"
        const val PERMISSIONS_VALUE_DENIED = "Denied"
        const val PERMISSIONS_VALUE_NOT_DETERMINED = "NotDetermined"
        const val PERMISSIONS_VALUE_RESTRICTED = "Restricted"
        const val PERMISSIONS_VALUE_FAILED = "Failed"
        const val PERMISSIONS_VALUE_NOTIFICATIONS_GRANTED = "push_notifications_granted"
        const val PERMISSIONS_VALUE_NOTIFICATIONS_DENIED = "push_notifications_denied"
        val PERMISSIONS_KEY = AnalyticsCategoryNames.PERMISSIONS

        const val AB_TESTING_GROUP = "testingGroup"
        const val PROFILE_IDENTITY = "Identity"
        const val PROFILE_LANGUAGE = "language"
        const val PROFILE_USER_TYPE = "userType"
        const val PROFILE_IS_RPM = "isRpmUser"
        const val PROFILE_YEAR_OF_BIRTH = "yearOfBirth"
        const val PROFILE_DEMO = "isDemo"
        const val PROFILE_USER_TYPE_PRO = "clinician"
        const val PROFILE_USER_TYPE_CONS = "consumer"
        const val PROFILE_APP_FULL_VERSION = "appFullVersion"
        const val PROFILE_BOOT_ID = "bootId"
        const val PROFILE_TYTO_LOCATION_ID = "tytoLocationId"
        const val PROFILE_ORGANIZATION_ID = "organizationId"
        const val PROFILE_ORGANIZATION_NAME = "organizationName"
        const val PROFILE_ROLE_ID = "roleId"
        const val PROFILE_REPORT_IDENTIFIER = "reportIdentifier"
        const val PROFILE_ENVIRONMENT_NAME = "tytoEnvironment"
        const val IS_KIOSK = "isKiosk"
        const val SCREEN_NAME = "screenName"
        const val SCREEN_CLASS = "screenClass"
        const val ACTION_NAME = "actionName"
        const val ACTION = "action"
        const val CONTENT_TYPE = "content_type"
        const val CATEGORY = "category"
        const val REGISTRATION_IDENTIFIER_KEY = "registrationId"

        const val IS_LAST_LOGIN_KIOSK = "isLastLoginKiosk"
    }

    /**
     * Calls the AnalyticsReporter default explicitly; trackInfo skips any extraParams name found
     * in this list.
     */
    override val ignoreParametersNames: List<AnalyticsExtraParamNames>
        get() {
            return super<AnalyticsReporter>.ignoreParametersNames
        }

    /**
     * Produces a snapshot of permission states, one entry per permission key, each holding
     * Granted, Denied or NotDetermined, plus the push-notification result.
     */
    fun getPermissionsDataMap(): Map<String, Any> {
        val permissionsMap = mutableMapOf<String, Any>()

        permissionsMap[PERMISSIONS_KEY_PUSH] =
            checkOperationalPushesAllowed()

        permissionsMap[PERMISSIONS_KEY_LOCATION] = checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        permissionsMap[PERMISSIONS_KEY_CAMERA] = checkPermission(Manifest.permission.CAMERA)
        permissionsMap[PERMISSIONS_KEY_MIC] = checkPermission(Manifest.permission.RECORD_AUDIO)
        permissionsMap[PERMISSIONS_KEY_READ_PHONE_STATE] = checkPermission(Manifest.permission.READ_PHONE_STATE)

        // BLUETOOTH_CONNECT exists only from API 31 (S), so below that level the key is left out
        // of the map rather than reported as denied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionsMap[PERMISSIONS_KEY_BLUETOOTH_CONNECT] = checkPermission(
                Manifest.permission.BLUETOOTH_CONNECT)
        }
        return permissionsMap
    }

    /**
     * Checks against the application instance, not an activity. Any result other than granted or
     * denied maps to NotDetermined.
     */
    private fun checkPermission(permission: String): String {
        return when(ContextCompat.checkSelfPermission(TorbeVikApplication.instance, permission)) {
            PackageManager.PERMISSION_DENIED ->  PERMISSIONS_VALUE_DENIED
            PackageManager.PERMISSION_GRANTED ->  PERMISSIONS_VALUE_GRANTED
            else -> PERMISSIONS_VALUE_NOT_DETERMINED
        }
    }

    private fun checkOperationalPushesAllowed(): String {
        // Counts as granted only when notifications are enabled overall and every TytoChannel
        // entry is enabled; a single disabled channel gives push_notifications_denied.
        val operationalPushesAllowed = isNotificationsEnabled() &&
            TytoChannel.entries.all { isNotificationChannelEnabled(it.id) }
        if (isNotificationsEnabled()) {
            isNotificationChannelEnabled(TytoChannel.JOIN_VISIT.id)
        }
        return if (operationalPushesAllowed) {
            PERMISSIONS_VALUE_NOTIFICATIONS_GRANTED
        } else {
            PERMISSIONS_VALUE_NOTIFICATIONS_DENIED
        }
    }

    override fun trackViewLoad(screenName: IAnalyticsScreenNames) {

        // For example, a screen value "home" gives the event "SV-" plus the formatted name. It
        // also gives screenClass "<ActivitySimpleName>(<formatted name>)".
        val name = screenName.value.capitalizeFirstLetter()

        lastViewReportParams.clear()
        lastViewReportParams[SCREEN_NAME] = name ?: ""
        lastViewReportParams[CONTENT_TYPE] = "ScreenImpression"
        val currentActivityContext = contextProvider.activityContext
        if (currentActivityContext != null) {
            lastViewReportParams[SCREEN_CLASS] =
                "${currentActivityContext.javaClass.simpleName}($name)"
        }

        val eventName = "SV-${name}"
        // Passes lastViewReportParams itself, so logEvent also writes isKiosk and the flow-state
        // entries into it until the next screen view clears them.
        logEvent(eventName, lastViewReportParams)
    }

    override fun trackInfo(
        category: IAnalyticsCategoryNames?,
        actionName: IAnalyticsActionNames?,
        action: String,
        screenName: IAnalyticsScreenNames?,
        additionalData: Map<String, String>?,
        extraParams: Map<IAnalyticsExtraParamNames, String>?
    ) {
        val ca = category?.value.capitalizeFirstLetter()
        val an = actionName?.value.capitalizeFirstLetter()
        var sn = screenName?.value.capitalizeFirstLetter()
        val currentActivityContext = contextProvider.activityContext
        // An explicit screenName argument takes priority. Only when it is absent is the name taken
        // from the current activity, if that activity implements AnalyticsScreenNameProvider.
        if (currentActivityContext != null && currentActivityContext is AnalyticsScreenNameProvider && sn == null) {
            currentActivityContext.getAnalyticsScreenName()?.let { sn = it.value.capitalizeFirstLetter() }
        }
        val parameters = HashMap<String, String>()

        // Impression events carry only content_type; all other actions carry category, action and
        // actionName.
        if(action != "ScreenImpression") {
            ca?.let { parameters["category"] = it }
            parameters["action"] = action
            an?.let { parameters["actionName"] = it }
        } else {
            parameters[CONTENT_TYPE] = action
        }

        sn?.let { parameters["screenName"] = it }

        // additionalData is applied after the base parameters, so its keys can overwrite them. The
        // key alert_name is renamed alertName, and a null formatted value becomes an empty string.
        additionalData?.forEach { (key, value) ->
            val valueName = value.capitalizeFirstLetter()
            val keyName = when(key) {
                "alert_name" -> "alertName"
                else -> key
            }
            parameters[keyName] =  valueName ?: ""
        }

        val ignoredItems = ignoreParametersNames

        // Applied last, so a non-ignored extra param whose name matches an earlier key overwrites
        // it.
        extraParams?.forEach { (name, value) ->
            if (!ignoredItems.contains(name)) {
                parameters[name.value] = value
            }
        }

        val eventName: String
        if(action == "ScreenImpression") {
            eventName = if(additionalData?.containsKey("alert_name") == true) {
                "ALERT-${additionalData.get("alert_name").capitalizeFirstLetter()}"
            } else {
                "SV-${sn}"
            }

        } else {
            // For example, "Click" gives "CL" and "Impression" gives "IM". "Select" is
            // special-cased to "CL_Select".
            val actionShort = when(action) {
                "Select" -> "CL_Select"
                else -> action.take(2).uppercase()
            }
            // With alert_name present, action "Click", actionName "Submit" and alert "Expired",
            // the event becomes "ALERT_CL-Submit-Expired".
            eventName = if(additionalData?.containsKey("alert_name") == true) {
                buildEventNameAlert(
                    actionShort,
                    an,
                    additionalData.get("alert_name").capitalizeFirstLetter()
                )
            } else {
                // For example, "Click" with actionName "Submit" gives "CL-Submit". An action
                // outside the listed set, such as "Swipe" on screen "Login", gives
                // "SW-Submit-Login".
                buildEventName(action, actionShort, an, sn)
            }
        }
        logEvent(eventName, parameters)
    }

    /**
     * Mutates the caller's map in place.
     */
    override fun logEvent(eventName: String, params: HashMap<String, String>) {
        // Fills in screen context from the last screen view only when the caller did not supply
        // it.
        if (!params.containsKey(SCREEN_NAME) && lastViewReportParams.containsKey(SCREEN_NAME)) {
            params[SCREEN_NAME] = lastViewReportParams[SCREEN_NAME] ?: ""
        }

        if (!params.containsKey(SCREEN_CLASS) && lastViewReportParams.containsKey(SCREEN_CLASS)) {
            params[SCREEN_CLASS] = getCurrentScreenClass() ?: ""
        }
        // Added before the enabled check, so the map gains isKiosk even when the event is dropped.
        params[IS_KIOSK] = storageHelper.getIsKioskMode().toString()
        if (!isEnabledValue) {
            return
        }
        // Applied after all other entries, so flow-state keys override parameters with the same
        // name.
        params.putAll(getAnalyticsFlowState().getFlowState())
        logEventFinalize(eventName, params)
    }

    private fun buildEventName(
        actionType: String, actionShort: String, actionNameFormatted: String?, screenName: String?,
    ): String {

        return when (actionType) {
            "Select",
            "system_event",
            "Click",
            "Impression"
                -> "${actionShort}-${actionNameFormatted}"

            else -> "${actionShort}-${actionNameFormatted}-${screenName ?: ""}"
        }
    }

    /**
     * Open, so implementing classes can change the alert event format.
     */
    protected open fun buildEventNameAlert(actionShort: String, actionNameFormatted: String?, dialogName: String?): String {
        return "ALERT_${actionShort}-${actionNameFormatted}-${dialogName}"
    }

    private fun getClassName(): String {
        return this::class.simpleName ?: ""
    }

    /**
     * Empty string until updateUserReportIdentifier sets a value.
     */
    override val reportIdentifier: String
        get() {
            return userReportIdentifier ?: ""
        }

    /**
     * Keeps the stored class while it still names the current activity. For example, with
     * "MainActivity(Home)" stored and SettingsActivity now showing, the result is
     * "SettingsActivity". With no activity, the stored value is returned unchanged.
     */
    private fun getCurrentScreenClass(): String? {

        val screenName = lastViewReportParams[SCREEN_CLASS]
        val currentActivityContext = contextProvider.activityContext
        return if (currentActivityContext != null) {
            val className = currentActivityContext.javaClass.simpleName
            if (screenName?.contains(className) == true) {
                screenName
            } else {
                "${className}"
            }
        } else {
            screenName
        }
    }

    override fun updateAnalyticsFilter() {}
    override fun setEnabled(isEnabled: Boolean) {
        isEnabledValue = isEnabled
    }

    override fun updateUserReportIdentifier(userIdentifier: String) {
        userReportIdentifier = userIdentifier
    }

    override fun setAnalyticsFilter(analyticsFilter: String) {
        analyticsFilterValue = analyticsFilter
    }

    override fun setRegistrationIdentifier(registrationIdentifier: String?) {
        registrationIdentifierValue = registrationIdentifier
    }
}
