/*
 * Provides the shared behaviour for smart chat steps. Subclasses supply the analytics names, the
 * chat flow type, payload parsing, the skip and leave dialogs, and the chat-ended handling, while
 * this class supplies the common plumbing. When the chat reports it is ready, the conversation is
 * registered with the server for the current user and patient. Click and system analytics events
 * carry counts and ids taken from the latest chat payload, merged with step-specific extras. On
 * exit, the logger's conversation and exam ids are cleared.
 */
package com.torbevik.flows.steps.smart_intake

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.torbevik.data.api.user.model.ChatFlowType
import com.torbevik.data.repository.user.UserRepository
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.feature.pairing.DevicePairingStepCallBack
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.smart_intake.SmartChatData
import com.torbevik.ui.smart_intake.SmartChatPayload
import com.torbevik.ui.smart_intake.SmartChatPresenter

import javax.inject.Inject

abstract class BaseSmartChatStep : DispatchNavigationStep() {
    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var dialogStepRegistry: DialogStepRegistry

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    lateinit var chatUrl: String

    abstract val analyticsScreenName: IAnalyticsScreenNames

    abstract val analyticsCategoryNames: AnalyticsCategoryNames

    protected abstract val chatEndExtraParams: Map<IAnalyticsExtraParamNames, String>

    /**
     * String codes describing why a chat ended, visible to subclasses through protected access.
     */
    protected object ChatEndReason  {
        const val EMERGENCY_DETECTED = "EMERGENCY_DETECTED"
        const val LLM_DECISION = "LLM_DECISION"
        const val TECHNICAL_DECISION = "TECHNICAL_DECISION"
        const val USER_FINISH = "USER_FINISH"
        const val USER_SKIP = "USER_SKIP"
    }

    open val pairingDialogCallback: DevicePairingStepCallBack?
        get() = null

    abstract val chatFlowType: ChatFlowType

    open val menuTitle: String?
        get() = null

    abstract val defaultToolbarTitle: String

    abstract val leaveChatDialog: DialogUrlBuilder?

    abstract val lastChatPayload: SmartChatPayload?

    abstract fun parseChatPayload(json: JsonElement): SmartChatPayload?

    abstract fun handleChatEnded(chatPayload: SmartChatPayload?)

    abstract fun getSkipChatDialog(userCanFinish: Boolean): DialogUrlBuilder

    open fun onChatClosed() {}

    open fun onChatToolCallRequest(payload: SmartChatPayload?) {}

    open fun usesInChatFinishedPanel(): Boolean = false

    open fun usesDedicatedChatFinishedScreenForSkipDelete(): Boolean = false

    open fun showChatFinished(extraParams: Map<IAnalyticsExtraParamNames, String>?) {}

    /**
     * Default chat screen dispatch; subclasses override this to show a different screen.
     */
    open fun dispatchChatUi() {
        dispatchUi("tyto://exam", "SMART_INTAKE_CHAT")
    }

    open fun onChatReady(chatPayload: SmartChatPayload?) {
        // A server user id and a non-blank conversation id are both required; if either is
        // missing, the error is logged and no request is made.
        val userId = dataStore.user?.serverId
        if (userId == null) {
            TytoLogger.e(
                TytoModule.TytoModuleSmartChat,
                "BaseSmartChatStep -- onChatReady error: missing userId"
            )
            return
        }

        val conversationId = chatPayload?.conversationId?.takeIf { it.isNotBlank() }
        if (conversationId == null) {
            TytoLogger.e(
                TytoModule.TytoModuleSmartChat,
                "BaseSmartChatStep -- onChatReady error: missing conversationId"
            )
            return
        }

        // patientId may be null and is passed on unchanged.
        val patientId = modelSafe?.get("patient_id") as Int?
        addDisposable(
            userRepository.createChatConversation(
                userId,
                conversationId,
                patientId,
                chatFlowType.value
            )
                .subscribe(
                    {
                        // The outcome is only logged; neither success nor failure changes the step
                        // or the flow.
                        TytoLogger.d(
                            TytoModule.TytoModuleSmartChat,
                            "BaseSmartChatStep -- onChatReady created chat conversation: $conversationId"
                        )
                    },
                    { error ->
                        TytoLogger.e(
                            TytoModule.TytoModuleSmartChat,
                            "BaseSmartChatStep -- onChatReady error: ${error.message}"
                        )
                    }
                )
        )
    }

    open fun onDeviceOnline(isUpdated: Boolean) {}

    open fun onDeviceOffline(isUpdated: Boolean) {}

    open fun onDeviceConnecting(isUpdated: Boolean) {}

    open fun onDeviceError(isUpdated: Boolean) {}

    open fun onDeviceConnectionLost(isUpdated: Boolean) {}

    open fun showsDeviceToolbarMenu(): Boolean = false

