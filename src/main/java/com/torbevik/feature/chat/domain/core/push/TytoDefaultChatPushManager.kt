/*
 * Decides how incoming chat pushes are handled, shown and acted on when tapped. A push counts as
 * chat only when its EVENT_CODE maps to a known event. One logged-in-user check gates both
 * connecting the chat connector and showing the notification. addClickIntentData packs click data
 * into the notification Intent. On tap, handleNotificationClick saves that data to storage when no
 * valid user is logged in, or opens the conversation through the current delegate. When there is
 * no delegate, it runs an init, fetch and chat flow in a bottom sheet after a one-second delay.
 */
package com.torbevik.feature.chat.domain.core.push

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.feature.chat.domain.core.TytoChatComponentRegistry
import com.torbevik.feature.chat.domain.core.TytoChatConnector
import com.torbevik.feature.chat.steps.TytoChatFetchConversationByPushDataStep
import com.torbevik.feature.chat.steps.TytoChatInitStep
import com.torbevik.feature.chat.steps.TytoChatStep
import com.torbevik.feature.chat.steps.addTytoChatPushNotificationClickActionData
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.presentation.bottom_sheet.TytoFlowBottomSheetRunner
import com.torbevik.ui.router.ContextProvider
import com.torbevik.utils.isNotValidTytoServerId

