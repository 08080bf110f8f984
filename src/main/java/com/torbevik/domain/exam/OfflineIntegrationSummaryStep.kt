/*
 * Runs a navigation step that shows the offline-integration exam screen, and only when an exam in
 * the flow model carries both a consent date and a consent organization name. From that screen the
 * user can share or review. Sharing creates a visit and then runs a single-step physicians flow
 * with a new model. Reviewing flags the model as shared offline and moves to the next step. The
 * patientName, date and organizationName properties read the patient and consent data for display,
 * and each of them falls back to an empty string or null.
 */
package com.torbevik.domain.exam

import com.torbevik.R
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.UserVitals
import com.torbevik.domain.models.emptyExamsMap
import com.torbevik.domain.online.OnlineSessionManager
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.feature.addAndReport
import com.torbevik.flows.feature.getExamIds
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.hideProgress

import java.util.Date

import javax.inject.Inject

class OfflineIntegrationSummaryStep : DispatchNavigationStep() {

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var onlineSessionManager: OnlineSessionManager

    @Inject
    lateinit var patientsManager: PatientManager

    @Inject
    lateinit var flowManager: FlowManager

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchScreen("tyto://exam?extra_screen=exam_offline_integration")
    }

    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        // A missing or empty exams map, or no exam with both a consent date and a non-empty
        // organization name, makes the flow skip this step.
        return getOrganizationName(model) != null
    }


    fun shareExam() {
        // A missing patient_id becomes -1. The training flag comes from the state holder, and the
        // exam ids and vitals come from the model.
        val disposable = onlineSessionManager.createVisit(model.get("patient_id") as Int? ?: -1,
            -1,
            false,
            true,
            false,
            false,
            true,
            null,
            "",
            null,
            model.getExamIds(),
            "",
            null,
            null,
            null,
            null,
            model.get("FlowModelConsts_USER_VITALS") as UserVitals?,
            stateHolder.getState(StateKey.IsTrainingFlow),
            null,
            null,
            null)
            .subscribe({ visit ->
                dispatcher.hideProgress()
                // On success, the server id of the new visit is passed on to the overload that
                // runs the physicians flow.
                shareExam(visit.serverId)
            }, { _ ->
                dispatcher.hideProgress()
                TytoLogger.d(
                    TytoModule.TytoModuleExams,
                    "OfflineIntegrationSummaryFlowController::createVisit failure."
                )
                // On failure, the step logs and shows a dialog and stays on the current screen.
                showFailedToCreateOfflineVisitAlert()
            })
        // Registering the subscription ties its lifetime to this step.
        addDisposable(disposable)
    }

    private fun showFailedToCreateOfflineVisitAlert() {
        // The dialog callback is empty, so pressing OK only closes the dialog.
        dialogRegistry.show(
            DialogUrlBuilder("tyto://general/status") {
                title(R.string.FAILED_TO_CREATE_OFFLINE_VISIT)
                analyticsDialogInfo(AnalyticsScreenNames.DIALOG_FAILED_TO_CREATE_OFFLINE_VISIT)
                parameter("positive_button_text", R.string.KEY_OK)
            }
        ) {
        }
    }


    fun shareExam(visitId: Int) {
        // The sub-flow gets a new model that holds only the shared-offline flag, the visit id and
        // the patient id, so the step's own model is not passed to it.
        val flowModel = FlowModelImpl().also{
            it.add("FlowModelConsts_IS_SHARED_OFFLINE", true)
            it.addAndReport("visit_id", visitId)
            it.addAndReport("patient_id", model.get("patient_id") as Int? ?: -1)
        }
        flowBuilder { step { flowManager.getMyPhysiciansStep() } }.runFlow(flowModel) { _, reason ->
            if (reason == FlowEndReason.DISMISSED) {
                dispatchScreen("tyto://exam?extra_screen=exam_offline_integration")
            } else {
                model.add("finish_url", "tyto://main")
                onDiscard()
            }
        }
    }

    fun reviewExams() {
        // With no model, the flag is skipped but onNext still runs.
        modelSafe?.add("FlowModelConsts_IS_SHARED_OFFLINE", true)
        onNext()
    }

    val patientName: String
        get() {
            // An unknown patient, or a missing id that becomes -1 and matches no patient, gives an
            // empty name.
            val patient = patientsManager.getPatient(model.get("patient_id") as Int? ?: -1)
            return if (patient != null) {
                patient.fullName
            } else {
                ""
            }
        }

    val date: Date?
        get() {
            val examsMap = (model.get(
                "FlowModelConsts_EXAMS_DIC") as Map<*, Exam>?) ?: emptyExamsMap()
            // The scan returns the first exam in the map's iteration order that passes the test.
            // getOrganizationName uses the same test, so on the same map both pick the same exam.
            for (entry in examsMap.entries) {
                entry.value.let { exam ->
                    if (exam.consentDate != null && exam.consentOrganizationName.isNotEmpty()) {
                        return exam.consentDate
                    }
                }
            }
            return null
        }
    val organizationName: String
        get() = getOrganizationName(model) ?: ""

    fun getOrganizationName(model: FlowModel): String? {
        val examsMap = (model.get(
            "FlowModelConsts_EXAMS_DIC") as Map<*, Exam>?) ?: emptyExamsMap()
        for (entry in examsMap.entries) {
            entry.value.let { exam ->

                if (exam.consentDate != null && exam.consentOrganizationName.isNotEmpty()) {
                    return exam.consentOrganizationName
                }
            }
        }
        return null
    }
}
