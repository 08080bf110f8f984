/*
 * Declares the contract for a single analytics provider. It mirrors the per-provider operations of
 * AnalyticsEventsManager: enabling, reloading, settings and filter, user and registration
 * identifiers, flushing, view loads, trackInfo and raw logEvent. Each reporter exposes its own
 * non-null reportIdentifier and may name parameters it wants left out.
 */
package com.torbevik.domain.interfaces

import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.settings.SettingsManager
import java.util.HashMap

interface AnalyticsReporter {
    val reportIdentifier: String
    /**
     * The default getter returns an empty list, so an implementation that does not override it
     * names no parameters. Its type is the concrete AnalyticsExtraParamNames, not the
     * IAnalyticsExtraParamNames used in trackInfo.
     */
    val ignoreParametersNames: List<AnalyticsExtraParamNames>
        get() = listOf()

    fun reloadInstance()
    fun setEnabled(isEnabled: Boolean)
    fun initSettingsManager(settingsManager: SettingsManager)
    fun setAnalyticsFilter(analyticsFilter: String)
    fun updateAnalyticsFilter()
    fun updateUserProfile(isLoggedIn: Boolean, isProfileUpdate: Boolean)
    fun updateUserReportIdentifier(userIdentifier: String)
    fun setRegistrationIdentifier(registrationIdentifier: String?)
    fun flushLogsToServer()
    fun trackViewLoad(screenName: IAnalyticsScreenNames)
    /**
     * The `= null` defaults are fixed here for every implementation, so callers may omit
     * additionalData and extraParams.
     */
    fun trackInfo(
        category: IAnalyticsCategoryNames?,
        actionName: IAnalyticsActionNames?,
        action: String,
        screenName: IAnalyticsScreenNames?,
        additionalData: Map<String, String>? = null,
        extraParams: Map<IAnalyticsExtraParamNames, String>? = null
    )
    fun logEvent(eventName: String, params: HashMap<String, String>)
}
