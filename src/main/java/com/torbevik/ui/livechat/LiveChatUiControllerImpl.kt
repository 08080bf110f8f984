/*
 * Builds the chat window configuration from the settings, the current user and the app state, and
 * manages a floating chat button for the screens the chat bot is enabled on. setupLiveChat
 * inflates the button into the given parent only when the screen qualifies. It wires the button's
 * click to an analytics report followed by the chat bottom sheet, and stores both the binding and
 * the parent. onDestroy removes the button and drops both references. A second setupLiveChat
 * before onDestroy overwrites the stored pair, so onDestroy would then remove only the latest
 * button.
 */
package com.torbevik.ui.livechat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.livechatinc.inappchat.ChatWindowConfiguration
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ViewFabLiveChatBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.feature.chat.domain.TytoChatController
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.router.IActionDispatcher
import java.util.Locale

/**
 * Puts the floating chat button on the screens the settings list for the chat bot, and opens the
 * chat window in a bottom sheet.
 */
class LiveChatUiControllerImpl(
    private val settingsManager: SettingsManager,
    private val settingsController: SettingsController,
    private val stateHolder: StateHolder,
    private val analyticsReporter: AnalyticsEventsManager,
    private val dispatcher: IActionDispatcher,
    private val chatController: TytoChatController,
) : LiveChatUiController {

    /**
     * Set together with parent in setupLiveChat and cleared with it in onDestroy; null means no
     * button is attached.
     */
    private var fabBinding: ViewFabLiveChatBinding? = null
    private var parent: ViewGroup? = null

    /**
     * Returns null when the chat bot is disabled. visitorName joins only the non-null name parts,
     * e.g. first name "Ana" with no last name gives "Ana", and both null gives "". A missing
     * organization name or id becomes "" rather than "null".
     */
    override fun getConfiguration(currentPage: String): ChatWindowConfiguration? {
        if (!settingsManager.isChatBotEnabled()) return null
        val user = settingsController.getCurrentUser()
        // The flags and the training state are turned into strings such as "true", because the
        // custom parameter map carries only strings.
        val data = LiveChatData(
            liveChatLicenseNumber = settingsManager.getLiveChatLicense(),
            visitorName = listOfNotNull(user?.firstName, user?.lastName).joinToString(" "),
            tytopage = currentPage,
            organizationName = user?.organizationName.orEmpty(),
            organizationId = user?.organizationId?.toString().orEmpty(),
            isExternalDevicesEnabled = settingsManager.isAnyExternalDeviceEnabled().toString(),
            isProfUser = settingsController.isProfUser.toString(),
            isEpicUser = settingsController.isEpicUser.toString(),
            isTrainingVisit = stateHolder.getState(StateKey.IsTrainingFlow).toString(),
            language = Locale.getDefault().toLanguageTag(),
            reportId = TorbeVikApplication.getBootUuid(),
            environment = settingsManager.getServerAddress(true)
        )
        // The license and the visitor name go through their own builder setters; every other field
        // is repeated under a fixed key in the custom parameters.
        return ChatWindowConfiguration.Builder()
            .setLicenceNumber(data.liveChatLicenseNumber)
            .setVisitorName(data.visitorName)
            .setCustomParams(
                hashMapOf(
                    "tytopage" to data.tytopage,
                    "organizationName" to data.organizationName,
                    "organizationId" to data.organizationId,
                    "isExternalDevicesEnabled" to data.isExternalDevicesEnabled,
                    "isProfUser" to data.isProfUser,
                    "isEpicUser" to data.isEpicUser,
                    "isTrainingVisit" to data.isTrainingVisit,
                    "language" to data.language,
                    "reportId" to data.reportId,
                    "environment" to data.environment
                )
            )
            .build()
    }

    override fun setupLiveChat(
        currentScreenName: IAnalyticsScreenNames?,
        currentClassName: String?,
        layoutInflater: LayoutInflater,
        parentViewGroup: ViewGroup?,
        fragmentManager: FragmentManager
    ) {
        // Nothing is added when the screen name or the parent is missing, or when the screen is
        // not in the enabled list.
        if (currentScreenName == null || parentViewGroup == null || !isEnabledOn(currentScreenName)) return
        // Passing false for attachToParent only inflates the view; it is added explicitly once its
        // click handler is set.
        val binding = ViewFabLiveChatBinding.inflate(layoutInflater, parentViewGroup, false)
        // Each click reports the support event for this screen first, then opens the chat sheet.
        binding.fabLiveChat.onClick {
            analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.SUPPORT,
                AnalyticsActionNames.FLOATING_LIVE_CHAT,
                currentScreenName
            )
            openLiveChatBottomSheetDialog(fragmentManager, currentScreenName)
        }
        parentViewGroup.addView(binding.root)
        fabBinding = binding
        parent = parentViewGroup
    }

    override fun openLiveChatBottomSheetDialog(fragmentManager: FragmentManager, currentScreenName: IAnalyticsScreenNames) {
        // The screen name's value is the sheet's argument, and the fragment class's simple name is
        // used as the transaction tag.
        LiveChatBottomSheetFragment.newInstance(currentScreenName.value)
            .show(fragmentManager, LiveChatBottomSheetFragment::class.java.simpleName)
    }

    override fun onDestroy() {
        // Removes a view only when a binding and a parent were both stored; after an early return
        // from setupLiveChat nothing is removed.
        fabBinding?.let { parent?.removeView(it.root) }
        fabBinding = null
        parent = null
    }

    /**
     * The screen's name, lowercased, must be in the list for the current flow (training or not).
     */
    private fun isEnabledOn(screenName: IAnalyticsScreenNames): Boolean {
        // Repeating the enabled check here means setupLiveChat needs no separate check.
        if (!settingsManager.isChatBotEnabled()) return false
        // The training-flow state picks which settings list applies.
        val screens = if (stateHolder.getState(StateKey.IsTrainingFlow)) {
            settingsManager.getChatBotTrainingFlowScreensList()
        } else {
            settingsManager.getChatBotScreensList()
        }
        // The name is lowercased with the English locale so the result does not depend on the
        // device language, e.g. "HomeScreen" matches "homescreen"; a null list counts as not
        // enabled.
        return screens?.contains(screenName.value.lowercase(Locale.ENGLISH)) == true
    }
}
