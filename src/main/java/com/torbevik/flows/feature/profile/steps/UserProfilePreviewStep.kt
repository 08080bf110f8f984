/*
 * Shows the registration profile preview screen after setting the mode flags it reads in the flow
 * model. Erasing the phone number is allowed only when the flow type is EDIT_USER. Cancelling asks
 * for confirmation before discarding. In an edit-user flow the step supplies a one-step update
 * flow that runs UpdateUserStep; otherwise it supplies none.
 */
package com.torbevik.flows.feature.profile.steps

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.FlowType
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.feature.registration.composeUserEntry
import com.torbevik.flows.feature.registration.getFlowType
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import javax.inject.Inject

class UserProfilePreviewStep : ProfileStep() {
    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // These flags are written before dispatchCurrentView so the screen reads edit mode and
        // non-confirm mode on its first render.
        model.add("FlowModelConsts_IS_EDIT_MODE", true)
        model.add("FlowModelConsts_IS_CONFIRM_MODE", false)
        model.add("FlowModelConsts_CAN_ERASE_PHONE_NUMBER", isEditFlow())

        dispatchCurrentView()
    }


    protected override fun dispatchCurrentView() {
        dispatchScreen("tyto://registration_flow?extra_screen=PROFILE_PREVIEW")
    }

    fun getUserEntry() = model.composeUserEntry()

    fun isEditFlow(): Boolean {
        return model.getFlowType() == FlowType.EDIT_USER
    }

    /**
     * Only the positive button discards. Any other action leaves the user on the preview.
     */
    fun cancel() {
        val dialog = DialogUrlBuilder("tyto://dialog_registration_flow_preview_controller/cancel") {
            title(R.string.KEY_ARE_YOU_SURE_TITLE)
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_ARE_YOU_SURE)
            message(R.string.REGISTRATION_DISMISS_MESSAGE)
            parameter("positive_button_text", R.string.REGISTRATION_DISCARD_BUTTON.toString())
            parameter("negative_button_text", R.string.button_cancel.toString())
        }
        dialogRegistry.show(dialog) { action ->
            if (action == DialogStepAction.POSITIVE) {
                onDiscard()
            }
        }
    }

    /**
     * A null result means no update flow is available when this preview is reached outside the
     * edit-user flow type.
     */
    override fun createUpdateFlow() = if (isEditFlow()) flowBuilder {
        step { UpdateUserStep() }
    }
    else null

}
