/*
 * Sends analytics events to Firebase Analytics and keeps per-user values and a last-screen context
 * to decorate every event. trackViewLoad and trackInfo each build a string map, and both hand it
 * to logEvent. logEvent fills in the screen name and class from the last screen view, adds the
 * filter, registration id and flow state, then logs through firebaseAnalytics().
 * firebaseAnalytics() refreshes the Firebase user properties before each event is logged. The
 * setters only store values on the instance, so they affect later events and never events already
 * sent.
 */
package com.torbevik.firebase

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.analytics.AnalyticsFlowState
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsReporter
import com.torbevik.domain.interfaces.capitalizeFirstLetter
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.truncate
import com.torbevik.ui.router.ContextProvider
import com.torbevik.utils.isProdEnv

import javax.inject.Inject

/**
 * All Firebase collaborators are field-injected in init, so the constructor's context argument is
 * unused here; use shared() to get the one cached instance.
 */
class FireBaseAnalyticsReporterImpl(
    context: Context,
    private val analyticsFlowState: AnalyticsFlowState
) : AnalyticsReporter {

    companion object {
        private const val USER_IDENTIFIER = "user_identifier"
        private const val ANALYTICS_FILTER = "analytics_filter"
        private const val DOMAIN_NAME_CUSTOM_VALUE = "domain_name"

        const val ANALYTICS_KEY_ANALYTICS_FILTER = "analytics_filter"
        const val EVENT_NAME_SCREEN_VIEW = "screenView"
        const val BOOT_ID_CUSTOM_VALUE = "boot_id"
        const val APP_ID_CUSTOM_VALUE = "app_id"
        const val APP_VERSION_NAME_CUSTOM_VALUE = "app_version"
        const val APP_FLAVOR_CUSTOM_VALUE = "app_flavor"
        /**
         * Firebase caps user property keys at 24 characters, values at 36 and event names at 40;
         * the methods below truncate to these limits.
         */
        const val FIREBASE_USER_PROPERTY_KEY_LENGTH_LIMIT = 24
        const val FIREBASE_USER_PROPERTY_VALUE_LENGTH_LIMIT = 36
        const val FIREBASE_EVENT_NAME_LENGTH_LIMIT = 40

        private var obj: AnalyticsReporter? = null
        /**
         * Lazily creates one instance and caches it in obj. Arguments passed on later calls are
         * ignored, so the first caller's analyticsFlowState is kept.
         */
        fun shared(context: Context, analyticsFlowState: AnalyticsFlowState): AnalyticsReporter {
            if (obj == null) {
                obj = FireBaseAnalyticsReporterImpl(context, analyticsFlowState)
            }
            return obj!!
        }
    }

    /**
     * This init block runs before the property initializers declared below it. The injected
     * lateinit fields have no initializer, so they keep their injected values.
     */
    init {
        TorbeVikApplication.appComponent.plus().inject(this)
    }

    private var userIdentifier: String? = null
    private var registrationIdentifierValue: String? = null
    private var analyticsFilterValue: String? = null
    var settingsManager: SettingsManager? = null

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var storageHelper: StorageHelper

    /**
     * Params of the most recent screen view; logEvent reads them to fill in screen_name and
     * screen_class on later events.
     */
    private var lastViewReportParams: HashMap<String, String> = HashMap()

    override fun initSettingsManager(settingsManager: SettingsManager) {
        this.settingsManager = settingsManager
    }

    override fun flushLogsToServer() {
    }

    override fun setEnabled(isEnabled: Boolean) {
        // Enables or disables analytic collection
        this.firebaseAnalytics.setAnalyticsCollectionEnabled(isEnabled)
    }

    override fun setRegistrationIdentifier(registrationIdentifier: String?) {
        registrationIdentifierValue = registrationIdentifier
    }

    /**
     * The raw value is kept for reportIdentifier and the user_identifier property, but an empty
     * string is sent to setUserId as null.
     */
    override fun updateUserReportIdentifier(userIdentifier: String) {
        this.userIdentifier = userIdentifier
        val userIdentifierValue = userIdentifier.takeIf { it.isNotEmpty() }

        firebaseAnalytics.setUserId(userIdentifierValue)
    }

    override fun updateUserProfile(isLoggedIn: Boolean, isProfileUpdate: Boolean) {
    }

    override fun reloadInstance() {
    }

    override fun setAnalyticsFilter(analyticsFilter: String) {
        analyticsFilterValue = analyticsFilter
    }

    override val reportIdentifier: String
        get() {
            // Returns an empty string until updateUserReportIdentifier has been called.
            return userIdentifier ?: ""
        }

    /**
     * Replaces the remembered screen context; every later event falls back to it until the next
     * call.
     */
    override fun trackViewLoad(screenName: IAnalyticsScreenNames) {
        val screenNameValue = screenName.value.capitalizeFirstLetter()

        this.lastViewReportParams.clear()
        this.lastViewReportParams["screen_name"] = screenNameValue ?: ""
        this.lastViewReportParams["content_type"] = "ScreenImpression"

        // screen_class is only set when an activity is available, for example
        // "MainActivity(Home)".
        val activity = contextProvider.activityContext
        if (activity != null) {
            val screeClass = activity::class.java.simpleName + "($screenNameValue)"
            this.lastViewReportParams["screen_class"] = screeClass
        }
        // The shared map itself is passed, so the filter, registrationId and flow-state keys that
        // logEvent adds to params are also left in lastViewReportParams.
        this.logEvent(EVENT_NAME_SCREEN_VIEW, this.lastViewReportParams)
    }

    /**
     * Maps a user action onto one of three Firebase events. The action "ScreenImpression" gives
     * screenView, "system_event" keeps its own name, and any other action gives select_content.
     */
    override fun trackInfo(
        category: IAnalyticsCategoryNames?,
        actionName: IAnalyticsActionNames?,
        action: String,
        screenName: IAnalyticsScreenNames?,
        additionalData: Map<String, String>?,
        extraParams: Map<IAnalyticsExtraParamNames, String>?
    ) {
        val categoryValue = category?.value.capitalizeFirstLetter()
        val actionValue = actionName?.value.capitalizeFirstLetter()
        var screenValue = screenName?.value.capitalizeFirstLetter()

        // An explicit screenName wins; only when it is null does an activity that implements
        // AnalyticsScreenNameProvider supply one.
        val activity = contextProvider.activityContext
        if (activity is AnalyticsScreenNameProvider) {
            if (screenValue == null) {
                screenValue = activity.getAnalyticsScreenName()?.value?.capitalizeFirstLetter()
            }
        }

        val params = HashMap<String, String>()

        // Screen impressions carry no item_id or item_name, so category and action are dropped for
        // them.
        if (action != "ScreenImpression") {
            if (categoryValue != null) {
                params["item_id"] = categoryValue
            }
            if (actionValue != null) {
                params["item_name"] = actionValue
            }
        }

        params["content_type"] = action

        if (screenValue != null) {
            params["screen_name"] = screenValue
        }

        // Caller-supplied keys go in after the standard ones, so a key such as "content_type" here
        // overwrites the value set above.
        additionalData?.forEach { (key, paramValue) ->
            val sanitizedValue = paramValue.capitalizeFirstLetter()
            params[key] = sanitizedValue ?: ""
        }

        // Extra params listed in ignoreParametersNames, at present only USER_EMAIL, are never
        // sent; the rest are passed through truncate(99).
        val exceptionExtraParams = ignoreParametersNames
        extraParams?.forEach {
            if (!exceptionExtraParams.contains(it.key)) {
                params[it.key.value] = it.value.truncate(99)
            }
        }

        // Example: action "tap" logs select_content with content_type "tap"; action
        // "ScreenImpression" logs screenView.
        val eventName = when (action) {
            "ScreenImpression" -> EVENT_NAME_SCREEN_VIEW
            "system_event" -> "system_event"
            else -> "select_content"
        }

        this.logEvent(eventName, params)
    }

    /**
     * The getter builds a new list on each access.
     */
    override val ignoreParametersNames: List<AnalyticsExtraParamNames>
        get() = listOf(
        AnalyticsExtraParamNames.USER_EMAIL,
    )

    /**
     * Fills in missing context, then logs the event. Keys already in params win over the stored
     * screen values, and flow-state values win over everything because they are put into the
     * bundle last.
     */
    override fun logEvent(eventName: String, params: HashMap<String, String>) {
        val containsScreenName = params.containsKey("screen_name")
        // Events sent before any trackViewLoad call get no screen_name here.
        if (containsScreenName.not() &&
            this.lastViewReportParams.containsKey("screen_name")
        ) {
            params["screen_name"] = this.lastViewReportParams["screen_name"] ?: ""
        }

        // The class is recomputed against the current activity rather than copied, see
        // getCurrentScreenClass.
        if (!params.containsKey("screen_class") &&
            this.lastViewReportParams.containsKey("screen_class")
        ) {
            params["screen_class"] = getCurrentScreenClass() ?: ""
        }

        // Null or empty filter and registration values are left out of the event.
        val analyticsFilter = analyticsFilterValue
        if (!analyticsFilter.isNullOrEmpty()) {
            params[ANALYTICS_FILTER] = analyticsFilter
        }

        val registrationIdentifierValue = registrationIdentifierValue
        if (!registrationIdentifierValue.isNullOrEmpty()) {
            params["registrationId"] = registrationIdentifierValue
        }

        val paramsBundle = Bundle()
        params.forEach { (key, value) ->
            paramsBundle.putString(key, value)
        }

        // Bundle.putString replaces existing keys, so a flow-state key that matches a param
        // overrides that param.
        analyticsFlowState.getFlowState().forEach { (key, value) ->
            paramsBundle.putString(key, value)
        }

        // Calls the private firebaseAnalytics() function, not the field, so the user properties
        // are refreshed before each event. Event names longer than 40 characters are cut to the
        // limit.
        firebaseAnalytics().logEvent(
            eventName.take(FIREBASE_EVENT_NAME_LENGTH_LIMIT),
            paramsBundle,
        )
    }

    /**
     * Reads the log filter from the settings manager, not analyticsFilterValue. It does nothing
     * until initSettingsManager has been called or when the filter is empty.
     */
    override fun updateAnalyticsFilter() {
        settingsManager?.getGeneralParams()?.logFilter?.let {
            if (it.isNotEmpty()) {
                val analyticsFilterValue = it
                setFireBaseUserProperty(ANALYTICS_FILTER, analyticsFilterValue)
            }
        }
    }

    /**
     * Resets every user property on each call and then returns the injected instance; logEvent
     * relies on this to keep properties current.
     */
    private fun firebaseAnalytics(): FirebaseAnalytics {
        // App version
        setFireBaseUserProperty(APP_VERSION_NAME_CUSTOM_VALUE, "8.4.0.12354")
        setFireBaseUserProperty(BOOT_ID_CUSTOM_VALUE, TorbeVikApplication.getBootUuid())
        setFireBaseUserProperty(APP_ID_CUSTOM_VALUE, "com.torbevik")
        setFireBaseUserProperty(APP_FLAVOR_CUSTOM_VALUE, "torbevik")
        // An empty server URL falls back to a fixed host. The scheme and the API path are stripped
        // case-insensitively so that only the host-like part is stored.
        val serverName = storageHelper.serverUrl.ifEmpty { "app-cloud.vendor.example" }
        setFireBaseUserProperty(
            DOMAIN_NAME_CUSTOM_VALUE,
            serverName
                .replace("https://", "", true)
                .replace("/tyto/v1", "", true),
        )
        updateAnalyticsFilter()
        // user_identifier is only set once an identifier exists. An empty identifier is still sent
        // here, unlike with setUserId.
        userIdentifier?.let { setFireBaseUserProperty(USER_IDENTIFIER, it) }

        return firebaseAnalytics
    }

    /**
     * Outside production, keys or values over the limits are logged as errors first. In every
     * environment both are truncated: a 40-character value keeps its first 36 characters.
     */
    private fun setFireBaseUserProperty(key: String, value: String) {
        if (!TorbeVikApplication.instance.isProdEnv()) {
            if (key.length > FIREBASE_USER_PROPERTY_KEY_LENGTH_LIMIT) {
                TytoLogger.e(
                    TytoModule.TytoModuleGeneral,
                    "FireBaseAnalyticsReporterImpl::setFireBaseUserProperty() " +
                        "key: $key; " +
                        "length > $FIREBASE_USER_PROPERTY_KEY_LENGTH_LIMIT. " +
                        "Please update key to be in correct length limit." +
                        "\n\t\t\tkey will be trimmed to $FIREBASE_USER_PROPERTY_KEY_LENGTH_LIMIT length limit"
                )
            }
            if (value.length > FIREBASE_USER_PROPERTY_VALUE_LENGTH_LIMIT) {
                TytoLogger.e(
                    TytoModule.TytoModuleGeneral,
                    "FireBaseAnalyticsReporterImpl::setFireBaseUserProperty() " +
                        "value: $value; for key: $key" +
                        "; value.length > $FIREBASE_USER_PROPERTY_VALUE_LENGTH_LIMIT. " +
                        "Please update value to be in correct length limit." +
                        "\n\t\t\tvalue will be trimmed to $FIREBASE_USER_PROPERTY_VALUE_LENGTH_LIMIT length limit"
                )
            }
        }
        firebaseAnalytics.setUserProperty(
            key.take(FIREBASE_USER_PROPERTY_KEY_LENGTH_LIMIT),
            value.take(FIREBASE_USER_PROPERTY_VALUE_LENGTH_LIMIT),
        )
    }

    /**
     * Keeps the stored screen class while it still names the current activity; otherwise it
     * returns only the activity's simple name.
     */
    private fun getCurrentScreenClass(): String? {
        val screenClass = this.lastViewReportParams["screen_class"]
        val activity = contextProvider.activityContext ?: return screenClass

        val currentActivityClassName = activity::class.java.simpleName
        // Example: stored "MainActivity(Home)" with MainActivity in front returns the stored
        // value, while SettingsActivity in front returns "SettingsActivity".
        if (screenClass?.contains(currentActivityClassName) == true) return screenClass

        return currentActivityClassName
    }
}
