/*
 * Creates a patient from the registration flow model, then moves the flow forward, or shows an
 * error dialog that steps back. onEnter composes the entry and takes one of two paths, chosen by
 * settingsController.canUsePatientSearch(). The clinician path creates the patient, fetches it by
 * id and adds it to PatientController. The other path creates the patient and then refreshes the
 * whole patient list. Each path writes the new id into the model under "patient_id", and every
 * subscription, nested ones included, is registered through addDisposable.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.R
import com.torbevik.data.api.model.TytoHttpErrorData
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.data.repository.patient.PatientRepository
import com.torbevik.domain.models.Gender
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.settings.SettingsController
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.feature.addAndReport
import com.torbevik.flows.feature.registration.composePatientEntry
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.router.IActionDispatcher

import javax.inject.Inject

/**
 * Matched against the error field of the response, not its code.
 */
private const val cMissingArgumentError = "ERROR_MISSING_ARGUMENT"

/**
 * Matched against the code field of the response.
 */
private const val cInvalidExternalId = "ERROR_INVALID_ARGUMENT_EXTERNAL_IDENTIFIER"

class CreatePatientStep :  DispatchStep() {

    @Inject
    lateinit var patientRepository: PatientRepository

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var patientsController: PatientController

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var dispatcher : IActionDispatcher

    /**
     * Keyed by the response's error field; the text found here is replaced whenever a
     * code-specific or missing-argument branch below applies.
     */
    private val errorMap = mapOf( //we override this by code first
        "ERROR_INVALID_ARGUMENT" to R.string.PATIENT_CANNOT_CREATE_ONLY_LETTERS_ALLOWED,
        "ERROR_PERMISSION_DENIED" to R.string.MISSING_PERMISSIONS_TO_CREATE_PATIENT
    )

    private fun showError(response: TytoHttpErrorData?) {
        hideProgress(dispatcher)
        val builder = DialogUrlBuilder("tyto://general/error") {
            parameter("positive_button_text", R.string.ok.toString())
        }

        // For example, an error of "ERROR_PERMISSION_DENIED" gives the missing-permissions text,
        // while an unknown error or a null response leaves text null.
        val error = errorMap[response?.error]
        var text: String? = error?.let { getTytoString(it) }

        // The code is checked before the error field, so a known code sets a resource title and
        // ignores any errorMap text.
        when (response?.code){
            "ERROR_PATIENT_EXTERNAL_IDENTIFIER_ALREADY_EXISTS" -> {
                builder.title(R.string.FAILED_TO_CREATE_PATIENT_USED_IDENTIFIER_ERROR_MESSAGE)
            }
            cInvalidExternalId -> {
                builder.title(R.string.create_patient_id_error_invalid_symbols)
            }
            else -> {
                // The missing-argument error puts the server's message into a formatted string,
                // with an empty string when no message is present; this takes priority over the
                // errorMap text.
                if (response?.error == cMissingArgumentError){
                    text = getTytoString(R.string.error_patient_missing_argument, response?.message ?: "")
                }
                else if (text == null){
                    // Fallback order when errorMap gave nothing: the server's errorMessage, then
                    // its message, then the generic failure text.
                    text = when {
                        !response?.errorMessage.isNullOrEmpty() -> {
                            response?.errorMessage
                        }
                        !response?.message.isNullOrEmpty() -> {
                            response?.message
                        }
                        else -> {
                            getTytoString(R.string.PATIENT_FAILED_TO_CREATE_PATIENT)
                        }
                    }
                }

                builder.fullTextTitle(text?:"")
            }
        }

        // Dismissing the error dialog returns the flow to the previous step.
        dialogRegistry.show(builder){
            onBack()
        }
    }

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // The progress indicator is shown once here and hidden on whichever success or error
        // callback ends the path.
        dispatchUtilHandler.showProgress()
        val entry = model.composePatientEntry()
        if (settingsController.canUsePatientSearch()) {
            val observable = patientRepository.createClinicianPatient(entry)
            val disposable = observable
                .subscribe({
                    // The id is recorded in the model before it is checked for null.
                    model.addAndReport("patient_id", it.patientId)
                    it.patientId?.let { id ->
                        entry.id = id
                        // Null or OTHER gender is stored as MALE; for example, FEMALE stays FEMALE
                        // and OTHER becomes MALE.
                        entry.sex = entry.gender?.takeIf { gender -> gender != Gender.OTHER } ?: Gender.MALE
                        // The entry is stored locally only when the server returned an internal
                        // identifier, and it is stored under that identifier.
                        it.internalIdentifier?.let{ externalId -> patientsController.storeAddedPatient(externalId, entry)  }
                        val patientObservable = patientRepository.getPatientById(it.patientId)
                        val patientDisposable = patientObservable
                            .subscribe({ patient ->
                                patientsController.addPatient(patient)
                                dispatchUtilHandler.hideProgress()
                                onNext()
                            }) { error ->
                                TytoLogger.e(TytoModule.TytoModuleGeneral, "CreatePatientStep::onEnter getPatientById Fail: ${error.message}")
                                dispatchUtilHandler.hideProgress()
                                // The patient already exists on the server, so a failed fetch is
                                // only logged and the flow still advances.
                                onNext() // we add next anyway cuz failed to retrive patient
                            }
                        addDisposable(patientDisposable)
                    }
                }, {
                    showError(it.getTytoHttpErrorData())
                })
            addDisposable(disposable)
        } else {
            val observable = patientRepository.createPatient(entry)
            val disposable = observable
                .subscribe({ patientId ->
                    patientId?.patientId?.let { model.addAndReport("patient_id", it) }
                    val patientObservable = patientsController.refreshPatientsList()
                    // The flow advances only after the refreshed list arrives; a refresh failure
                    // goes through showError, which steps back.
                    val patientDisposable = patientObservable.subscribe({
                        hideProgress(dispatcher)
                        onNext()
                    }) {
                        hideProgress(dispatcher)
                        showError(it.getTytoHttpErrorData())
                    }
                    addDisposable(patientDisposable)
                }) {
                    showError(it.getTytoHttpErrorData())
                }
            addDisposable(disposable)
        }
    }

    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        // Unlike the country step, this one runs on every direction except BACK.
        return flowDirection != FlowDirection.BACK
    }
}
