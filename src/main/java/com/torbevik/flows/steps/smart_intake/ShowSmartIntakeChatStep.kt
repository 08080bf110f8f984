/*
 * Runs the smart intake chat step of a flow. Going back, it either passes straight through or
 * reopens the finished screen. Going forward, it offers to reuse a chat stored for this patient
 * within the last hour, or it fetches a chat URL and dispatches the chat screen. Payloads parsed
 * from JSON are kept in lastChatPayload. handleChatEnded writes the conversation id and prepared
 * checkups into the flow model and into dataStore.smartIntakeData, keyed by patient id. Every skip
 * sets the never-shown flag, and that flag decides what a later backward entry does.
 */
package com.torbevik.flows.steps.smart_intake

import com.google.gson.JsonElement
import com.torbevik.R
import com.torbevik.data.api.user.model.ChatFlowType
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.User
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.smart_intake.SmartChatPayload
import com.torbevik.ui.smart_intake.SmartIntakeChatPayload
import com.torbevik.ui.smart_intake.SmartIntakeLocalStorageData
import com.torbevik.utils.isOlderThanOneHour
import com.torbevik.utils.prepareRecommendedCheckups
import javax.inject.Inject

class ShowSmartIntakeChatStep : BaseSmartChatStep() {

	@Inject
	lateinit var settingsManager: SettingsManager
	override var lastChatPayload: SmartIntakeChatPayload? = null

	/**
	 * This is assigned on every onEnter before any branch runs, so reading it before the first
	 * entry throws.
	 */
	lateinit var flowDirection: FlowDirection

	override fun onEnter(flowDirection: FlowDirection) {
		super.onEnter(flowDirection)

		this.flowDirection = flowDirection
		// A skipped chat (never-shown flag set) is passed over in the back direction. Otherwise
		// the finished screen is reopened with no extra params.
		if (flowDirection == FlowDirection.BACK) {
			if (modelSafe?.get("FlowModelConsts_SMART_INTAKE_NEVER_SHOWN", false) == true) {
				navigateAccordingToFlowDirection(flowDirection)
			} else {
				showChatFinished(emptyMap())
			}
			return
		}
		// This sets the model flags and then requests the URL. The chat UI is dispatched only on
		// success, because getSmartIntakeChatUrl calls onSkip on every failure path.
		val generateAndShowChat = {
			modelSafe?.add("FlowModelConsts_DO_NOT_DISCARD_FLOW_ON_TD_CONNECTION", true)
			modelSafe?.add("FlowModelConsts_USE_PAIRING_BOTTOM_SHEET", true)

			getSmartIntakeChatUrl {
				dispatchUi("tyto://exam", "SMART_INTAKE_CHAT")
			}
		}
		if (dataStore.smartIntakeData.isNotEmpty()) {
			// The cast to Int? yields null when no patient id is stored, which rules out reuse. A
			// stored value of another type throws ClassCastException.
			val patientId = modelSafe?.get("patient_id") as Int?
			val storedData = dataStore.smartIntakeData.get(patientId) as? SmartIntakeLocalStorageData

			// A chat stored for this patient within the last hour can be reused
			if (patientId != null && storedData != null && !isOlderThanOneHour(storedData.timestamp)) {
				// "Use recent" copies the stored conversation id and checkups into the model and
				// skips the chat. "Start new" clears the stored data for every patient, not just
				// this one, before starting a fresh chat.
				showStartNewChatDialog({
					modelSafe?.add(
						"FlowModelConsts_SMART_INTAKE_CONVERSATION_ID",
						storedData.conversationId
					)
					modelSafe?.add(
						"FlowModelConsts_SYMPTOMS_RECOMMENDED_CHECKUPS",
						storedData.recommendedCheckups
					)

					// onSkip also sets the never-shown flag, so a later backward entry passes
					// through instead of showing the finished screen.
					onSkip()
				}, {
					dataStore.smartIntakeData = mutableMapOf()
					generateAndShowChat()
				})
			} else {
				generateAndShowChat()
			}
		} else {
			generateAndShowChat()
		}
	}

	override val analyticsCategoryNames = AnalyticsCategoryNames.SMART_INTAKE
	override val analyticsScreenName: IAnalyticsScreenNames = AnalyticsScreenNames.SMART_INTAKE_SCREEN
	override val defaultToolbarTitle: String
		get() = getTytoString(R.string.SMART_INTAKE_NAVIGATION_TITLE)
	override val chatFlowType get() = ChatFlowType.INTAKE

