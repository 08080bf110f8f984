/*
 * Confirmation step of the shift handover: it works out who hands the shift over and who receives
 * it, sends the transfer to the clinician repository, and moves the flow on once the request
 * succeeds. The flow type in the flow model decides which side is the selected user, and the other
 * side is the logged-in clinician built from settings and the data store. Cancelling asks for
 * confirmation before the flow is discarded.
 */
package com.torbevik.feature.shift_handover.steps

import com.torbevik.R
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.data.repository.clinician.ClinicianRepository
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.feature.shift_handover.getShiftHandoverFlowType
import com.torbevik.feature.shift_handover.getShiftHandoverUser
import com.torbevik.feature.shift_handover.TytoShiftHandoverFlowType
import com.torbevik.feature.shift_handover.TytoShiftHandoverUser
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.core.step.base.showError
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.isPositive
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.utils.isNotValidTytoServerId

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class TytoShiftHandoverConfirmHandoverStep: DispatchNavigationStep() {

    @Inject
    lateinit var clinicianRepository: ClinicianRepository

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var settingsManager: SettingsManager

    /**
     * Read from the flow model but never written back; it only serves as the visits count of the
     * self user.
     */
    @field:FlowSerialize(
        key = "FlowModelConsts_SHIFT_HANDOVER_MY_TRANSFERRABLE_TASKS_COUNT",
        serialize = false,
        deserialize = true,
        allowClear = false
    )
    private var shiftHandoverMyTransferableTasksCount: Int? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        dispatchUi(
            screenContainerUrl = "tyto://exam",
            uiKey = "TYTO_SHIFT_HANDOVER_CONFIRM_HANDOVER_FRAGMENT"
        )
    }

    /**
     * RECEIVE makes the model's selected user the source; TRANSFER, a missing type or any other
     * value makes the logged-in clinician the source.
     */
    val fromHandoverUser: TytoShiftHandoverUser?
        get() = when (modelSafe?.getShiftHandoverFlowType()) {
            TytoShiftHandoverFlowType.RECEIVE -> modelSafe?.getShiftHandoverUser()
            else -> createSelfHandOverUser()
        }

    /**
     * Mirror of fromHandoverUser. Example: TRANSFER with user B gives from = self and to = B,
     * while RECEIVE with B gives from = B and to = self; with no flow type, both sides resolve to
     * self.
     */
    val toHandoverUser: TytoShiftHandoverUser?
        get() = when (modelSafe?.getShiftHandoverFlowType()) {
            TytoShiftHandoverFlowType.TRANSFER -> modelSafe?.getShiftHandoverUser()
            else -> createSelfHandOverUser()
        }

    val flowType: TytoShiftHandoverFlowType?
        get() = modelSafe?.getShiftHandoverFlowType()

    /**
     * Both getters are evaluated again here. If either side is null, the method only logs and
     * returns, with no progress shown and no navigation.
     */
    fun confirm() {
        val fromUser = fromHandoverUser
        val toUser = toHandoverUser
        if (fromUser == null || toUser == null) {
            TytoLogger.e(tag = TytoModule.TytoModuleGeneral, logLine = "TytoShiftHandoverConfirmHandoverStep confirm missing from or to user")
            return
        }

        dispatchUtilHandler.showProgress()

        // On success it hides progress and advances with onNext. On failure it shows the mapped
        // HTTP error with an empty callback, so the user stays on this step.
        val disposable: Disposable = clinicianRepository.transferClinicianShift(fromUser.id, toUser.id)
            .subscribe(
                {
                    dispatchUtilHandler.hideProgress()
                    onNext()
                }
            ) { e: Throwable ->
                TytoLogger.e(tag = TytoModule.TytoModuleGeneral, logLine = "TytoShiftHandoverConfirmHandoverStep confirm transferClinicianShift error ${e.message}")
                dispatchUtilHandler.hideProgress()
                showError(e.getTytoHttpErrorData()) {}
            }
        addDisposable(disposable)
    }

    /**
     * The flow is discarded only when the dialog result is positive (Yes); any other answer leaves
     * the step unchanged.
     */
    fun cancel() {
        showLeaveConfirmationDialog { onDiscard() }
    }

    /**
     * The TRANSFER and RECEIVE dialogs differ only in their analytics name and texts. For any
     * other or missing flow type the method returns without a dialog, so cancel does nothing.
     */
    private fun showLeaveConfirmationDialog(onLeave: () -> Unit) {
        // Button texts are passed as string resource ids
        val dialogUrlBuilder = when (modelSafe?.getShiftHandoverFlowType()) {
            TytoShiftHandoverFlowType.TRANSFER -> DialogUrlBuilder(
                baseUrl = "tyto://general/status"
            ) {
                analyticsDialogInfo(dialogName = AnalyticsScreenNames.DIALOG_SHIFT_HANDOVER_TRANSFER_LEAVE_CONFIRMATION)
                title(resourceId = R.string.SHIFT_HANDOVER_DIALOG_LEAVE_TRANSFER_TITLE)
                message(resId = R.string.SHIFT_HANDOVER_DIALOG_LEAVE_TRANSFER_MESSAGE)
                parameter(key = "positive_button_text", value = R.string.KEY_YES)
                positiveButtonNegativeStyle()
                analyticsPositiveButtonActionName(actionName = AnalyticsActionNames.YES)
                parameter(key = "negative_button_text", value = R.string.KEY_NO)
                analyticsNegativeButtonActionName(actionName = AnalyticsActionNames.NO)
            }
            TytoShiftHandoverFlowType.RECEIVE -> DialogUrlBuilder(
                baseUrl = "tyto://general/status"
            ) {
                analyticsDialogInfo(dialogName = AnalyticsScreenNames.DIALOG_SHIFT_HANDOVER_RECEIVE_LEAVE_CONFIRMATION)
                title(resourceId = R.string.SHIFT_HANDOVER_DIALOG_LEAVE_RECEIVE_TITLE)
                message(resId = R.string.SHIFT_HANDOVER_DIALOG_LEAVE_RECEIVE_MESSAGE)
                parameter(key = "positive_button_text", value = R.string.KEY_YES)
                analyticsPositiveButtonActionName(actionName = AnalyticsActionNames.YES)
                positiveButtonNegativeStyle()
                parameter(key = "negative_button_text", value = R.string.KEY_NO)
                analyticsNegativeButtonActionName(actionName = AnalyticsActionNames.NO)
            }
            else -> null
        } ?: return

        dialogRegistry.show(dialogUrlBuilder = dialogUrlBuilder) { dialogResult -> if (dialogResult.isPositive()) onLeave() }
    }

    /**
     * Prefers the clinician id from settings and falls back to the stored user's serverId when the
     * id fails the server id check. It returns null if both ids fail, or if there is no stored
     * user, even when the settings id is valid.
     */
    private fun createSelfHandOverUser(): TytoShiftHandoverUser? {
        var userId = settingsManager.getLoggedClinicianId()
        val user = dataStore.user ?: return null
        if (userId.isNotValidTytoServerId()) userId = user.serverId
        if (userId.isNotValidTytoServerId()) return null
        // Description stays null, and the visits count may be null if the model never supplied it.
        return TytoShiftHandoverUser(id = userId, fullName = user.displayName, description = null, visitsCount = shiftHandoverMyTransferableTasksCount)
    }
}
