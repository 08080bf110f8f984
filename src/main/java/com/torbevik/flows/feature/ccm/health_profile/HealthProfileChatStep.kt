/*
 * Runs the family health profile chat and then shows the customized plan built from the chat's
 * output. On entry the step fetches a chat URL and dispatches the chat UI. parseChatPayload keeps
 * the latest payload in lastChatPayload. When the chat ends, handleChatEnded turns the payload's
 * benefits into plan cards and posts the agent output. After that it refreshes patients and runs a
 * nested flow with CcmCustomizedPlanStep before calling onNext. Each server call shows progress,
 * and a later callback hides it.
 */
package com.torbevik.flows.feature.ccm.health_profile

import com.google.gson.JsonElement
import com.torbevik.R
import com.torbevik.data.api.user.model.ChatFlowType
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.onboarding.navigation.ToolbarManager
import com.torbevik.domain.onboarding.navigation.ToolbarStrategy
import com.torbevik.domain.patient.PatientManager
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.smart_intake.BaseSmartChatStep
import com.torbevik.flows.steps.smart_intake.SmartChatSkipActions
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.ccm.health_profile.cell.CcmCustomPlanItem
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.smart_intake.HealthProfileChatPayload
import com.torbevik.ui.smart_intake.SmartChatPayload
import com.torbevik.ui.smart_intake.toCards
import javax.inject.Inject

class HealthProfileChatStep : BaseSmartChatStep() {

    /**
     * Set only in handleChatEnded. showCustomizedPan passes it explicitly into the nested flow's
     * model under the key that CcmCustomizedPlanStep reads.
     */
    @FlowSerialize(key = "CcmFlowModelConsts_CUSTOMIZED_PLAN")
    var customizedPlanItems: List<CcmCustomPlanItem>? = null

    /**
     * Written by parseChatPayload and read by handleChatEnded, postAiAgentResult and
     * chatEndExtraParams.
     */
    override var lastChatPayload: HealthProfileChatPayload? = null

    @Inject
    lateinit var patientManager: PatientManager