    open fun showPairingScreenInBottomSheet() {}

    open fun onLeaveChatRequested(): Boolean = false

    open fun handleSkipChatDialogAction(
        action: DialogStepAction,
        userCanFinish: Boolean,
        actions: SmartChatSkipActions
    ) {
        // When the user can finish, POSITIVE completes the chat and NEGATIVE skips it. When the
        // user cannot finish, only POSITIVE does anything, and it skips. Every other action is
        // ignored.
        if (userCanFinish) {
            when (action) {
                DialogStepAction.POSITIVE -> actions.completeChat()
                DialogStepAction.NEGATIVE -> actions.skipChat()
                else -> Unit
            }
        } else {
            if (action == DialogStepAction.POSITIVE) actions.skipChat()
        }
    }

    /**
     * The click is reported, with the chat-end extras merged in, before onNext moves the flow away
     * from this step.
     */
    fun continueFromChatFinished() {
        analyticsReporter.analyticsClick(
            analyticsCategoryNames,
            AnalyticsActionNames.CONTINUE,
            analyticsScreenName,
            getExtraParams(chatEndExtraParams)
        )
        onNext()
    }

    /**
     * Sends a system event rather than a click, using the same merged extras as
     * continueFromChatFinished.
     */
    fun reportChatEnded() {
        analyticsReporter.analyticsSystemEvent(
            analyticsCategoryNames,
            AnalyticsActionNames.CHAT_END_EVENT,
            analyticsScreenName,
            getExtraParams(chatEndExtraParams)
        )
    }

    /**
     * Any parsing exception is logged and turned into null, so callers must handle a null result.
     */
    fun parseChatData(data: String): SmartChatData? {
        return try {
            gson.fromJson(data, SmartChatData::class.java)
        } catch (e: Exception) {
            TytoLogger.e(
                TytoModule.TytoModuleSmartChat,
                "BaseSmartChatStep -- parseChatData error ${e.message}"
            )
            null
        }
    }

    protected fun addBrandingColor(url: String): String {
        // The colour int is formatted as hex; for example, 0xFF112233 becomes "ff112233", and the
        // alpha is then stripped to "112233".
        var brandingColor = String.format("%x", BrandingHelper.getInstance().getBrandingOrPrimaryColor())
        // Drop the alpha byte so only the RGB part is passed on
        if (brandingColor.length == 8) {
            brandingColor = brandingColor.substring(2)
        }

        // The parameter is appended with "&", so the url is expected to already contain a query
        // string.
        return "$url&brandingColor=$brandingColor"
    }

    open fun attachChatView(view: SmartChatPresenter.View) {}

    open fun detachChatView(view: SmartChatPresenter.View?) {}

    open fun getExtraParams(extraParams: Map<IAnalyticsExtraParamNames, String> = emptyMap()): Map<IAnalyticsExtraParamNames, String> {
        val latestData = lastChatPayload

        val finalMap = mutableMapOf<IAnalyticsExtraParamNames, String>()
        // With no payload yet, the defaults are 0 messages, "false" for userCanFinish, and the
        // string "null" for the conversation id.
        finalMap[AnalyticsExtraParamNames.TOTAL_MESSAGES] = (latestData?.totalMessages ?: 0).toString()
        finalMap[AnalyticsExtraParamNames.USER_MESSAGES] = (latestData?.userMessages ?: 0).toString()
        finalMap[AnalyticsExtraParamNames.USER_CAN_FINISH] = (latestData?.userCanFinish ?: false).toString()
        finalMap[AnalyticsExtraParamNames.CONVERSATION_ID] = (latestData?.conversationId).toString()
        // Caller-supplied entries are added last, so they override the defaults for the same keys.
        finalMap.putAll(extraParams)

        return finalMap
    }
    /**
     * Menu taps are reported as a SKIP click unless a subclass overrides this.
     */
    open fun reportMenuAnalytics() {
        reportAnalytics(AnalyticsActionNames.SKIP)
    }

    fun reportAnalytics(actionName: IAnalyticsActionNames) {
        analyticsReporter.analyticsClick(
            analyticsCategoryNames,
            actionName,
            analyticsScreenName,
            getExtraParams()
        )
    }

    /**
     * Blank or missing conversation ids leave the logger's current id untouched.
     */
    fun updateSmartChatLogContext(chatPayload: SmartChatPayload?) {
        chatPayload?.conversationId
            ?.takeIf { it.isNotBlank() }
            ?.let { conversationId ->
                TytoLogger.setAiConversationId(conversationId)
            }
    }

    override fun onExit() {
        // Both logger ids are cleared before the base exit, so later logs are no longer tagged
        // with this chat.
        TytoLogger.setAiConversationId("")
        TytoLogger.setExamId("")
        super.onExit()
    }
}
