/*
 * Declares the app-wide analytics entry point. Callers either log a raw event name with string
 * parameters, or report typed impressions, clicks, selects, scrolls, system events and dialog
 * events built from the generated category, action and screen name interfaces plus optional extra
 * parameters. The same contract switches each provider on or off, reloads provider instances,
 * takes a settings manager and filter, and carries user and registration identifiers. It also
 * declares adding, removing and clearing flow-state key–value pairs.
 */
package com.torbevik.domain.interfaces

import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.settings.SettingsManager
import java.util.HashMap

interface AnalyticsEventsManager {
    fun logEvent(eventName: String, params: HashMap<String, String>)
    fun addFlowState(flowKey: String, flowValue: String)
    fun removeFlowState(flowKey: String)
    /**
     * Each provider has its own switch, so one provider can be turned off while the others keep
     * reporting.
     */
    fun setCleverTapAnalyticsEnabled(isEnabled: Boolean)
    fun setBrazeAnalyticsEnabled(isEnabled: Boolean)
    fun setMixPanelAnalyticsEnabled(isEnabled: Boolean)
    fun setGoogleAnalyticsEnabled(isEnabled: Boolean)
    fun setLocalAnalyticsEnabled(isEnabled: Boolean)
    fun initSettingsManager(settingsManager: SettingsManager)
    fun updateAnalyticsFilter()
    fun setAnalyticsFilter(analyticsFilter: String)
    /**
     * Nullable, so callers may pass null as well as an identifier.
     */
    fun setRegistrationIdentifier(registrationIdentifier: String?)
    fun updateUserReportIdentifier(userIdentifier: String)
    fun updateUserProfile(isLoggedIn: Boolean, isProfileUpdate: Boolean)
    fun flushLogsToServer()
    /**
     * Unlike the other typed calls, category and action may be null here while the screen name is
     * required. Kotlin fixes the `= null` defaults on the interface, and overrides cannot change
     * them, so a caller that omits extraParams always passes null.
     */
    fun analyticsScreenImpression(category: IAnalyticsCategoryNames?, actionName: IAnalyticsActionNames?, screenName: IAnalyticsScreenNames, extraParams: Map<IAnalyticsExtraParamNames, String>? = null)
    /**
     * From here on, category and action are required and the screen is optional.
     */
    fun analyticsImpression(category: IAnalyticsCategoryNames, actionName: IAnalyticsActionNames, screenName: IAnalyticsScreenNames?, extraParams: Map<IAnalyticsExtraParamNames, String>? = null)
    fun analyticsClick(category: IAnalyticsCategoryNames, actionName: IAnalyticsActionNames, screenName: IAnalyticsScreenNames?, extraParams: Map<IAnalyticsExtraParamNames, String>? = null)
    fun analyticsSelect(category: IAnalyticsCategoryNames, actionName: IAnalyticsActionNames, screenName: IAnalyticsScreenNames?, extraParams: Map<IAnalyticsExtraParamNames, String>? = null)
    fun analyticsScroll(category: IAnalyticsCategoryNames, actionName: IAnalyticsActionNames, screenName: IAnalyticsScreenNames?, extraParams: Map<IAnalyticsExtraParamNames, String>? = null)
    fun analyticsSystemEvent(categoryName: IAnalyticsCategoryNames, actionName: IAnalyticsActionNames, screenName: IAnalyticsScreenNames?, extraParams: Map<IAnalyticsExtraParamNames, String>? = null)
    /**
     * A dialog is named with a screen-name value and tied to an optional parent screen rather than
     * to a category.
     */
    fun analyticsDialogImpression(dialogName: IAnalyticsScreenNames, parentScreenName: IAnalyticsScreenNames?, extraParams: Map<IAnalyticsExtraParamNames, String>? = null)
    fun analyticsDialogClick(actionName: IAnalyticsActionNames, dialogName: IAnalyticsScreenNames, parentScreenName: IAnalyticsScreenNames?, extraParams: Map<IAnalyticsExtraParamNames, String>? = null)
    fun trackViewLoad(screenName: IAnalyticsScreenNames)
    /**
     * Takes both the typed names, which may be null, and a raw action string, plus string-keyed
     * additionalData kept apart from the typed extraParams.
     */
    fun trackInfo(category: IAnalyticsCategoryNames?, actionName: IAnalyticsActionNames?, action: String, screenName: IAnalyticsScreenNames?,additionalData: Map<String, String>? = null, extraParams: Map<IAnalyticsExtraParamNames, String>? = null)
    /**
     * May return null, unlike the non-null reportIdentifier each AnalyticsReporter exposes.
     */
    fun getReportIdentifier(): String?
    fun removeAllFlowStates()
    fun reloadCleverTapInstance()
    fun reloadBrazeInstance()
    fun reloadMixPanelInstance()
}
