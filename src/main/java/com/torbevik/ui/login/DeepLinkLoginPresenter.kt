package com.torbevik.ui.login

import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.torbevik.R
import com.torbevik.domain.external_instructions.TytoExternalInstructions
import com.torbevik.domain.external_instructions.TytoExternalInstructionsManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.NativeError
import com.torbevik.domain.interfaces.ResultListener
import com.torbevik.domain.models.OrganizationAndLanguages
import com.torbevik.domain.settings.SettingsController
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.presentation.bottom_sheet.TytoFlowBottomSheetDialogFragment
import com.torbevik.ui.base.ProgressView
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

/**
 * Presenter for the login screen.
 */

class DeepLinkLoginPresenter : BaseLoginPresenter<DeepLinkLoginPresenter.View>() {

    /**
     * Screen contract driven by this presenter. Outside onTakeView, calls go through view?. and
     * are skipped when no view is attached.
     */
    interface View {

        fun setOpenBtnText(text: String)

        fun setMessage(message: String)

        fun showInstructions(
            scheduleVisitInstructions: TytoExternalInstructions?,
            pairingInstructions: TytoExternalInstructions?
        )

        fun hideInstructions()

        fun setupBiometricButtonUI()

        fun getProgressView(): ProgressView?
    }

//region Injects

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var instructionsManager: TytoExternalInstructionsManager

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var gson: Gson
//endregion

//region Fields
    private var currentBottomSheetFlow: TytoFlowBottomSheetDialogFragment? = null
//endregion

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        setupOrg()

        val scheduleVisitInstructions = instructionsManager.getScheduleVisitInstruction()
        val pairingInstructions = instructionsManager.getPairingInstruction()

        // The section is hidden only when both instructions are missing. If just one exists, the
        // view receives the other as null.
        if (null == scheduleVisitInstructions && null == pairingInstructions) {
            view.hideInstructions()
        } else {
            // Collects the codes of the instructions that are present and joins them with the
            // default ", " separator. For example, "A" and "B" give "A, B", and one present
            // instruction gives just its own code.
            val instructionCode = listOfNotNull(
                scheduleVisitInstructions?.instructionsCode,
                pairingInstructions?.instructionsCode)
                .joinToString {
                    it
                }
            analyticsReporter.analyticsImpression(
                AnalyticsCategoryNames.DEEP_LINK_LOGIN_PAGE,
                AnalyticsActionNames.INSTRUCTIONS,
                screenName = analyticsScreenName,
                extraParams = mapOf(AnalyticsExtraParamNames.INSTRUCTION_TYPE to instructionCode)
            )
            view.showInstructions(scheduleVisitInstructions, pairingInstructions)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any instructions sheet still open, so it does not remain on screen after the
        // presenter is gone.
        stopCurrentBottomSheetFlow()
    }