	/**
	 * This runs a nested one-step flow with its own model, which carries the extra params or an
	 * empty map when they are null. When that flow completes, with any result, this step advances
	 * via onNext.
	 */
	override fun showChatFinished(extraParams: Map<IAnalyticsExtraParamNames, String>?) {
		val showSmartIntakeChatFinishedStepModel = FlowModelImpl()
		showSmartIntakeChatFinishedStepModel.add(
			"FlowModelConsts_EXTRA_PARAMS", extraParams ?: mapOf()
		)
		val showSmartIntakeChatFinished = flowBuilder {
			step { ShowSmartIntakeChatFinishedStep() }
		}
		showSmartIntakeChatFinished.runFlow(showSmartIntakeChatFinishedStepModel) { _, _ ->
			onNext()
		}
	}

	/**
	 * Both values come from the last parsed payload. The checkups list is sent as its toString
	 * form, and the finish reason becomes an empty string when there is no payload.
	 */
	override val chatEndExtraParams: Map<IAnalyticsExtraParamNames, String> get() {
		val recommendedCheckups = settingsManager.prepareRecommendedCheckups(lastChatPayload?.recommendedCheckups ?: emptyList()
		)
		return mapOf(AnalyticsExtraParamNames.RECOMMENDED_CHECKUPS to recommendedCheckups.toString(),
			AnalyticsExtraParamNames.CONVERSATION_FINISH_REASON to (lastChatPayload?.conversationFinishReason
				?: ""))
	}

	/**
	 * This needs both the model's patient id and the current user's serverId. Progress is hidden
	 * on both success and error. A null or empty URL, a request error or a missing id all end in
	 * onSkip. onSuccess runs only after chatUrl has been set with branding applied.
	 */
	private fun getSmartIntakeChatUrl(onSuccess: () -> Unit) {
		val patientId = modelSafe?.get("patient_id") as Int?
		val currentUser: User? = dataStore.user
		val accountId = currentUser?.serverId
		if (patientId != null && accountId != null) {
			dispatchUtilHandler.showProgress()
			addDisposable(
				userRepository.getChatUrl(
					accountId,
					chatFlowType,
					patientId
				)
					.subscribe({ intakeChatResponse ->
						dispatchUtilHandler.hideProgress()
						if (intakeChatResponse.url.isNullOrEmpty()) {
							TytoLogger.e(
								TytoModule.TytoModuleSmartChat,
								"ShowSmartIntakeChatStep -- getSmartIntakeChatUrl -- agent URL Error chat url is null or empty"
							)

							onSkip()
						} else {
							chatUrl = addBrandingColor(intakeChatResponse.url)

							onSuccess()
						}
					}, { e ->
						TytoLogger.e(
							TytoModule.TytoModuleSmartChat,
							"ShowSmartIntakeChatStep -- getSmartIntakeChatUrl -- agent URL Error ${e.message}"
						)

						dispatchUtilHandler.hideProgress()
						onSkip()
					})
			)
		} else {
			onSkip()
			TytoLogger.e(
				TytoModule.TytoModuleSmartChat,
				"ShowSmartIntakeChatStep -- getSmartIntakeChatUrl -- agent URL Error patientId or accountId is null"
			)
		}
	}

	/**
	 * The positive button maps to "use recent" and the negative to "start new". Any other dialog
	 * action does nothing.
	 */
	private fun showStartNewChatDialog(onPositive: () -> Unit, onNegative: () -> Unit) {
		dialogStepRegistry.show(
			DialogUrlBuilder("tyto://showAlert") {
				title(R.string.SMART_INTAKE_NEW_OR_RECENT_DIALOG_TITLE)
				message(R.string.SMART_INTAKE_NEW_OR_RECENT_DIALOG_MESSAGE)
				analyticsDialogInfo(AnalyticsScreenNames.SMART_INTAKE_START_NEW_OR_RECENT)
				positiveButton(R.string.SMART_INTAKE_NEW_OR_RECENT_DIALOG_USE_RECENT)
				analyticsPositiveButtonActionName(AnalyticsActionNames.USE_RECENT)
				negativeButton(R.string.SMART_INTAKE_NEW_OR_RECENT_DIALOG_START_NEW)
				analyticsNegativeButtonActionName(AnalyticsActionNames.START_NEW_CHAT)
			}.prepare()
		) { action ->
			when (action) {
				DialogStepAction.POSITIVE -> onPositive()
				DialogStepAction.NEGATIVE -> onNegative()
				else -> Unit
			}
		}
	}

