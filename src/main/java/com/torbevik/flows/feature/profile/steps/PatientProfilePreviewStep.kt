/*
 * Dispatches the patient profile preview screen of the registration flow and exposes the patient
 * entry built from the flow model. When the flow type is edit patient, it supplies an update flow
 * containing a single UpdatePatientStep; for any other type there is none. cancel asks for
 * confirmation in a dialog and discards the flow only on the positive action.
 */
package com.torbevik.flows.feature.profile.steps

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.FlowType
import com.torbevik.domain.models.PatientEntry
import com.torbevik.flows.core.flow.Flow
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.feature.registration.composePatientEntry
import com.torbevik.flows.feature.registration.getFlowType
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import javax.inject.Inject

class PatientProfilePreviewStep : ProfileStep() {

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchCurrentView()
    }

    override fun createUpdateFlow(): Flow? {
        return if (isEditFlow) {
            flowBuilder {
                step { UpdatePatientStep() }
            }
        } else {
            null
        }
    }

    fun cancel() {
        val dialogUrl = DialogUrlBuilder("tyto://dialog_registration_flow_patient_preview_controller/cancel") {
            title(R.string.KEY_ARE_YOU_SURE_TITLE)
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_ARE_YOU_SURE)
            message(R.string.REGISTRATION_DISMISS_MESSAGE)
            // The button labels are passed as the resource ids converted with toString.
            parameter(
                "positive_button_text",
                R.string.KEY_I_DONT_WANT_IT.toString()
            )
            parameter(
                "negative_button_text",
                R.string.KEY_YES.toString()
            )
        }

        dialogRegistry.show(dialogUrl) { action ->
            if (action == DialogStepAction.POSITIVE) {
                onDiscard()
            }
        }
    }

    override fun dispatchCurrentView() {
        dispatchScreen(
            "tyto://registration_flow?extra_screen=PATIENT_PROFILE_PREVIEW"
        )
    }

    /**
     * The entry is rebuilt from the model on each read, so it always reflects the current model
     * values.
     */
    val patientEntry: PatientEntry
        get() = model.composePatientEntry()

    /**
     * This is read by createUpdateFlow, so the flow type in the model decides whether an update
     * flow exists.
     */
    val isEditFlow: Boolean
        get() = model.getFlowType() == FlowType.EDIT_PATIENT
}
