/*
 * Implements AnalyticsEventsManager with methods that do nothing: each call returns at once
 * without reading its arguments, and getReportIdentifier returns an empty string. The class keeps
 * no fields, so the enabling flags, flow states, identifiers and filters passed to it are not
 * remembered. Calls may come in any order, including before initSettingsManager, and null or empty
 * arguments have no effect.
 */
package com.torbevik.domain.analytics

import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.settings.SettingsManager

/**
 * Holds no state and no dependencies, so one instance can be shared and every instance behaves the
 * same.
 */
class EmptyAnalyticsEventsManager : AnalyticsEventsManager {

    override fun flushLogsToServer() {
    }

    /**
     * The settings manager is not kept, and no later call depends on it.
     */
    override fun initSettingsManager(settingsManager: SettingsManager) {
    }

    /**
     * None of the set...Enabled switches stores its flag, so events are discarded whether or not a
     * provider is enabled.
     */
    override fun setGoogleAnalyticsEnabled(isEnabled: Boolean) {
    }

    /**
     * Flow states are not recorded, so removeFlowState and removeAllFlowStates have nothing to
     * remove.
     */
    override fun addFlowState(flowKey: String, flowValue: String) {
    }

    override fun removeFlowState(flowKey: String) {
    }

    override fun removeAllFlowStates() {
    }

    override fun setLocalAnalyticsEnabled(isEnabled: Boolean) {
    }

    override fun setCleverTapAnalyticsEnabled(isEnabled: Boolean) {
    }

    /**
     * The reload calls build no provider instance.
     */
    override fun reloadCleverTapInstance() {
    }

    override fun setMixPanelAnalyticsEnabled(isEnabled: Boolean) {
    }

    override fun reloadMixPanelInstance() {
    }

    override fun setBrazeAnalyticsEnabled(isEnabled: Boolean) {
    }

    override fun reloadBrazeInstance() {
    }

    /**
     * The params map is neither read nor changed, so the caller keeps full ownership of it.
     */
    override fun logEvent(eventName: String, params: java.util.HashMap<String, String>) {
    }

    override fun trackViewLoad(screenName: IAnalyticsScreenNames) {
    }

    /**
     * Like every analytics* method below, this drops the event, and null screen names or extra
     * parameters are ignored the same way.
     */
    override fun analyticsClick(
        category: IAnalyticsCategoryNames,
        actionName: IAnalyticsActionNames,
        screenName: IAnalyticsScreenNames?,
        extraParams: Map<IAnalyticsExtraParamNames, String>?,
    ) {
    }

    override fun analyticsScreenImpression(
        category: IAnalyticsCategoryNames?,
        actionName: IAnalyticsActionNames?,
        screenName: IAnalyticsScreenNames,
        extraParams: Map<IAnalyticsExtraParamNames, String>?,
    ) {
    }

    override fun analyticsImpression(
        category: IAnalyticsCategoryNames,
        actionName: IAnalyticsActionNames,
        screenName: IAnalyticsScreenNames?,
        extraParams: Map<IAnalyticsExtraParamNames, String>?,
    ) {
    }

    override fun analyticsSelect(
        category: IAnalyticsCategoryNames,
        actionName: IAnalyticsActionNames,
        screenName: IAnalyticsScreenNames?,
        extraParams: Map<IAnalyticsExtraParamNames, String>?,
    ) {
    }

    override fun analyticsScroll(
        category: IAnalyticsCategoryNames,
        actionName: IAnalyticsActionNames,
        screenName: IAnalyticsScreenNames?,
        extraParams: Map<IAnalyticsExtraParamNames, String>?,
    ) {
    }

    override fun analyticsDialogImpression(
        dialogName: IAnalyticsScreenNames,
        parentScreenName: IAnalyticsScreenNames?,
        extraParams: Map<IAnalyticsExtraParamNames, String>?,
    ) {
    }

    override fun analyticsSystemEvent(
        categoryName: IAnalyticsCategoryNames,
        actionName: IAnalyticsActionNames,
        screenName: IAnalyticsScreenNames?,
        extraParams: Map<IAnalyticsExtraParamNames, String>?,
    ) {
    }

    override fun analyticsDialogClick(
        actionName: IAnalyticsActionNames,
        dialogName: IAnalyticsScreenNames,
        parentScreenName: IAnalyticsScreenNames?,
        extraParams: Map<IAnalyticsExtraParamNames, String>?,
    ) {
    }

    override fun updateUserProfile(isLoggedIn: Boolean, isProfileUpdate: Boolean) {
    }

    override fun setRegistrationIdentifier(registrationIdentifier: String?) {
    }

    /**
     * The identifier is not stored, so getReportIdentifier never returns it.
     */
    override fun updateUserReportIdentifier(userIdentifier: String) {
    }
    override fun getReportIdentifier():String {
        // Returns the same empty string on every call, whatever updateUserReportIdentifier or
        // setRegistrationIdentifier received.
        return "";
    }
    override fun trackInfo(
        category: IAnalyticsCategoryNames?,
        actionName: IAnalyticsActionNames?,
        action: String,
        screenName: IAnalyticsScreenNames?,
        additionalData: Map<String, String>?,
        extraParams: Map<IAnalyticsExtraParamNames, String>?
    ) {
    }

    /**
     * The filter is discarded, so updateAnalyticsFilter has nothing to apply.
     */
    override fun setAnalyticsFilter(analyticsFilter: String) {
    }

    override fun updateAnalyticsFilter() {
    }
}
