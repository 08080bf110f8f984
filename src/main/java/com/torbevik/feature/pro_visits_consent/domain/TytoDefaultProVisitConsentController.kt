/*
 * Guards an action on a patient behind visit consent. When the feature is on and the patient's
 * consent is not approved, it shows a status dialog that lets the user continue anyway, send a
 * consent request or cancel. Sending consent goes through runSendPatientConsentFlow. That method
 * either asks the user to confirm the stored phone and email or goes straight to the data input
 * path. Both paths end in runSendConsentFlow, which seeds a FlowModel with the contact details and
 * patient id, runs the send-visit-consent flow from FlowManager, and then runs a
 * reset-to-entry-point step.
 */
package com.torbevik.feature.pro_visits_consent.domain

import com.torbevik.R
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.models.isApproved
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.feature.pro_visits_consent.TytoProVisitsConsentFlowModelKeys
import com.torbevik.feature.pro_visits_consent.enableProVisitsConsentFeature
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.ResetToEntryPointStep
import com.torbevik.ui.base.dialog.DialogUrlBuilder

class TytoDefaultProVisitConsentController(
    private val settingsManager: SettingsManager,
    private val dialogRegistry: DialogStepRegistry,
    private val flowManager: FlowManager,
) : TytoProVisitConsentController {

    /**
     * Evaluated on every access, so a change in pro status or in the user params takes effect on
     * the next call.
     */
    override val isFeatureEnabled: Boolean
        get() = settingsManager.enableProVisitsConsentFeature()

    override fun showVisitConsentDialogIfNeeded(patient: PatientEntry, onContinue: () -> Unit) {
        // With the feature off, consent is never asked for and the caller proceeds at once.
        if (!isFeatureEnabled) {
            onContinue()
            return
        }

        // Approved consent also skips the dialog, and in both early exits onContinue is called
        // directly before returning.
        if (patient.visitConsentStatus.isApproved()) {
            onContinue()
            return
        }

        val builder = DialogUrlBuilder("tyto://general/status") {
            analyticsDialogInfo(AnalyticsScreenNames.START_WITHOUT_CONSENT_DIALOG)

            title(R.string.PRO_CONSENT_START_WITHOUT_CONSENT_TITLE)
            message(R.string.PRO_CONSENT_START_WITHOUT_CONSENT_SUBTITLE)

            // Button texts are passed as string resource ids
            parameter("positive_button_text", R.string.KEY_YES)
            analyticsPositiveButtonActionName(AnalyticsActionNames.START)

            parameter("negative_button_text", R.string.PRO_CONSENT_SEND_CONSENT)
            analyticsNegativeButtonActionName(AnalyticsActionNames.SEND_CONSENT)

            parameter("neutral_button_text", R.string.KEY_CANCEL)
            analyticsNeutralButtonActionName(AnalyticsActionNames.CANCEL)

            priority("3")
        }

        // Positive runs the original action. Negative switches to sending a consent request
        // instead, without calling onContinue. Neutral closes with no further action.
        dialogRegistry.show(builder) { result ->
            when (result) {
                DialogStepAction.POSITIVE -> onContinue()
                DialogStepAction.NEGATIVE -> runSendPatientConsentFlow(patient)
                DialogStepAction.NEUTRAL -> Unit
            }
        }
    }

    override fun runSendPatientConsentFlow(patient: PatientEntry) {
        // The feature check is repeated because callers can reach this method directly through the
        // interface, not only from the dialog.
        if (!isFeatureEnabled) {
            return
        }

        // Both phone and email must be non-blank to offer the prefilled confirmation. If either is
        // null, empty or whitespace, the flow starts with the data input step, so an email that is
        // set with a blank phone still goes to input.
        if (
            patient.consentContactEmail.isNullOrBlank() ||
            patient.consentContactPhone.isNullOrBlank()
        ) {
            runSendConsentFlow(patient, skipDataInputStep = false)
        } else {
            showSendConsentWithPrefilledDetailsConfirmationDialog(patient)
        }
    }

    /**
     * Shows the stored phone and email for confirmation. Send runs the flow without the data input
     * step, and Edit runs it with that step.
     */
    private fun showSendConsentWithPrefilledDetailsConfirmationDialog(patient: PatientEntry) {
        val builder = DialogUrlBuilder("tyto://general/status") {
            analyticsDialogInfo(AnalyticsScreenNames.SEND_CONSENT_DIALOG)

            title(R.string.PRO_CONSENT_SEND_CONSENT_REQUEST_TITLE)
            // orEmpty only satisfies the types here, since this dialog is reached only when both
            // values are non-blank.
            message(
                R.string.PRO_CONSENT_SEND_CONSENT_REQUEST_SUBTITLE,
                patient.consentContactPhone.orEmpty(),
                patient.consentContactEmail.orEmpty()
            )

            // Button texts are passed as string resource ids
            parameter("positive_button_text", R.string.KEY_SEND)
            analyticsPositiveButtonActionName(AnalyticsActionNames.SEND_CONSENT)

            parameter("negative_button_text", R.string.KEY_EDIT)
            analyticsNegativeButtonActionName(AnalyticsActionNames.EDIT_CONSENT)

            parameter("neutral_button_text", R.string.KEY_CANCEL)
            analyticsNeutralButtonActionName(AnalyticsActionNames.CANCEL)

            priority("3")
        }

        dialogRegistry.show(builder) { result ->
            when (result) {
                DialogStepAction.POSITIVE -> runSendConsentFlow(
                    patient,
                    skipDataInputStep = true
                )

                DialogStepAction.NEGATIVE -> runSendConsentFlow(
                    patient,
                    skipDataInputStep = false
                )

                DialogStepAction.NEUTRAL -> Unit
            }
        }
    }

    /**
     * Adds the raw nullable contact values to the model. When skipDataInputStep is false, they may
     * be null or blank at this point.
     */
    private fun runSendConsentFlow(patient: PatientEntry, skipDataInputStep: Boolean) {
        FlowModelImpl()
            .also {
                it.add(
                    TytoProVisitsConsentFlowModelKeys.CONSENT_CONTACT_PHONE,
                    patient.consentContactPhone
                )
                it.add(
                    TytoProVisitsConsentFlowModelKeys.CONSENT_CONTACT_EMAIL,
                    patient.consentContactEmail
                )
                // Unlike the contact keys, the patient id uses a plain literal key, so any step
                // reading it must use the same string.
                it.add("patient_id", patient.id)
            }.also { flowModel ->
                flowBuilder {
                    // skipDataInputStep is passed on to FlowManager, which returns the flow to run
                    // for that choice.
                    flow { flowManager.getSendVisitConsentFlow(skipDataInputStep) }
                }.runFlow(flowModel) { _, _ ->
                    flowBuilder {
                        step { ResetToEntryPointStep(false) }
                    }.runFlow()
                }
            }
    }
}
