/*
 * Sends a patient's consent contact (email, phone or both) to the server as one flow step, then
 * moves the flow on in the direction it was entered. onEnter reads the id and contacts from the
 * flow model and calls the repository. On success it copies the contact onto each locally held
 * copy of that patient. canUse decides whether the flow runs the step at all.
 */
package com.torbevik.feature.pro_visits_consent.steps

import android.widget.Toast

import com.torbevik.R
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.data.repository.patient.PatientRepository
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.feature.pro_visits_consent.enableProVisitsConsentFeature
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.core.step.base.showError
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.router.ContextProvider
import com.torbevik.utils.isNotValidTytoServerId

import javax.inject.Inject

/**
 * showErrorOnFail chooses between showing an error before moving on and moving on silently after a
 * failure. showSuccessToast adds a toast after success. The predicate lets the owning flow skip
 * the step for a given model, and by default it never skips.
 */
class TytoProVisitsConsentSendStep(
    val showErrorOnFail: Boolean,
    val showSuccessToast: Boolean,
    val shouldExecuteStepAccordingToModel: (FlowModel) -> Boolean = { true },
) : DispatchStep() {

    @Inject
    lateinit var patientRepository: PatientRepository

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var contextProvider: ContextProvider

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // With no model the id falls back to -1 and both contacts are null. A missing key yields
        // -1 or an empty string. A null or empty contact counts as absent below.
        val patientId = modelSafe?.get("patient_id", -1) ?: -1
        val consentContactEmail = modelSafe?.get("TytoProVisitsConsentFlowModelKeys_CONSENT_CONTACT_EMAIL", "")
        val consentContactPhone = modelSafe?.get("TytoProVisitsConsentFlowModelKeys_CONSENT_CONTACT_PHONE", "")

        val hasContact = !consentContactEmail.isNullOrBlank() || !consentContactPhone.isNullOrBlank()
        // The request runs only when isNotValidTytoServerId is false for the id and at least one
        // contact is non-blank. For example, a blank email with a phone set still sends, and both
        // values are passed exactly as read.
        if (patientId.isNotValidTytoServerId().not() && hasContact) {
            dispatchUtilHandler.showProgress()
            addDisposable(
                patientRepository.createPatientVisitConsent(
                    patientId,
                    consentContactEmail,
                    consentContactPhone,
                )
                    .subscribe({
                        analyticsReporter.analyticsSystemEvent(
                            AnalyticsCategoryNames.PRO_CONSENT_FLOW,
                            AnalyticsActionNames.CONSENT_CREATED,
                            null, null
                        )
                        // Writes the same pair onto each cached copy of the patient: the data
                        // store record, the matching previouslyUsedPatients entry, and the
                        // selected patient and list entry in the patient list state. Each copy is
                        // matched by id and skipped when absent, and a blank value overwrites an
                        // earlier one.
                        dataStore.getPatient(patientId)?.apply {
                            this.consentContactPhone = consentContactPhone
                            this.consentContactEmail = consentContactEmail
                        }
                        settingsManager.getUserParams().previouslyUsedPatients.firstOrNull { it.serverId == patientId }
                            ?.apply {
                                this.consentContactPhone = consentContactPhone
                                this.consentContactEmail = consentContactEmail
                            }
                        dataStore.getPatientListState()?.apply {
                            this.selectedPatient?.takeIf { it.id == patientId }?.apply {
                                this.consentContactPhone = consentContactPhone
                                this.consentContactEmail = consentContactEmail
                            }
                            this.patients?.firstOrNull { it.id == patientId }?.apply {
                                this.consentContactPhone = consentContactPhone
                                this.consentContactEmail = consentContactEmail
                            }
                        }

                        dispatchUtilHandler.hideProgress()
                        if (showSuccessToast) showSuccessToast()
                        navigateAccordingToFlowDirection(flowDirection)
                    }, { ex ->
                        TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoProVisitsConsentSendStep onEnter error ${ex.message}")
                        dispatchUtilHandler.hideProgress()
                        // The failure path still advances the flow. With showErrorOnFail,
                        // navigation is handed to showError as its callback instead of running at
                        // once.
                        if (showErrorOnFail) {
                            showError(ex.getTytoHttpErrorData()) { navigateAccordingToFlowDirection(flowDirection) }
                        } else {
                            navigateAccordingToFlowDirection(flowDirection)
                        }
                    })
            )
        } else {
            // Missing data moves the flow on without any request.
            TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoProVisitsConsentSendStep onEnter skipping because missing required data")
            navigateAccordingToFlowDirection(flowDirection)
        }

    }

    // All three checks must pass: the base check, the constructor predicate and the consent
    // feature setting.
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        return super.canUse(model, flowDirection) && shouldExecuteStepAccordingToModel(model) && settingsManager.enableProVisitsConsentFeature()
    }

    private fun showSuccessToast() {
        val message = getTytoString(R.string.PRO_CONSENT_REQUEST_SENT_TITLE)
        Toast.makeText(contextProvider.context, message, Toast.LENGTH_LONG).show()
    }
}