    fun openClicked() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.DEEP_LINK_LOGIN_PAGE,
            AnalyticsActionNames.OPEN_PARTNER_APP,
            screenName = analyticsScreenName
        )

        val organizationUrl = storageHelper.organizationUrl
        // Read on each click. When true, a json_extras parameter is added to the route.
        val isDeeplinkSuccess = storageHelper.consumeIsDeeplinkVisitSuccess()

        val url = RouteUrlBuilder(
            "tyto://open_external_app"
        ) {
            // The stored organization URL is forwarded as external_uri for the external-app route.
            urlParameter("external_uri", organizationUrl)
            if (isDeeplinkSuccess) {
                // Gson serializes this map to {"success":true}, which travels as the json_extras
                // value.
                val extras = gson.toJson(mapOf("success" to true))
                urlParameter("json_extras", extras)
            }
        }.prepare()
        dispatcher.dispatchUrl(url)
    }

    fun loginClicked() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.DEEP_LINK_LOGIN_PAGE,
            AnalyticsActionNames.LOGIN_VIA_TYTO,
            screenName = analyticsScreenName
        )

        // Blanks the stored organization URL before switching to the regular login route. A later
        // openClicked would therefore send an empty external_uri.
        storageHelper.organizationUrl = ""

        val url = RouteUrlBuilder("tyto://login") {
            parameter("login_with_app", 1)
        }.prepare()
        dispatcher.dispatchUrl(url)
    }

    fun openAboutUs() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.DEEP_LINK_LOGIN_PAGE,
            AnalyticsActionNames.ABOUT,
            screenName = analyticsScreenName
        )
        dispatcher.dispatchUrl("tyto://about")
    }

    /**
     * Single screen name attached to every analytics event this presenter sends.
     */
    val analyticsScreenName: IAnalyticsScreenNames
        get() = AnalyticsScreenNames.DEEP_LINK_LOGIN_SCREEN

    fun getLastOrgName() = storageHelper.lastOrgName

    private fun stopCurrentBottomSheetFlow() {
        // Does nothing when no sheet is open. Clearing the field keeps a sheet that was already
        // dismissed from being dismissed again.
        currentBottomSheetFlow?.dismiss()
        currentBottomSheetFlow = null
    }

    private fun setupOrg() {
        val app = storageHelper.lastOrgPartnerApp
        // An empty partner app name falls back to default names. The message and the button use
        // different default strings.
        if (app.isNotEmpty()) {
            view?.setMessage(getTytoString(R.string.LOGIN_PARTNER_APP_MOVE_TO_APP_SUBTITLE, app))
            view?.setOpenBtnText(getTytoString(R.string.LOGIN_RETURN_TO_PARTNER_APP_MSG_YES, app))
        } else {
            val appDefaultName = getTytoString(R.string.PARTNER_APP_DEFAULT_NAME_TEXT)
            view?.setMessage(
                getTytoString(
                    R.string.LOGIN_PARTNER_APP_MOVE_TO_APP_SUBTITLE,
                    appDefaultName
                )
            )

            val appDefaultNameButton = getTytoString(R.string.PARTNER_APP_DEFAULT_NAME_BUTTON)
            view?.setOpenBtnText(
                getTytoString(
                    R.string.LOGIN_RETURN_TO_PARTNER_APP_MSG_YES,
                    appDefaultNameButton
                )
            )
        }
    }

    override fun loginInternal(
        username: String,
        credentials: String,
        isMobileToken: Boolean,
        verificationCode: String?,
    ) {
        // The progress view is captured once, so the failure callback hides the same one it
        // showed. On success it is not hidden here.
        val progress = view?.getProgressView()
        progress?.showProgress()

        storePushToken()

        controller.login(
            username,
            credentials,
            isMobileToken,
            verificationCode,
            object : ResultListener<OrganizationAndLanguages, NativeError> {
                override fun onSuccess(response: OrganizationAndLanguages) {
                    analyticsReporter.analyticsImpression(
                        AnalyticsCategoryNames.GENERAL,
                        AnalyticsActionNames.REMOTE_NOTIFICATIONS_REGISTERED,
                        screenName = analyticsScreenName
                    )
                    // On success, stores the organization and languages, flags the organization
                    // for dispatch and marks the launch as a manual login.
                    brandingDataStore.setOrganizationAndLanguages(response)
                    storageHelper.shouldDispatchOrganization = true
                    setAppLaunchedThroughManualLogin(true)
                }

                override fun onFail(response: NativeError) {
                    progress?.hideProgress()
                    // After a failed login, stored biometric data is cleared and the view rebuilds
                    // its biometric button.
                    clearBiometricData()
                    view?.setupBiometricButtonUI()
                }
            },
            true,
        )
    }

    /**
     * The parameter order here is pairing then schedule-visit, the reverse of
     * View.showInstructions, so callers must match it.
     */
    fun openInstructions(
        fragmentManager: FragmentManager,
        pairingInstructions: TytoExternalInstructions?,
        scheduleVisitInstructions: TytoExternalInstructions?
    ) {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.DEEP_LINK_LOGIN_PAGE,
            AnalyticsActionNames.INSTRUCTIONS_OPEN,
            analyticsScreenName,
            null
        )

        // Any earlier sheet is dismissed before the new flow is built, so at most one sheet is
        // tracked.
        stopCurrentBottomSheetFlow()

        val flow = flowBuilder {
            step {
                InstructionsBottomSheetDialogStep(
                    pairingInstructions,
                    scheduleVisitInstructions
                )
            }
        }

        val model = FlowModelImpl()
        val bottomSheet = TytoFlowBottomSheetDialogFragment().apply {
            isCancelable = true
            isWrapContent = true
        }

        // Stored before execute so the completion callback's stopCurrentBottomSheetFlow dismisses
        // this same sheet and clears the field.
        currentBottomSheetFlow = bottomSheet
        bottomSheet.execute(fragmentManager, flow, model) { _, _ ->
            stopCurrentBottomSheetFlow()
        }
    }
}