    @Inject
    lateinit var toolbarManager: ToolbarManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        toolbarManager.changeToolbarStrategy(ToolbarStrategy.None)
        getChatUrl()
    }

    override val menuTitle: String get() = getTytoString(R.string.CM_FAMILY_PROFILE_CHAT_EXIT)

    override val chatFlowType: ChatFlowType get() = ChatFlowType.FAMILY_PROFILING

    override fun handleSkipChatDialogAction(
        action: DialogStepAction,
        userCanFinish: Boolean,
        actions: SmartChatSkipActions
    ) {
        // Only the positive button leaves the chat. Any other action keeps the user in it, and
        // userCanFinish plays no part here.
        if (action == DialogStepAction.POSITIVE) {
            actions.leaveChat()
        }
    }

    override fun reportMenuAnalytics() {
        reportAnalytics(AnalyticsActionNames.EXIT)
    }

    /**
     * If there is no familyPatientOutput to post, the step moves on at once and never shows the
     * plan. The progress shown here is hidden either in updatePatients or in the error branch
     * below.
     */
    private fun postAiAgentResult() {
        if (lastChatPayload?.familyPatientOutput == null) {
            onNext()
            return
        }
        dispatchUtilHandler.showProgress()
        this.addDisposable(
            userRepository.postAiAgentResult(
                chatFlowType,
                lastChatPayload?.familyPatientOutput
            )
                .subscribe(
                    { updatePatients() },
                    { error ->
                        dispatchUtilHandler.hideProgress()
                        TytoLogger.e(
                            TytoModule.TytoModuleSmartChat,
                            "HealthProfileChatStep -- postAiAgentResult -- error ${error.message}"
                        )
                        // If the post fails, the retry dialog can loop back into this method until
                        // the post succeeds or the user leaves.
                        showPostAiAgentResultFailedDialog()
                    },
                )
        )
    }

    /**
     * A failed fetch does not block the flow. Both branches hide progress and go on to the plan,
     * so the plan can appear with stale patient data.
     */
    private fun updatePatients() {
        this.addDisposable(
            patientManager.fetchPatients()
                .subscribe(
                    {
                        dispatchUtilHandler.hideProgress()
                        showCustomizedPan()
                    },
                    { error ->
                        TytoLogger.e(
                            TytoModule.TytoModuleSmartChat,
                            "HealthProfileChatStep.kt::updatePatients() error ${error.message}"
                        )
                        dispatchUtilHandler.hideProgress()
                        showCustomizedPan()
                    }
                )
        )
    }

    private fun showPostAiAgentResultFailedDialog() {
        DialogUrlBuilder("tyto://showAlert") {
            title(R.string.GOT_ERROR)
            message(R.string.EXAM_DOCTORS_LIST_PLEASE_TRY_AGAIN_TITLE)
            positiveButton(R.string.KEY_TRY_AGAIN)
            analyticsPositiveButtonActionName(AnalyticsActionNames.TRY_AGAIN)
            negativeButton(R.string.SMART_INTAKE_LEAVE_POPUP_CTA)
            analyticsNegativeButtonActionName(AnalyticsActionNames.EXIT_CHAT)
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_GOT_ERROR)
            analyticsDialogExtraParams(getExtraParams())
        }.prepare()
            .also {
                // Positive calls postAiAgentResult again, and negative skips the plan and
                // advances. Any other action does nothing, so the step stays where it is with no
                // progress shown.
                dialogStepRegistry.show(it) { action ->
                    when (action) {
                        DialogStepAction.POSITIVE -> postAiAgentResult()
                        DialogStepAction.NEGATIVE -> onNext()
                        else -> Unit
                    }
                }
            }
    }

    private fun showCustomizedPan() {
        // If there are no items, whether null or empty, there is no plan to show and the step
        // advances directly.
        if (customizedPlanItems.isNullOrEmpty()) {
            onNext()
            return
        }
        // The model is a new one, so the nested flow sees only the plan items and, when it is set,
        // the hub flag.
        val model = FlowModelImpl()
        model.add("CcmFlowModelConsts_CUSTOMIZED_PLAN", customizedPlanItems)

        // The default of false means a missing key counts as not from hub. The flag is copied only
        // when it is true.
        if (modelSafe?.get("CcmFlowModelConsts_IS_FROM_HUB", false) == true) {
            model.add("CcmFlowModelConsts_IS_FROM_HUB", true)
        }
        val flow = flowBuilder {
            step { CcmCustomizedPlanStep() }
        }
        // The result arguments of the completion callback are ignored. However the plan flow ends,
        // this step advances.
        flow.runFlow(model) { _, _ ->
            onNext()
        }
    }

    /**
     * If the payload or its conversationId is null, the nullable toString gives the text "null". A
     * missing finish reason becomes an empty string.
     */
    override val chatEndExtraParams: Map<IAnalyticsExtraParamNames, String> get() =
        mapOf(
            AnalyticsExtraParamNames.CONVERSATION_ID to lastChatPayload?.conversationId.toString(),
            AnalyticsExtraParamNames.CONVERSATION_FINISH_REASON to (lastChatPayload?.conversationFinishReason ?: "")
        )

    override val analyticsCategoryNames: AnalyticsCategoryNames get() = AnalyticsCategoryNames.HEALTH_PROFILE

    override val analyticsScreenName: IAnalyticsScreenNames get() = AnalyticsScreenNames.HEALTH_PROFILE_CHAT_SCREEN

    override val defaultToolbarTitle: String get() = getTytoString(R.string.FAMILY_PROFILE_CHAT_TITLE)

    /**
     * This leave dialog uses the drawable alert route. It styles its positive Leave button as a
     * negative action and logs Leave or Cancel for analytics.
     */
    override fun getSkipChatDialog(userCanFinish: Boolean): DialogUrlBuilder = DialogUrlBuilder("tyto://drawable_alert") {
        title(R.string.CM_FAMILY_PROFILE_LEAVE_CHAT_TITLE)
        message(R.string.CM_FAMILY_PROFILE_LEAVE_CHAT_MESSAGE)
        positiveButton(R.string.CM_FAMILY_PROFILE_LEAVE_CHAT_POSITIVE_BUTTON)
        parameter("drawable_alert_drawable", "family_profile_exit")
        setDrawablePaddings(0, 16, 0, 10)
        positiveButtonNegativeStyle()
        analyticsPositiveButtonActionName(AnalyticsActionNames.LEAVE)
        negativeButton(R.string.CM_FAMILY_PROFILE_LEAVE_CHAT_NEGATIVE_BUTTON)
        negativeButtonAvoidBranding()
        analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)
        analyticsDialogInfo(AnalyticsScreenNames.HEALTH_PROFILE_EXIT_CHAT)
        analyticsDialogExtraParams(getExtraParams())
    }

    /**
     * Left empty. This step's post-chat work is done in handleChatEnded.
     */
    override fun showChatFinished(extraParams: Map<IAnalyticsExtraParamNames, String>?) {
        // Do nothing
    }

    override fun handleChatEnded(chatPayload: SmartChatPayload?) {
        // With no payload or no familyBenefits, this sets the items to null, and showCustomizedPan
        // later skips the plan screen.
        customizedPlanItems = if (lastChatPayload != null && lastChatPayload?.familyBenefits != null) {
            lastChatPayload?.familyBenefits?.toCards()
        } else {
            null
        }
        // The chat-ended analytics are reported before the result is posted, so they are sent even
        // if the post fails.
        reportChatEnded()
        postAiAgentResult()
    }

    override fun parseChatPayload(json: JsonElement): SmartChatPayload? {
        try {
            // If fromJson throws, the assignment does not run and lastChatPayload keeps its
            // earlier value. The method still returns null in that case.
            lastChatPayload = gson.fromJson(json, HealthProfileChatPayload::class.java)
            return lastChatPayload
        } catch (exp: Exception) {
            TytoLogger.e(
                TytoModule.TytoModuleSmartChat,
                "HealthProfileChatStep -- parseChatPayload error ${exp.message}"
            )
        }
        return null
    }

    private fun getChatUrl() {
        // patientId may be absent. It is passed through as null to getChatUrl.
        val patientId = modelSafe?.get<Int>("patient_id")
        val accountId = dataStore.user?.serverId

        // Without an account id no request is made, and the step is discarded.
        if (accountId == null) {
            TytoLogger.e(
                TytoModule.TytoModuleSmartChat,
                "HealthProfileChatStep -- getChatUrl -- agent URL Error accountId is null"
            )
            onDiscard()
            return
        }
        dispatchUtilHandler.showProgress()
        this.addDisposable(
            userRepository.getChatUrl(accountId, chatFlowType, patientId)
                .subscribe(
                    { chatResponse ->
                        dispatchUtilHandler.hideProgress()
                        // A response with a missing or empty URL is handled like a failed request:
                        // it is logged and the step is discarded.
                        if (chatResponse.url.isNullOrEmpty()) {
                            TytoLogger.e(
                                TytoModule.TytoModuleSmartChat,
                                "HealthProfileChatStep -- getChatUrl -- agent URL Error chat url is null or empty"
                            )
                            onDiscard()
                        } else {
                            // chatUrl is set before the chat UI is dispatched, so the UI has the
                            // URL when it opens.
                            chatUrl = addBrandingColor(chatResponse.url)
                            dispatchUi(
                                "tyto://ccm",
                                "SMART_INTAKE_CHAT"
                            )
                        }
                    },
                    {
                        TytoLogger.e(
                            TytoModule.TytoModuleSmartChat,
                            "HealthProfileChatStep -- getChatUrl -- agent URL Error ${it.message}"
                        )
                        dispatchUtilHandler.hideProgress()
                        onDiscard()
                    }
                )
        )
    }

    /**
     * Once the chat has been left, the user cannot come back to it with the back button.
     */
    override fun canGoBackToThisWithBackButton(): Boolean = false

    /**
     * No leave-chat dialog is shown from here. Leaving goes through the skip dialog returned by
     * getSkipChatDialog.
     */
    override val leaveChatDialog: DialogUrlBuilder? get() = null

    override fun shouldEnableBackButton(): Boolean = false

    companion object {
        /**
         * CcmCustomizedPlanStep checks and completes this same code, so renaming it changes the
         * training record both steps use.
         */
        const val HEALTH_PROFILE_COMPLETED_TRAINING_CODE = "FamilyHealthProfileCompleted"
    }
}
