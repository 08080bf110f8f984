/*
 * Shows the registration welcome screen for an organization and, when the user continues, sends
 * them on to the organization's login or app. On entry it applies the organization's log filter,
 * dispatches the screen, and reports an Amwell click if the organization enables it. openApp picks
 * a target URL and stores the OAuth2-via-app flag, then takes one of three routes: OpenID login in
 * this app, opening the partner app, or opening the external registration URL. All data comes from
 * the organization entry held by the flow model.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.data.api.public_api.model.RegistrationReportStatus
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.generated.OpenIdLoginActionNames
import com.torbevik.domain.generated.RegistrationActionNames
import com.torbevik.domain.generated.RegistrationCategoryNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.domain.settings.SettingsController
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.feature.registration.getOrganizationEntry
import com.torbevik.ui.base.ActivityUrlBuilder
import javax.inject.Inject

class WelcomeExclusiveStateStep : RegistrationStep() {
    @Inject
    lateinit var storageHelper: StorageHelper

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var settingsController: SettingsController

    /**
     * Passed as the screen argument of every analytics event sent from this step.
     */
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.REGISTRATION_WELCOME_TO_ORG
    }

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // onEnter does not check direction, so the filter is re-applied on every entry, forward or
        // back.
        trySetLogFilter()
        dispatchCurrentView()
        // With no organization entry, no Amwell event is sent.
        getOrganizationEntry()?.let { organizationEntry ->
            if (organizationEntry.enableAmwell) {
                analyticsReporter.analyticsClick(
                    AnalyticsCategoryNames.REGISTRATION,
                    RegistrationActionNames.REGISTRATION_AMWELL,
                    getAnalyticsScreenName()
                )
            }
        }
    }

    fun dispatchCurrentView() {
        dispatchScreen("tyto://registration_flow?extra_screen=WELCOME_EXCLUSIVE_STATE")
    }

    fun openApp() {
        // Reported before the null check and branching, so it goes out even when nothing is opened
        // afterwards.
        registrationReport(RegistrationReportStatus.EXTERNAL_APP)
        val organizationEntry = getOrganizationEntry()
        organizationEntry?.let {
            // Fall back to the registration URL when no Android app URL is configured
            val externalUrl = organizationEntry.app.androidAppUrl.ifBlank { it.registrationExternalUrl }
            // Stored for every non-null entry, whichever branch follows.
            storageHelper.oICEnableOAuth2LoginViaApp = it.enableOAuth2LoginViaApp
            // OpenID needs both the flag and a non-empty organization code; an OpenID organization
            // with an empty code takes the external URL branch instead.
            if (it.isOpenIdConnectUsed && it.organizationCode.isNotEmpty()) {
                if (it.enableOAuth2LoginViaApp) {
                    analyticsReporter.analyticsClick(
                        AnalyticsCategoryNames.CATEGORY_ANALYTICS_OPEN_ID,
                        RegistrationActionNames.REGISTRATION_OPEN_ID_TYTO_FIRST,
                        getAnalyticsScreenName()
                    )
                    // Starts OpenID login inside this app, passing only the organization code.
                    dispatcher.dispatchUrl(ActivityUrlBuilder("tyto://open_id_connect_try_auth") {
                        parameter("oic_organization_code", it.organizationCode)
                    }.prepare())
                } else {
                    analyticsReporter.analyticsClick(
                        AnalyticsCategoryNames.CATEGORY_ANALYTICS_OPEN_ID,
                        OpenIdLoginActionNames.REG_NAVIGATE_TO_PARTNER_APP,
                        getAnalyticsScreenName()
                    )
                    // Unlike the non-OpenID branch, there is no blank check here, so an empty
                    // externalUrl is still dispatched.
                    dispatcher.dispatchUrl(ActivityUrlBuilder("tyto://open_external_app") {
                        parameter("external_uri", externalUrl)
                    }.prepare())
                }
            } else {
                // A blank URL means no events and no navigation, although the EXTERNAL_APP status
                // was already reported.
                if (externalUrl.isNotBlank()) {
                    analyticsReporter.analyticsClick(
                        RegistrationCategoryNames.SIGNUP_WELCOME_TO_ORG_UA,
                        RegistrationActionNames.REGISTRATION_LOGIN_WITH_MY_CHART,
                        getAnalyticsScreenName()
                    )
                    analyticsReporter.analyticsClick(
                        RegistrationCategoryNames.SIGNUP_WELCOME_TO_ORG_UA,
                        RegistrationActionNames.REGISTRATION_LAUNCH_EXTERNAL_URL,
                        getAnalyticsScreenName()
                    )
                    // The same category and action sent as a click above is also sent as an
                    // impression.
                    analyticsReporter.analyticsImpression(
                        RegistrationCategoryNames.SIGNUP_WELCOME_TO_ORG_UA,
                        RegistrationActionNames.REGISTRATION_LAUNCH_EXTERNAL_URL,
                        getAnalyticsScreenName()
                    )
                    externalUrl.let {
                        dispatcher.dispatchUrl(ActivityUrlBuilder("tyto://open_external_app") {
                            parameter("external_uri", externalUrl)
                        }.prepare())
                    }
                }
            }


        }
    }

    /**
     * Read fresh from the flow model by each caller, so every method sees the model's current
     * entry.
     */
    fun getOrganizationEntry(): OrganizationEntry? = model.getOrganizationEntry()

    /**
     * A null or empty filter leaves settings unchanged, and the analytics filter is then not
     * refreshed.
     */
    private fun trySetLogFilter() {
        getOrganizationEntry()?.let { organizationEntry ->
            organizationEntry.logFilter?.let {
                if (it.isNotEmpty()) {
                    settingsManager.setLogFilter(it)
                    analyticsReporter.updateAnalyticsFilter()
                }
            }
        }
    }
}
