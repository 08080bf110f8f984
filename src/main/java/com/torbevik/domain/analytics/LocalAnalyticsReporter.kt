/*
 * Keeps analytics events on the device: events pass through the AnalyticsReporterBase pipeline,
 * and each finalized one is appended to the injected AnalyticsLoggerManager. The analytics flow
 * state is fixed at construction, and the logger is injected during init. The report identifier is
 * both stored here and forwarded to the logger. Settings, user profile, filter, flush and reload
 * calls do nothing.
 */
package com.torbevik.domain.analytics

import com.torbevik.TorbeVikApplication
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsLoggerManager
import com.torbevik.domain.interfaces.AnalyticsReporter
import com.torbevik.domain.settings.SettingsManager

import javax.inject.Inject

class LocalAnalyticsReporter(private val analyticsFlowState: AnalyticsFlowState) : AnalyticsReporterBase() {

    override fun getAnalyticsFlowState(): AnalyticsFlowState = analyticsFlowState
    /**
     * Set by the inject call in init, so it is filled before any method can run on a constructed
     * instance.
     */
    @Inject
    lateinit var analyticsLogger: AnalyticsLoggerManager

    override fun setEnabled(isEnabled: Boolean) {
        isEnabledValue = isEnabled
    }

    override fun initSettingsManager(settingsManager: SettingsManager) {
    }

    init {
        TorbeVikApplication.appComponent.plus().inject(this)
    }

    override fun reloadInstance() {
    }

    /**
     * Stores the identifier on this reporter and passes it to the logger, so both hold the same
     * value.
     */
    override fun updateUserReportIdentifier(userIdentifier: String) {
        this.userReportIdentifier = userIdentifier
        analyticsLogger.updateUserReportIdentifier(userIdentifier)
    }

    override fun updateUserProfile(isLoggedIn: Boolean, isProfileUpdate: Boolean) {
    }

    override fun setRegistrationIdentifier(registrationIdentifier: String?) {
    }

    override fun trackInfo(
        category: IAnalyticsCategoryNames?,
        actionName: IAnalyticsActionNames?,
        action: String,
        screenName: IAnalyticsScreenNames?,
        additionalData: Map<String, String>?,
        extraParams: Map<IAnalyticsExtraParamNames, String>?
    ) {
        // Only delegates, so tracking behaves exactly as in the base class.
        super.trackInfo(category, actionName, action, screenName, additionalData, extraParams)
    }

    override fun logEventFinalize(eventName: String, params: HashMap<String, String>) {
        analyticsLogger.appendLog(eventName, params)
    }

    override fun setAnalyticsFilter(analyticsFilter: String) {
    }

    override fun updateAnalyticsFilter() {
    }

    override fun flushLogsToServer() {
    }

    companion object {
        private var obj: AnalyticsReporter? = null
        /**
         * Creates one instance on the first call and then reuses it; the flow state from that
         * first call is kept, and the arguments of later calls are ignored.
         */
        fun shared(analyticsFlowState: AnalyticsFlowState): AnalyticsReporter {
            if (obj == null) {
                obj = LocalAnalyticsReporter(analyticsFlowState)
            }
            return obj!!
        }
    }
}