	override fun onSkip() {
		modelSafe?.add("FlowModelConsts_SMART_INTAKE_NEVER_SHOWN", true)

		super.onSkip()
	}

	/**
	 * The dialog is rebuilt on every read, so its analytics extra params reflect the state at that
	 * moment.
	 */
	override val leaveChatDialog: DialogUrlBuilder get() = DialogUrlBuilder("tyto://showAlert") {
		title(R.string.SMART_INTAKE_LEAVE_POPUP_TITLE)

		message(R.string.SMART_INTAKE_LEAVE_POPUP_MESSAGE)

		positiveButton(R.string.SMART_INTAKE_LEAVE_POPUP_CTA)
		positiveButtonNegativeStyle()

		negativeButton(R.string.SMART_INTAKE_LEAVE_POPUP_CANCEL)
		negativeButtonAvoidBranding()

		analyticsDialogInfo(AnalyticsScreenNames.SMART_INTAKE_LEAVE_CHAT)
		analyticsDialogExtraParams(this@ShowSmartIntakeChatStep.getExtraParams())
	}

	/**
	 * With data, the positive button shares and the negative button deletes. Without data, delete
	 * becomes the positive button and there is no negative button. Neutral cancels in both cases.
	 */
	override fun getSkipChatDialog(userCanFinish: Boolean): DialogUrlBuilder =
		DialogUrlBuilder("tyto://showAlert") {
			title(R.string.SMART_INTAKE_SKIP_POPUP_TITLE)
			message(
				if (userCanFinish) R.string.SMART_INTAKE_SKIP_POPUP_WITH_DATA_MESSAGE
				else R.string.SMART_INTAKE_SKIP_POPUP_WITH_NO_DATA_MESSAGE
			)

			if (userCanFinish) {
				positiveButton(R.string.SMART_INTAKE_SKIP_POPUP_CTA_SHARE)
				positiveButtonAvoidBranding()

				negativeButton(R.string.SMART_INTAKE_SKIP_POPUP_CTA_DELETE)
				negativeButtonNegativeStyle()
			} else {
				positiveButton(R.string.SMART_INTAKE_SKIP_POPUP_CTA_DELETE)
				positiveButtonNegativeStyle()
			}

			neutralButton(R.string.SMART_INTAKE_SKIP_POPUP_CANCEL)
			neutralButtonAvoidBranding()

			analyticsDialogInfo(AnalyticsScreenNames.SMART_INTAKE_SKIP_CHAT)
			analyticsDialogExtraParams(this@ShowSmartIntakeChatStep.getExtraParams())
		}

	override fun handleChatEnded(chatPayload: SmartChatPayload?) {
		reportChatEnded()
		val smartIntakeChatPayload = (chatPayload as? SmartIntakeChatPayload)
		// A null or non-intake payload has a null finish reason, which is not "USER_SKIP". In that
		// case a null conversation id and empty checkups are stored.
		if (smartIntakeChatPayload?.conversationFinishReason != "USER_SKIP") {
			val conversationId = smartIntakeChatPayload?.conversationId
			val recommendedCheckups = settingsManager.prepareRecommendedCheckups(smartIntakeChatPayload?.recommendedCheckups ?: emptyList()
			)

			modelSafe?.apply {
				add("FlowModelConsts_SYMPTOMS_RECOMMENDED_CHECKUPS", recommendedCheckups)
				add("FlowModelConsts_SMART_INTAKE_CONVERSATION_ID", conversationId)
			}

			// A missing patient id is stored under -1. onEnter never reads that entry, because it
			// requires a non-null patient id before any reuse.
			val patientId = (modelSafe?.get("patient_id") as Int?) ?: -1
			dataStore.smartIntakeData.put(
				patientId, SmartIntakeLocalStorageData(
					conversationId,
					recommendedCheckups,
					System.currentTimeMillis()
				)
			)
		}
	}

	/**
	 * On a parse failure this returns null and leaves lastChatPayload holding the previous
	 * payload.
	 */
	override fun parseChatPayload(json: JsonElement): SmartChatPayload? {
		return try {
			val payload = gson.fromJson(json, SmartIntakeChatPayload::class.java)
			lastChatPayload = payload
			payload
		} catch (e: Exception) {
			TytoLogger.e(TytoModule.TytoModuleSmartChat, "ShowSmartIntakeChatStep -- parseChatPayload error ${e.message}")
			null
		}
	}


	override fun usesDedicatedChatFinishedScreenForSkipDelete() = true

	override fun usesInChatFinishedPanel() = true
}
