/*
 * Runs a consent screen for smart checkup insights. When a view attaches, it shows the screen data
 * and reports an impression listing which consents the stored user still lacks. As sections are
 * toggled and read, it logs analytics and enables the buttons once all sections are read.
 * Accepting passes straight to the step. Continuing without insights first asks for confirmation
 * in a dialog, and only a positive answer moves the step on. The one piece of state is a flag that
 * keeps the all-sections-seen event to one report per attached view.
 */
package com.torbevik.ui.smart_checkup

import com.torbevik.R
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.createAnalyticsExtraParamName
import com.torbevik.domain.smart_checkup.SmartCheckupConsentScreenData
import com.torbevik.domain.smart_checkup.SmartCheckupConsentScreenDataManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.smart_checkup.SmartCheckupConsentStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.wheezes.BaseInsightsPresenter
import javax.inject.Inject

/**
 * Appended to the insight label base URL in getAboutUrl, followed by a trailing slash.
 */
private const val smartCheckupConsentAboutSuffix = "wheezes-crackles-eardrum-bulging"

class SmartCheckupConsentPresenter :
    BaseInsightsPresenter<SmartCheckupConsentPresenter.View, SmartCheckupConsentStep>() {

    interface View : NavigationStepPresenter.NavigationStepView {
        fun displayScreen(screenData: SmartCheckupConsentScreenData)
        fun updateButtonsEnabled(enabled: Boolean)
    }

    @Inject
    lateinit var screenDataManager: SmartCheckupConsentScreenDataManager

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    /**
     * Set by onSectionsReadStateChanged and cleared in onTakeView. The all-sections-seen
     * impression therefore fires at most once per attach, not once per presenter lifetime.
     */
    private var allExpandableOptionsSeenReported = false

    /**
     * The flag is reset before anything else runs, so a re-attached view can report the all-seen
     * event again. The impression is sent here because trackScreenView does nothing.
     */
    override fun onTakeView(view: View) {
        super.onTakeView(view)
        allExpandableOptionsSeenReported = false
        view.displayScreen(screenDataManager.getScreenData())
        reportScreenImpression()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.SMART_CHECKUP_CONSENT_SCREEN

    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {
        // Overridden - tracking handled in onTakeView
    }

    private fun reportScreenImpression() {
        analyticsReporter.analyticsScreenImpression(
            category = AnalyticsCategoryNames.SMART_CHECKUP_CONSENT,
            actionName = null,
            screenName = getAnalyticsScreenName(),
            extraParams = mapOf(
                createAnalyticsExtraParamName("current_not_available_options") to
                    provideCurrentNotAvailableOptions()
            )
        )
    }

    /**
     * A null user adds all three names. If only wheezeConsentDate is set, the result is
     * "bulging,crackles". If all three dates are set, the list is empty and joins to an empty
     * string.
     */
    private fun provideCurrentNotAvailableOptions(): String {
        val user = dataStore.user
        val options = mutableListOf<String>()
        if (user?.bulgingConsentDate == null) options.add("bulging")
        if (user?.cracklesConsentDate == null) options.add("crackles")
        if (user?.wheezeConsentDate == null) options.add("wheeze")
        return options.joinToString(",")
    }

    /**
     * With base URL B, the result is B + "wheezes-crackles-eardrum-bulging/". Nothing is inserted
     * between the base and the suffix.
     */
    override fun getAboutUrl(): String = "${settingsManager.getUserParams().insightLabelBaseUrl}$smartCheckupConsentAboutSuffix/"

    /**
     * Fetched again from the manager on every read rather than stored, so it matches whatever the
     * manager returns at that moment.
     */
    val screenData: SmartCheckupConsentScreenData
        get() = screenDataManager.getScreenData()

    fun onAccept() {
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.SMART_CHECKUP_CONSENT,
            actionName = AnalyticsActionNames.ACCEPT_AND_CONTINUE,
            screenName = getAnalyticsScreenName()
        )
        // The click is reported even when no step is attached. In that case the safe call does
        // nothing and the flow does not advance.
        step?.acceptConsent()
    }

    fun onContinueWithoutAi() {
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.SMART_CHECKUP_CONSENT,
            actionName = AnalyticsActionNames.CONTINUE_WITHOUT_INSIGHTS,
            screenName = getAnalyticsScreenName()
        )
        // This does not leave the screen by itself. The dialog's answer decides whether the step
        // continues.
        showConversationOnlyDialog()
    }

    /**
     * Sends "opened" or "collapsed" as TYPE. No state changes, so repeated toggles each produce an
     * event.
     */
    fun onSectionToggle(isExpanded: Boolean) {
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.SMART_CHECKUP_CONSENT,
            actionName = AnalyticsActionNames.SMART_CHECKUP_CONSENT_EXPANDABLE_OPTION,
            screenName = getAnalyticsScreenName(),
            extraParams = mapOf(AnalyticsExtraParamNames.TYPE to if (isExpanded) "opened" else "collapsed")
        )
    }

    /**
     * The caller's string is passed through unchanged as TYPE. There is no deduplication here, so
     * each call logs one impression.
     */
    fun onSectionFullyRead(analyticsType: String) {
        analyticsReporter.analyticsImpression(
            category = AnalyticsCategoryNames.SMART_CHECKUP_CONSENT,
            actionName = AnalyticsActionNames.SMART_CHECKUP_CONSENT_EXPANDABLE_OPTION_SEEN,
            screenName = getAnalyticsScreenName(),
            extraParams = mapOf(AnalyticsExtraParamNames.TYPE to analyticsType)
        )
    }

    /**
     * The buttons follow every call, so a later false disables them again. The impression is sent
     * only on the first true after an attach.
     */
    fun onSectionsReadStateChanged(allRead: Boolean) {
        view?.updateButtonsEnabled(allRead)
        if (allRead && !allExpandableOptionsSeenReported) {
            allExpandableOptionsSeenReported = true
            analyticsReporter.analyticsImpression(
                category = AnalyticsCategoryNames.SMART_CHECKUP_CONSENT,
                actionName = AnalyticsActionNames.SMART_CHECKUP_CONSENT_ALL_EXPANDABLE_OPTIONS_SEEN,
                screenName = getAnalyticsScreenName()
            )
        }
    }

    private fun showConversationOnlyDialog() {
        // Dialog clicks are reported under the confirm dialog's screen name, with CTA for the
        // positive button and CANCEL for the negative one.
        val builder = DialogUrlBuilder("tyto://showAlert") {
            analyticsDialogInfo(AnalyticsScreenNames.SMART_CHECKUP_CONSENT_CONFIRM_NO_INSIGHTS_DIALOG)
            analyticsDialogScreenNameInfo(getAnalyticsScreenName())
            analyticsPositiveButtonActionName(AnalyticsActionNames.CTA)
            analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)
            fullTextTitle(getTytoString(R.string.SMART_CHECKUP_CONSENT_CONVERSATION_ONLY_TITLE))
            fullTextMessage(getTytoString(R.string.SMART_CHECKUP_CONSENT_CONVERSATION_ONLY_MESSAGE))
            messageCenterAligned()
            positiveButton(R.string.SMART_CHECKUP_CONSENT_CONVERSATION_ONLY_GOT_IT)
            negativeButton(R.string.SMART_CHECKUP_CONSENT_CONVERSATION_ONLY_CANCEL)
            negativeButtonAvoidBranding()
        }
        // Only POSITIVE calls continueWithoutAi. Any other action leaves the user on the consent
        // screen.
        dialogRegistry.show(builder) { action ->
            if (action == DialogStepAction.POSITIVE) {
                step?.continueWithoutAi()
            }
        }
    }
}
