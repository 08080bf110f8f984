/*
 * Drives the about and support screen. When a view is attached, it shows the support contacts and
 * the set ID and creates the live-chat controller. onResume refreshes the environment label and
 * the set ID. Most user actions first log an analytics click under the SUPPORT category with the
 * ABOUT_SCREEN name, then hand off to LoginController or to a tyto route on the dispatcher.
 * openChatBot uses the live-chat controller created in onTakeView, so it works only after a view
 * has been taken. A logged-in user's sixth tap on a hidden button opens a WebRTC test screen.
 */
package com.torbevik.ui.about

import androidx.fragment.app.FragmentManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.login.LoginController
import com.torbevik.domain.models.PlatformInfo
import com.torbevik.domain.models.SupportData
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.base.ApiCheckPresenter
import com.torbevik.ui.base.branding.IBrandingDataStore
import com.torbevik.ui.livechat.LiveChatFactory
import com.torbevik.ui.livechat.LiveChatUiController
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.web_rtc.core.ISignalingServiceWebSocketClient
import java.util.Locale
import javax.inject.Inject

open class AboutPresenter : ApiCheckPresenter<AboutPresenter.View>() {

    @Inject
    lateinit var controller: LoginController

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var storageHelper: StorageHelper

    @Inject
    lateinit var platformInfo: PlatformInfo

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var liveChatFactory: LiveChatFactory

    @Inject
    lateinit var brandingDataStore: IBrandingDataStore

    @Inject
    lateinit var signalingServiceWebSocketClient: ISignalingServiceWebSocketClient

    private lateinit var liveChatUiController: LiveChatUiController
    /**
     * Counts hidden-button taps made while logged in. It lives as long as the presenter and goes
     * back to zero only after the test screen opens.
     */
    private var secretLinkClicksCount: Int = 0

    /**
     * Always false: this presenter never asks the base class for its init-state check.
     */
    override fun needToCheckInitState(): Boolean {
        return false
    }

    /**
     * A missing URL becomes an empty string, never null.
     */
    val termsAndConditionsUrl: String
        get() = settingsController.termsAndConditionsUrl.orEmpty()

     override fun onTakeView(view: AboutPresenter.View) {
        super.onTakeView(view)
        val supportData = brandingDataStore.getSupportData()
        // Both the phone and the email must be present. If either is null or empty, setSupportData
        // is not called and the view keeps what it had.
        if (!supportData.phone.isNullOrEmpty() && !supportData.email.isNullOrEmpty()) {
            view.setSupportData(supportData)
        }

        // Must run before openChatBot. Reading this lateinit field before it is set throws.
        liveChatUiController = liveChatFactory.createLiveChatUiControllerInstance()

        displaySetId()
    }

    fun onResume() {
        displayEnvironment()
        displaySetId()
    }

    fun openTermAndConditions() {
        analyticsReporter.analyticsClick(analyticsCategory, AnalyticsActionNames.CELL_CLICK_ON_TERMS_CLICKED, analyticsScreenName)
        controller.showTermsAndConditions()
    }

    fun openUserGuide() {
        analyticsReporter.analyticsClick(analyticsCategory, AnalyticsActionNames.CELL_CLICK_ON_USER_GUIDE_CLICK,  analyticsScreenName)
        controller.showUserManual()
    }

    fun dispatch(route: String)
    {
        dispatcher.dispatchUrl(route)
    }

    fun openFaq() {
        analyticsReporter.analyticsClick(analyticsCategory, AnalyticsActionNames.CELL_CLICK_ON_FAQ, analyticsScreenName)
        controller.showAboutFaq()
    }