internal class TytoDefaultChatPushManager(
    private val chatComponentRegistry: TytoChatComponentRegistry,
    private val settingsManager: SettingsManager,
    private val chatConnector: TytoChatConnector,
    private val isInBackground: () -> Boolean,
    private val contextProvider: ContextProvider,
    private val storageHelper: StorageHelper,
) : TytoChatPushManager {
    /**
     * Only CHAT_NOTIFICATION pushes whose vendor field is in this set can pass the user check.
     */
    private val allowedChatVendors = setOf("BeldeTro")
    /**
     * Posts to the main thread and is used to delay the flow launch when no chat delegate is
     * registered.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Public functions
    override fun isChatPushNotification(data: Map<String, String>?) =
        data?.getChatEventCode() != null

    /**
     * Returns true for any recognised chat push, even when handleChatEvent skips it because a user
     * check fails.
     */
    override fun handleChatPushNotification(data: Map<String, String>?): Boolean {
        data ?: return false

        val isChatPushNotification = isChatPushNotification(data)
        // If the push is not a chat push notification, we don't need to handle it
        if (!isChatPushNotification) return false

        // Handle the chat push notification
        data.getChatEventCode()?.let { event -> handleChatEvent(data, event) }
        return true
    }

    override fun shouldShowChatPushNotification(data: Map<String, String>?): Boolean {
        data ?: return false

        val chatEventPushCanBeHandledBasedOnLoggedInUser =
            isChatEventPushCanBeHandledBasedOnLoggedInUser(data)
        // Both checks are evaluated, and the notification shows only when the push fits the
        // logged-in user and the app state allows it.
        val shouldShowPushBasedOnAppState = shouldShowPushBasedOnAppState()

        return chatEventPushCanBeHandledBasedOnLoggedInUser && shouldShowPushBasedOnAppState
    }

    override fun addClickIntentData(intent: Intent, data: Map<String, String>?) {
        if (!isChatPushNotification(data)) return

        // NotificationDetails holds JSON, and a parse failure gives null, which ends the call at
        // the blank conversation id check below.
        val notificationDetailsString = data?.get("NotificationDetails")

        val notificationDetails = notificationDetailsString?.let {
            try {
                Gson().fromJson(it, Map::class.java)
            } catch (e: Exception) {
                null
            }
        }
        val conversationIdFromPush = notificationDetails?.get("conversationId") as String?
        val userIdFromPush = data?.get("userId")?.toIntOrNull()

        // Click data is attached only when the push's userId passes the server id check and the
        // conversation id is non-blank.
        if (userIdFromPush.isNotValidTytoServerId()) return

        if (conversationIdFromPush.isNullOrBlank()) return

        val senderIdFromPush = notificationDetails?.get("sender") as String?

        val tytoNotificationData =
            TytoChatPushNotificationClickActionData.createTytoChatPushNotificationClickActionData(
                conversationIdFromPush = conversationIdFromPush,
                senderIdFromPush = senderIdFromPush,
                relevantForChatUserId = userIdFromPush,
            )
        intent.putExtra(
            TYTO_CHAT_PUSH_NOTIFICATION_CLICK_ACTION_DATA_EXTRA,
            tytoNotificationData
        )
        // The key is also used as its value.
        intent.putExtra(
            "SHOULD_TRY_TO_AUTO_LOGIN",
            "SHOULD_TRY_TO_AUTO_LOGIN",
        )
    }

    override fun handleNotificationClick(extras: Bundle?) {
        val data =
            TytoChatPushNotificationClickActionData.getTytoChatPushNotificationClickActionData(
                extras
            )

        // Rejects missing data and data whose create step matched neither the group nor the user
        // pattern.
        data ?: return
        if (data.conversationId.isNullOrBlank()) return
        if (data.conversationType.isNullOrBlank()) return

        val loggedInUserId = settingsManager.getUserIdInt()

        // With no valid logged-in user, the data is kept in storageHelper and nothing opens now.
        if (loggedInUserId.isNotValidTytoServerId()) {
            storageHelper.tytoChatPushNotificationClickActionData = data
            return
        }
        // A click without a target user id, or meant for a different user, is ignored.
        val relevantUserId = data.relevantForUserId ?: return
        if (loggedInUserId != relevantUserId) return

        // A registered delegate opens the conversation directly, and only when there is none does
        // the delayed flow below run.
        chatComponentRegistry.getCurrentDelegate()?.let {
            it.openConversation(data)
        } ?: run {
            // App was not open, so we need to trigger the flow
            handler.postDelayed({
                // The activity is read when the delayed task runs, one second after the click, and
                // if it is not a TytoFlowBottomSheetRunner nothing is launched.
                val activity = contextProvider.activityContext
                val flowRunner = activity as? TytoFlowBottomSheetRunner
                // The click data is put into the flow model handed to the three steps, which run
                // in the listed order.
                val flowStorage = FlowModelImpl().also { flowModel ->
                    flowModel.addTytoChatPushNotificationClickActionData(data)
                }
                val flow = flowBuilder {
                    step { TytoChatInitStep() }
                    step { TytoChatFetchConversationByPushDataStep() }
                    step { TytoChatStep() }
                }

                flowRunner?.runFlowInBottomSheet(flow, flowStorage, true) { _, _ -> }
            }, 1000)
        }
    }

    // Private functions
    private fun handleChatEvent(
        data: Map<String, String>,
        event: TytoDefaultChatPushManagerEvent,
    ) {
        val shouldAllowToHandleEventBasedOnLoggedInUser =
            isChatEventPushCanBeHandledBasedOnLoggedInUser(data)

        if (!shouldAllowToHandleEventBasedOnLoggedInUser) return

        // This is rechecked because the user check above also passes when no valid user is logged
        // in, and only a logged-in user gets connect called.
        val userId = settingsManager.getUserIdInt()

        // We can't handle the event if the user is not logged in
        if (userId.isNotValidTytoServerId()) return

        // Both events lead to the same connect call.
        when (event) {
            TytoDefaultChatPushManagerEvent.ADDED_TO_COMET_CHAT -> chatConnector.connect()
            TytoDefaultChatPushManagerEvent.CHAT_NOTIFICATION -> chatConnector.connect()
        }
    }

    private fun Map<String, String>.getChatEventCode(): TytoDefaultChatPushManagerEvent? =
        this["EVENT_CODE"]?.let { TytoDefaultChatPushManagerEvent.fromCode(it) }

    private fun isChatEventPushCanBeHandledBasedOnLoggedInUser(
        data: Map<String, String>
    ): Boolean {
        val eventCode = data.getChatEventCode()

        val userId = settingsManager.getUserIdInt()
        val userIdFromPush = data["userId"]?.toIntOrNull()

        // An ADDED_TO_COMET_CHAT push passes if no valid user is logged in, or if its userId
        // equals the logged-in id. For example, when logged in as 42, a push with userId "42"
        // passes, while "7" or a missing userId fails. CHAT_NOTIFICATION applies the same rule,
        // but only after its vendor is found in allowedChatVendors.
        return when (eventCode) {
            null -> false
            TytoDefaultChatPushManagerEvent.ADDED_TO_COMET_CHAT -> {
                when {
                    userId.isNotValidTytoServerId() -> true
                    userIdFromPush != null && userId == userIdFromPush -> true
                    else -> false
                }
            }

            TytoDefaultChatPushManagerEvent.CHAT_NOTIFICATION -> {
                val vendor = data["vendor"]
                if (vendor == null) {
                    false
                } else {
                    if (allowedChatVendors.contains(vendor)) {
                        when {
                            userId.isNotValidTytoServerId() -> true
                            userIdFromPush != null && userId == userIdFromPush -> true
                            else -> false
                        }
                    } else false
                }
            }
        }
    }

    private fun shouldShowPushBasedOnAppState(): Boolean {
        // Will show the push notification if:
        // 1. The app is in the background
        // 2. The app is in the foreground and the chat component is not open
        val chatComponentIsOpen = chatComponentRegistry.hasOpenedChat()
        val appIsInBackground = isInBackground()

        // The notification is hidden only when the app is in the foreground and a chat is open.
        return appIsInBackground || !chatComponentIsOpen
    }
}
