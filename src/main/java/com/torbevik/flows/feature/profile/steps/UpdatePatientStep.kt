/*
 * Sends the patient entry built from the flow model to the patient controller when the step is
 * entered. On success it marks the data as updated and advances the flow. On failure it turns the
 * server error code into an error dialog title and steps back once the dialog is closed. The
 * subscription is registered with addDisposable.
 */
package com.torbevik.flows.feature.profile.steps

import com.torbevik.R
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.feature.registration.composePatientEntry
import com.torbevik.domain.patient.PatientController
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import javax.inject.Inject

private const val cMissingArgumentError = "ERROR_MISSING_ARGUMENT"

private const val cInvalidExternalId = "ERROR_INVALID_ARGUMENT_EXTERNAL_IDENTIFIER"

class UpdatePatientStep : DispatchStep() {

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry
    @Inject
    lateinit var patientsController: PatientController

    /**
     * Saved with the flow under the same key that UpdateUserStep writes, so later steps can read
     * it whichever step ran.
     */
    @FlowSerialize(allowClear = false, key = "FlowModelConsts_WAS_DATA_UPDATED")
    private var wasDataUpdated = false

    /**
     * Used only in the final fallback branch below; codes missing from this map fall through to
     * the server's own message or a generic failure text.
     */
    private val errorMap = mapOf(
            Pair("ERROR_INVALID_ARGUMENT", R.string.PATIENT_CANNOT_CREATE_ONLY_LETTERS_ALLOWED),
            Pair("ERROR_PERMISSION_DENIED", R.string.MISSING_PERMISSIONS_TO_CREATE_PATIENT)
    )

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        val disposable = patientsController.updatePatient(model.composePatientEntry())
                .subscribe({
                    wasDataUpdated = true
                    onNext()
                }, {
                    val errorBuilder = DialogUrlBuilder("tyto://general/error") {
                        parameter("positive_button_text", R.string.button_txt_ok.toString())
                    }
                    val data = it.getTytoHttpErrorData()

                    // Codes are checked in order. A duplicate external identifier prefers the
                    // server's message and uses a local string only when that message is null.
                    if (data?.code == "ERROR_PATIENT_EXTERNAL_IDENTIFIER_ALREADY_EXISTS") {
                        errorBuilder.title(data.errorMessage ?: getTytoString(R.string.FAILED_TO_CREATE_PATIENT_USED_IDENTIFIER_ERROR_MESSAGE))
                    } else if (data?.code == cInvalidExternalId) {
                        errorBuilder.title(R.string.create_patient_id_error_invalid_symbols)
                    } else {
                        // For example, code "ERROR_PERMISSION_DENIED" gives the permissions text
                        // here. When data is null, every data?.code is null, the lookup misses,
                        // and the generic failure text is used.
                        var message = errorMap[data?.code]?.let { messageId -> getTytoString(messageId) }

                        if (data?.code == cMissingArgumentError) {
                            // A missing-argument error replaces any map result and formats the
                            // server's message into a local template, using "" when that message
                            // is null.
                            message = getTytoString(R.string.error_patient_missing_argument, data.message ?: "")
                        } else if (message == null) {
                            message = if (data?.errorMessage.isNullOrEmpty()) getTytoString(R.string.PATIENT_FAILED_TO_CREATE_PATIENT) else data?.errorMessage
                        }

                        errorBuilder.fullTextTitle(message ?: "")
                    }
                    // The callback ignores which button was pressed, so closing the dialog always
                    // returns to the previous step.
                    dialogRegistry.show(errorBuilder) {
                        onBack()
                    }
                })
        addDisposable(disposable)
    }
}
