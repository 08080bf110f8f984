/*
 * Handles an external scheduled-visit link that names a patient by first and last name. If a saved
 * patient matches, it stores a scheduled-visit entry for that patient in the shared state holder
 * and routes to the main screen's scheduled-visit extra screen. If no patient matches, and the
 * user is either prompted to add patients from external sources or allowed to create them, it
 * shows a dialog. Tapping the positive button starts the add-patient flow, prefilled with the
 * names. In every other case nothing further happens.
 */
package com.torbevik.ui.router.command.scheduled_visit

import com.torbevik.R
import com.torbevik.core.extensions.toDate
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.AddPatientFlowType
import com.torbevik.domain.models.ScheduledVisitNotification
import com.torbevik.domain.models.ScheduledVisitNotificationWithPatient
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.states.TytoStateHolders
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.feature.add_family_members.ShowAddPatientOptionsStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.Command

/**
 * Command that handles a scheduled visit external link
 * This command checks if the patient exists in the user's profile and based on it opens the scheduled visit
 * or offers the add patient flow if the user is allowed to add patients
 */
class ScheduledVisitFromExternalLinkCommand(
    private val patientManager: PatientManager,
    private val settingsManager: SettingsManager,
    private val dispatcher: IActionDispatcher,
    private val dialogRegistry: DialogStepRegistry,
    private val tytoStateHolders: TytoStateHolders
) : Command {

    override fun canExecute(params: Map<String, String>): Boolean {
        return super.canExecute(params)
    }

    override fun execute(params: Map<String, String>) {
        // Clear the stored value
        settingsManager.saveAppNavigationExternalLink("")

        // Both names are required, and if either is absent the command stops after clearing the
        // link.
        val firstName = params["PATIENT_FIRST_NAME"] ?: return
        val lastName = params["PATIENT_LAST_NAME"] ?: return

        // Matching is exact string equality on both names, and the first matching patient is used.
        val patient = patientManager.patients.find { it.firstName == firstName && it.lastName == lastName }
        if (patient == null) {
            // Either flag is enough to offer the add-patient dialog, and when both are false an
            // unmatched link does nothing.
            if (settingsManager.getUserParams().promptUserToAddPatientsFromExternalSource ||
                settingsManager.getUserPrivileges().canCreatePatient
            ) {
                // The dialog is shown through the general status route with an add-patient
                // positive button, a close negative button and analytics names for each.
                val addPatientDialogModel = DialogUrlBuilder("tyto://general/status") {
                    title(R.string.DL_TO_SCHEDULED_VISIT_NO_PATIENT_TITLE)
                    message(R.string.DL_TO_SCHEDULED_VISIT_NO_PATIENT_SUBTITLE)
                    analyticsPositiveButtonActionName(AnalyticsActionNames.ADD_PATIENT)
                    analyticsNegativeButtonActionName(AnalyticsActionNames.CLOSE)
                    analyticsDialogInfo(AnalyticsScreenNames.SCHEDULED_VISIT_PATIENT_NOT_FOUND_DIALOG)
                    positiveButton(R.string.CCM_ADD_PATIENT_TITLE)
                    negativeButton(R.string.KEY_CLOSE)
                }

                // Only the positive action starts the add-patient flow, and closing or any other
                // action does nothing.
                dialogRegistry.show(addPatientDialogModel) {
                    if (it == DialogStepAction.POSITIVE) {
                        val addPatientFlow = flowBuilder {
                            step { ShowAddPatientOptionsStep() }
                        }

                        val addFlowData = FlowModelImpl().apply {
                            add("finish_url", "tyto://main")
                            add("FlowModelConsts_IS_IN_ADD_PATIENT_FLOW", true)
                            add("FlowModelConsts_ADD_PATIENT_FLOW_TYPE", AddPatientFlowType.SCHEDULED_VISIT)
                            add("FlowModelConsts_FIRST_NAME", firstName)
                            add("FlowModelConsts_LAST_NAME", lastName)
                        }

                        addPatientFlow.runFlow(addFlowData) { _, _ ->
                        }
                    }
                }
            }
        } else {
            // Unlike the stored-notification path in OpenFeedsScheduledVisitCommand, this entry is
            // built here with id -1, the current time as its date and the remaining fields null.
            tytoStateHolders.tytoScheduledVisitStateHolder.data = ScheduledVisitNotificationWithPatient(
                patientId = patient.serverId,
                scheduledVisitNotification = ScheduledVisitNotification(
                    -1,
                    System.currentTimeMillis().toDate(),
                    null,
                    null,
                    null
                )
            )
            // Navigate to the Main screen with the scheduled visit extra screen
            val url = RouteUrlBuilder("tyto://main").parameter(
                "patient_id",
                patient.serverId
            ).parameter("extra_screen", "offline_dl")
                .prepare()
            dispatcher.dispatchUrl(url)
        }
    }
}