    fun isChatBotEnabledOnSupportScreen(): Boolean {
        if (!settingsManager.isChatBotEnabled())
            return false

        // The training flow and the normal flow each have their own list of screens that allow the
        // chatbot.
        val isTrainingPhase = stateHolder.getState(StateKey.IsTrainingFlow)
        // The list entries are compared exactly against this lowercased name, so an entry in other
        // casing never matches. A null list gives false.
        val screenName = this.analyticsScreenName.value.lowercase(Locale.ENGLISH)

        val screensList = if (isTrainingPhase) {
            settingsManager.getChatBotTrainingFlowScreensList()
        } else {
            settingsManager.getChatBotScreensList()
        }

        for (screen in screensList.orEmpty()) {
            if (screen == screenName)
                return true
        }
        return false
    }

    fun openChatBot() {
        analyticsReporter.analyticsClick(analyticsCategory, AnalyticsActionNames.LIVE_CHAT, analyticsScreenName)
        // With no view or no fragment manager, the click is still logged but no dialog opens.
        view?.getCurrentFragmentManager()?.let { fragmentManager ->
            liveChatUiController.openLiveChatBottomSheetDialog(fragmentManager, analyticsScreenName)
        }
    }

    val analyticsScreenName: IAnalyticsScreenNames
        get() = AnalyticsScreenNames.ABOUT_SCREEN

    private val analyticsCategory: IAnalyticsCategoryNames
        get() = AnalyticsCategoryNames.SUPPORT

    private fun displaySetId() {
        // The device ID is shown only when the last user had set management. Otherwise the view
        // gets null.
        val setId = if(storageHelper.lastUserHasSetManagement) platformInfo.deviceID else null
        view?.displaySetId(setId)
    }

    fun openAdditionalUserSettings() {
        dispatch("tyto://debug_settings")
    }

    fun handleClickOnSecretBtn() {
        if(settingsController.isLoggedIn) {
            // Taps made while logged out are ignored and do not count.
            secretLinkClicksCount++

            if (secretLinkClicksCount >= 6) { // six clicks open the hidden test rtc screen
                openTestRtcTester()

                // Reset after opening, so the screen opens again only after another six taps.
                secretLinkClicksCount = 0
            }
        }
    }

    private fun openTestRtcTester() {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "AboutPresenter::openTestRtcTester()")
        // Sends the tester flag as a boolean parameter on the route.
        val builder = ActivityUrlBuilder ("tyto://web_rtc_test") {parameter("WEBRTC_TESTER_CHIME_TEST_ON", true)}
        dispatcher.dispatchUrl(builder.prepare())
    }

    fun isKioskMode(): Boolean {
        return storageHelper.getIsKioskMode()
    }

    private fun displayEnvironment() {
        // The environment comes from the first dot-separated part of the server address. For
        // example, "name-qa.rest" gives "name-qa", split on dashes into ["name","qa"], so the
        // result is "qa". A part with no dash, such as "tyto", is used whole. With more dashes
        // only the second piece is kept, so "a-b-c" gives "b". An empty address yields "".
        val splitAddress = settingsController.getServerAddress(true).orEmpty().split(".")
        var environment: String = ""
        if (splitAddress.isNotEmpty()) {
            val splitServerName = splitAddress[0].split("-")
            if (splitServerName.isNotEmpty()) {
                environment = if (splitServerName.size > 1) splitServerName[1] else splitServerName[0]
                // An environment of "cloud" is shown as an empty label.
                if (environment == "cloud")
                    environment = ""
            }
        }

        settingsManager.getGeneralParams().useNewWebRtcInfra()

        // Reports "V2" when the new WebRTC infrastructure is on and "V1" otherwise, plus a text
        // label for the signaling socket's open state.
        view?.displayEnvironment(environment, if( settingsManager.getGeneralParams().useNewWebRtcInfra()) "V2" else "V1",
            if( signalingServiceWebSocketClient.isOpen) "Socket Connected" else "Socket closed")
    }

    /**
     * Callbacks the presenter uses to push data to the screen. The fragment manager it returns may
     * be null, and openChatBot handles that case.
     */
    interface View {
        fun displaySetId(id: String?)
        fun displayEnvironment(environment: String, webRtcVersion: String, isSocketConnected: String)
        fun getCurrentFragmentManager():  FragmentManager?
        fun setSupportData(supportData: SupportData)
    }
}
