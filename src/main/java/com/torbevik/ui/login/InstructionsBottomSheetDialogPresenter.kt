/*
 * Backs the instructions bottom sheet by exposing the current step's two instruction sets and
 * analytics screen name to the fragment. Once the fragment reports it has loaded, the presenter
 * sets the primary button label from the stored partner app name. When that button is clicked it
 * logs an analytics click and dispatches an open-external-app route. The route carries the
 * organization URL and, if a deep-link visit succeeded, a JSON success flag. All data getters
 * return null when no step is attached.
 */
package com.torbevik.ui.login

import com.google.gson.Gson
import com.torbevik.R
import com.torbevik.data.repository.academy.AcademyRepository
import com.torbevik.data.repository.security.SecurityRepository
import com.torbevik.domain.external_instructions.TytoExternalInstructions
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.router.IActionDispatcher

import javax.inject.Inject

class InstructionsBottomSheetDialogPresenter :
    NavigationStepPresenter<InstructionsBottomSheetDialogPresenter.View, InstructionsBottomSheetDialogStep>() {

    @Inject lateinit var academyRepository: AcademyRepository
    @Inject lateinit var dispatchUtilHandler: DispatchUtilHandler
    @Inject lateinit var dispatcher: IActionDispatcher
    @Inject lateinit var gson: Gson
    @Inject lateinit var securityRepository: SecurityRepository
    @Inject lateinit var settingsManager: SettingsManager
    @Inject lateinit var storageHelper: StorageHelper

    /**
     * Null until a step is attached, in which case the click event is logged without a screen
     * name.
     */
    val analyticsScreenName: IAnalyticsScreenNames?
        get() = step?.analyticsScreenNames

    fun close(){
        skip()
    }

    override fun discard() {
        super.discard()
    }

    interface View : NavigationStepPresenter.NavigationStepView, AnalyticsScreenNameProvider {
        fun setOpenBtnText(text: String)
    }

    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {

    }

    fun viewDidFinishLoading(){
        setupTexts()
    }

    fun onActionUrl(url: String) {
        dispatcher.dispatchUrl(url)
    }

    val scheduleVisitData: TytoExternalInstructions?
        get() = step?.scheduleVisitInstructions

    val pairingData: TytoExternalInstructions?
        get() = step?.pairingInstructions

    /**
     * The click is logged before the route is built, so it is recorded even if building or
     * dispatching fails.
     */
    fun openClicked() {

        val categoryName = AnalyticsCategoryNames.DEEP_LINK_LOGIN_PAGE
        analyticsReporter.analyticsClick(
            category = categoryName,
            actionName = AnalyticsActionNames.OPEN_PARTNER_APP,
            screenName = analyticsScreenName,
        )

        val orgUrl = storageHelper.organizationUrl
        val hasAddedToCal = storageHelper.consumeIsDeeplinkVisitSuccess()

        val openPartnerAppPrepared = RouteUrlBuilder("tyto://open_external_app") {
            prepareOpenPartnerApp(orgUrl, hasAddedToCal)
        }.prepare()

        dispatcher.dispatchUrl(openPartnerAppPrepared)
    }

    /**
     * Runs inside the builder's block and adds the organization URL as the external_uri parameter
     * on every call.
     */
    private fun RouteUrlBuilder.prepareOpenPartnerApp(orgUrl: String, hasAddedToCal: Boolean) {

        urlParameter("external_uri", orgUrl)

        // Extras are added only when the visit flag was set, encoded as {"success":true};
        // otherwise the route carries just the URI.
        if (hasAddedToCal) {
            val jsonMap = mapOf("success" to true)
            val jsonExtras = gson.toJson(jsonMap)
            urlParameter("json_extras", jsonExtras)
        }
    }

    private fun setupTexts() {

        // Open Partner app Button text
        val partnerAppName = storageHelper.lastOrgPartnerApp
        // An empty stored name falls back to the default partner app name, so the label always has
        // a name filled in.
        if (partnerAppName.isNotEmpty()) {
            view?.setOpenBtnText(getTytoString(R.string.LOGIN_RETURN_TO_PARTNER_APP_MSG_YES, partnerAppName))
        } else {
            view?.setOpenBtnText(getTytoString(R.string.LOGIN_RETURN_TO_PARTNER_APP_MSG_YES, getTytoString(R.string.PARTNER_APP_DEFAULT_NAME_BUTTON)))
        }

    }
}
