/*
 * Builds the card pages for the pre-pairing welcome wizard from user settings and handles the
 * get-started click. getPages turns the configured pre-pairing cards into PageData and, when
 * shouldCreateDeeplinkCard allows it, appends one partner-app integration card. getStartedClicked
 * logs an analytics click, then hands control to the attached step. The lateinit settings and
 * storage fields must be injected before getPages runs.
 */
package com.torbevik.ui.pre_pairing_welcome

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.models.isExternal
import com.torbevik.domain.models.isUnchanged
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.pre_pairing_welcome.PrePairingWelcomeStep
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.wizard.cards.WizardCardsPresenter
import javax.inject.Inject

class PrePairingWelcomePresenter : NavigationStepPresenter<PrePairingWelcomePresenter.View, PrePairingWelcomeStep>() {

    interface View : NavigationStepPresenter.NavigationStepView {
        fun getPages(): List<WizardCardsPresenter.PageData>
        fun getStartedClicked()
    }

    companion object {
        /**
         * Display time in milliseconds for the appended integration card, which has no configured
         * show time.
         */
        private const val DEFAULT_CARD_SCROLL_DELAY = 3000L
    }

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var storageHelper: StorageHelper


    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {
        // The passed name is only null-checked; the presenter's own fixed screen name is what gets
        // reported.
        screenName?.also {
            analyticsReporter.analyticsScreenImpression(AnalyticsCategoryNames.PRE_PAIRING_WELCOME, null, getAnalyticsScreenName())
        }
    }

    fun getPages(): List<WizardCardsPresenter.PageData> {
        val cards = settingsManager.getUserParams().prePairingCards
        // Cards with a null or empty title are dropped, so requireNotNull(title) below cannot
        // throw. A missing subtitle or image becomes an empty string, missing flags become false,
        // and the impression key falls back to the title. If cards or its content is null, pages
        // stays null.
        var pages = cards?.content?.filterNot { it.title.isNullOrEmpty() }?.map {
            WizardCardsPresenter.PageData(
                title = requireNotNull(it.title),
                id = it.title,
                subtitle = it.subtitle ?: "",
                image = it.image ?: "",
                scrollDelayMillis = it.showTimeMilli?.toLong(),
                autoScroll = cards.autoScroll ?: false,
                impressionAnalyticsKey = it.impressionAnalyticsKey ?: it.title,
                partlyBranded = it.partlyBranded ?: false,
                branded = it.branded ?: false,
                loop = false,
                lottieUrl = null
            )
        }

        // Without the extra card, a null page list is returned as an empty list.
        if (!shouldCreateDeeplinkCard())
            return pages ?: emptyList()

        // When no partner app name is stored, the title uses a lowercased default name and the
        // subtitle a separate default string.
        val lastOrgPartner = storageHelper.lastOrgPartnerApp.ifEmpty { getTytoString(R.string.PPS_DEFAULT_APP_NAME_TITLE).lowercase() }
        val lastOrgText = storageHelper.lastOrgPartnerApp.ifEmpty { getTytoString(R.string.PPS_DEFAULT_APP_NAME_SUBTITLE) }

        val autoScroll = cards?.autoScroll == true
        // The integration card is always appended last, so an empty or missing configured list
        // yields just this one card.
        pages = (pages ?: emptyList()).toMutableList().apply {
            add(
                WizardCardsPresenter.PageData(
                    title = getTytoString(R.string.PPS_TWO_APP_INTEG_TITLE, lastOrgPartner),
                    id = getTytoString(R.string.PPS_TWO_APP_INTEG_TITLE, lastOrgPartner),
                    subtitle = getTytoString(R.string.PPS_TWO_APP_INTEG_SUBTITLE, lastOrgText),
                    image = "pps_two_app_integ_img",
                    scrollDelayMillis = DEFAULT_CARD_SCROLL_DELAY,
                    autoScroll = autoScroll,
                    impressionAnalyticsKey = "pps_two_app_card",
                    partlyBranded = true,
                    branded = true,
                    loop = false,
                    lottieUrl = null
                )
            )
        }

        return pages
    }

    fun getStartedClicked() {
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.PRE_PAIRING_WELCOME, AnalyticsActionNames.LETS_GET_STARTED, getAnalyticsScreenName())
        // Analytics is logged first; with no step attached the click is only logged.
        step?.getStartedClicked()
    }

    fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.PRE_PAIRING_WELCOME_SCREEN
    }

    /**
     * An unchanged messaging setting defers to whether the deep-link flow is active; otherwise the
     * setting's isExternal value decides.
     */
    private fun shouldCreateDeeplinkCard(): Boolean {
        val setting = settingsController.userParams.onboardingMessagingappForCreatingAVisit
        return if (setting.isUnchanged)
            settingsController.isDeepLinkFlow
        else
            setting.isExternal
    }
}
