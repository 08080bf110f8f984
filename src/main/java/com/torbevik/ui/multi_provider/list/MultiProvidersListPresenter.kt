/*
 * Builds the multi-provider screen from the current step's account providers and turns user taps
 * into analytics events plus step navigation. When a view attaches, the provider list is mapped to
 * cell models, split into a connect section and a merge section, and pushed to the view once. A
 * tap is routed by provider subtype: it logs a click, then asks the step to start the matching
 * flow. The support action logs a click and dispatches a fixed in-app URL. Step and view are
 * reached through safe calls, so while either is null, navigation and screen names silently drop
 * out.
 */
package com.torbevik.ui.multi_provider.list

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.models.AccountProvider
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.multi_provider.list.MultiProvidersListStep
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

open class MultiProvidersListPresenter :
    NavigationStepPresenter<MultiProvidersListPresenter.View, MultiProvidersListStep>() {

    interface View : NavigationStepView, AnalyticsScreenNameProvider {
        fun setProviders(sections: List<MultiProvidersUISection>)
    }

    /**
     * Must be injected before support() runs, or reading this lateinit property throws.
     */
    @Inject
    lateinit var dispatcher: IActionDispatcher

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        // Sections are built only here, so later changes to the step's providers reach the view
        // only when it is attached again; a null step yields no sections.
        view.setProviders(prepareUISections())
    }

    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {
        if (screenName == null) {
            return
        }

        // Each extra param joins the providers' values with ", ", skipping any null value, so ids
        // "a" and "b" give "a, b"; a null step or provider list sends an empty string.
        analyticsReporter.analyticsScreenImpression(
            category = AnalyticsCategoryNames.MULTI_PROVIDERS,
            actionName = null,
            screenName = screenName,
            extraParams = mapOf(
                AnalyticsExtraParamNames.PROVIDERS_LIST_IDS to
                        (step?.accountProviders?.mapNotNull { it.analyticsId() }?.joinToString()
                            ?: ""),
                AnalyticsExtraParamNames.PROVIDERS_LIST_NAMES to
                        (step?.accountProviders?.mapNotNull { it.analyticsName() }?.joinToString() ?: "")
            )
        )
    }

    fun onProviderSelected(cellModel: MultiProviderCellModel) {
        // Provider-selection clicks carry the provider's id and name, while the Epic case logs a
        // merge action with no provider params.
        when (val provider = cellModel.id) {
            is AccountProvider.SsoAccountProvider -> {
                analyticsReporter.analyticsClick(
                    category = AnalyticsCategoryNames.MULTI_PROVIDERS,
                    actionName = AnalyticsActionNames.PROVIDERS_PROVIDER_SELECTION,
                    screenName = view?.getAnalyticsScreenName(),
                    extraParams = mapOf(
                        AnalyticsExtraParamNames.PROVIDER_ID to provider.analyticsId(),
                        AnalyticsExtraParamNames.PROVIDER_NAME to provider.analyticsName()
                    )
                )
                // A null step still logs the click but starts no flow.
                step?.startSSOIntegration(provider)
            }
            is AccountProvider.PartnerAppAccountProvider -> {
                analyticsReporter.analyticsClick(
                    category = AnalyticsCategoryNames.MULTI_PROVIDERS,
                    actionName = AnalyticsActionNames.PROVIDERS_PROVIDER_SELECTION,
                    screenName = view?.getAnalyticsScreenName(),
                    extraParams = mapOf(
                        AnalyticsExtraParamNames.PROVIDER_ID to provider.analyticsId(),
                        AnalyticsExtraParamNames.PROVIDER_NAME to provider.analyticsName()
                    )
                )

                step?.startPartnerAppFlow(provider)
            }
            AccountProvider.EpicAccountProvider -> {
                analyticsReporter.analyticsClick(
                    category = AnalyticsCategoryNames.MULTI_PROVIDERS,
                    actionName = AnalyticsActionNames.MERGE,
                    screenName = view?.getAnalyticsScreenName()
                )

                step?.startEpicIntegrationFlow()
            }
        }
    }


    fun support() {
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.MULTI_PROVIDERS,
            actionName = AnalyticsActionNames.HELP,
            screenName = view?.getAnalyticsScreenName()
        )
        dispatcher.dispatchUrl("tyto://about")
    }

    /**
     * Only the cell's id decides the section, and partition keeps the original order within each
     * group. Example: [SSO A, Epic, partner B] gives connect [A, B] then merge [Epic]; any empty
     * section is removed, so an empty list yields no sections.
     */
    private fun prepareUISections(): List<MultiProvidersUISection> {
        val accountProviders = step?.accountProviders ?: emptyList()
        val cells = accountProviders.map {
            it.toMultiProviderCellModel()
        }

        val (epicItems, otherProviders) = cells.partition { it.id is AccountProvider.EpicAccountProvider }

        return mutableListOf(
            MultiProvidersUISection(
                getTytoString(R.string.MULTI_PROVIDERS_PROVIDERS_CONNECT_SECTION),
                otherProviders
            ),
            MultiProvidersUISection(
                getTytoString(R.string.MULTI_PROVIDERS_PROVIDERS_MERGE_SECTION),
                epicItems
            )
        ).filter {
            it.items.isNotEmpty()
        }
    }

}
