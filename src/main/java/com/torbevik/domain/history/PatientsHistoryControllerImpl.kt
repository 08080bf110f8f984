package com.torbevik.domain.history

import android.net.Uri

import com.torbevik.R
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.history.model.toStr
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.models.PatientHistoryTypeTwoEntry
import com.torbevik.domain.models.PatientHistoryTypeTwoEntryState
import com.torbevik.domain.models.toPatientEntry
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.feature.addAndReport
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.visitIntake.TytoTeladocFlowType
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.router.IActionDispatcher

import io.reactivex.Single

import java.net.URLEncoder

class PatientsHistoryControllerImpl(
    private val userManager: UserManager,
    private val patientManager: PatientManager,
    private val dispatcher: IActionDispatcher,
    private val flowManager: FlowManager,
    private val settingsManager: SettingsManager,
    private val storageHelper: StorageHelper,
    private val dialogStepRegistry: DialogStepRegistry
) : PatientsHistoryController {
    /**
     * Returns the user manager's Single as is, so subscription, threading and error handling are
     * left to the caller.
     */
    override fun getPatientsHistory(): Single<List<PatientHistoryTypeTwoEntry>> {
        return userManager.getPatientsHistory()
    }

    override fun openEntry(patientHistoryTypeTwoEntry: PatientHistoryTypeTwoEntry){
        // Finished, stored, offline, guest-shared and published visits open the native summary.
        // Ready-for-review, submitted and in-preparation entries open exam review. The two
        // external kinds, Converge and Teladoc, open web summaries.
        when (patientHistoryTypeTwoEntry.state) {
            PatientHistoryTypeTwoEntryState.COMPLETED_ONLINE_VISIT,
            PatientHistoryTypeTwoEntryState.STORED_VISIT,
            PatientHistoryTypeTwoEntryState.OFFLINE_VISIT,
            PatientHistoryTypeTwoEntryState.SHARED_WITH_GUEST,
            PatientHistoryTypeTwoEntryState.PUBLISHED -> dispatchVisitSummary(patientHistoryTypeTwoEntry)
            PatientHistoryTypeTwoEntryState.SHARED_WITH_ORGANIZATION -> {
                // An organization-shared entry with no exam ids has nothing to review, so it falls
                // back to the summary. For example, examIds [] shows the summary, while [5, 9]
                // opens a review of "5,9".
                if (patientHistoryTypeTwoEntry.examIds.isEmpty())
                    dispatchVisitSummary(patientHistoryTypeTwoEntry)
                else
                    dispatchExamsReview(patientHistoryTypeTwoEntry)
            }
            PatientHistoryTypeTwoEntryState.READY_FOR_REVIEW,
            PatientHistoryTypeTwoEntryState.SUBMITTED,
            PatientHistoryTypeTwoEntryState.IN_PREPARATION ->
                dispatchExamsReview(patientHistoryTypeTwoEntry)
            PatientHistoryTypeTwoEntryState.CONVERGE_ENCOUNTER -> dispatchWebVisitSummary(patientHistoryTypeTwoEntry)
            PatientHistoryTypeTwoEntryState.TELADOC_CONSULTATION -> dispatchTeladocWebVisitSummary(patientHistoryTypeTwoEntry)
        }
    }

    override fun openDirectShareList(patientHistoryTypeTwoEntry: PatientHistoryTypeTwoEntry, visitId: Int) {
        // The offline-share flag is set with a plain add, while the visit and patient ids go
        // through addAndReport.
        val model = FlowModelImpl().apply {
            add("FlowModelConsts_IS_SHARED_OFFLINE", true)
        }
        model.addAndReport("visit_id", visitId)
        model.addAndReport("patient_id", patientHistoryTypeTwoEntry.patientId)

        // Runs a one-step flow built from the physicians step. Both callback arguments are
        // ignored, so whatever the outcome, the app returns to the main screen with its state
        // cleared.
        flowBuilder {
            step {
                flowManager.getMyPhysiciansStep()
            }
        }.runFlow(model) { _,_ ->
            val url = "tyto://main_screen_with_clear_state"
            dispatcher.dispatchUrl(url)
        }
    }

    override fun showAmWellVisitDetails(flowModel: FlowModel) {
        TytoLogger.d(TytoModule.TytoModuleExams, "PatientsHistoryControllerImpl::showAmWellVisitDetails()")
        // Runs the visit summary flow on the caller's model without adding anything to it, then
        // dispatches the main route when the flow ends.
        val flow = flowManager.getVisitSummaryFlow(false)
        flow.runFlow(flowModel){ _, _ ->
            dispatcher.dispatchUrl("tyto://main")
        }
    }

    override fun getPatientList(): List<PatientEntry>{
        TytoLogger.v(TytoModule.TytoModuleUserManagment, "PatientsHistoryControllerImpl::getPatientList()")
        // A new list is built on every call, with one entry per patient in the manager's order. If
        // no user is cached, integration counts as disabled and the identifier title is null.
        val patients = patientManager.patients
        val patientEntry = mutableListOf<PatientEntry>()
        val currentUser = userManager.getCachedUser()
        patients.forEach {
            val isEditable = patientManager.canEditPatient(it.serverId)
            patientEntry.add(
                    it.toPatientEntry(currentUser?.isIntegrationEnabled ?: false,
                            isEditable,
                            currentUser?.patientExternalIdentifierTitle
                    )
            )
        }
        return patientEntry
    }

    /**
     * The exams_count parameter is the number of exam ids, so three ids give 3.
     */
    private fun dispatchVisitSummary(patientHistoryTypeTwoEntry: PatientHistoryTypeTwoEntry) =
        dispatcher.dispatchUrl(RouteUrlBuilder("tyto://history_action_visit_summary")
                .parameter("patient_id", patientHistoryTypeTwoEntry.patientId)
                .parameter("exams_count", patientHistoryTypeTwoEntry.examIds.size)
                .parameter("visit_id", patientHistoryTypeTwoEntry.visitId)
                .prepare())

    /**
     * Carries the same parameters as the native summary plus the external identifier. The
     * identifier is URL-encoded as UTF-8 so characters such as spaces or "&" cannot break the
     * route; for example, "a b" becomes "a+b".
     */
    private fun dispatchWebVisitSummary(patientHistoryTypeTwoEntry: PatientHistoryTypeTwoEntry) =
        dispatcher.dispatchUrl(RouteUrlBuilder("tyto://history_action_web_visit_summary")
                .parameter("patient_id", patientHistoryTypeTwoEntry.patientId)
                .parameter("exams_count", patientHistoryTypeTwoEntry.examIds.size)
                .parameter("visit_id", patientHistoryTypeTwoEntry.visitId)
                .parameter("VISIT_SUMMARY_ENCOUNTER_ID",
                        URLEncoder.encode(patientHistoryTypeTwoEntry.externalIdentifier,"UTF-8")
                )
                .prepare())

    private fun dispatchTeladocWebVisitSummary(patientHistoryTypeTwoEntry: PatientHistoryTypeTwoEntry) {
        // A summary can be opened only once summaryReadyOnDate is set. Until then the user sees a
        // not-ready dialog and no flow runs.
        if (patientHistoryTypeTwoEntry.summaryReadyOnDate != null) {
            val serverUrl = storageHelper.serverUrl

            val baseServerUrl = if ("".equals(serverUrl))
                "app-cloud.example"
            else
                serverUrl + "/tyto/v1"

            val uriBuilder = Uri.parse(baseServerUrl).buildUpon()
                    .appendPath("teladoc")
                    .appendPath("consultations")
                    .appendPath(patientHistoryTypeTwoEntry.teladocConsultationId.toString())
                    .appendPath("sso")
                    .appendPath("summary")
            // Uri.Builder encodes each query value, so the user id and session token are appended
            // without manual escaping.
            uriBuilder.appendQueryParameter("userId", settingsManager.getUserIdInt().toString())
            uriBuilder.appendQueryParameter("TYTO_TOKEN", settingsManager.getServerSessionToken())
            val uri = uriBuilder.build()
            // The Teladoc flow reads its web view address, flow type and ids from this model.
            val model = FlowModelImpl().apply {
                add("TELADOC_WEBVIEW_URL", uri.toString())
                add("patient_id", patientHistoryTypeTwoEntry.patientId)
                add("TELADOC_FLOW_TYPE",TytoTeladocFlowType.VISIT_SUMMARY)
                add("visit_id",patientHistoryTypeTwoEntry.visitId)
            }
            val flow = flowManager.getTeladocVisitFlow(false)
            flow.runFlow(model){ _, _ ->
                dispatcher.dispatchUrl("tyto://main_screen_with_clear_state")
            }
        }
        else {
            //inform user that data not ready
            showTeladocSummaryNotReady()
        }
    }



    private fun showTeladocSummaryNotReady() {
        // Builds a single-button status dialog from string resources, tagged with analytics names
        // for the screen and the close action. Its callback is empty because closing the dialog
        // needs no follow-up.
        val url = DialogUrlBuilder("tyto://general/status") {
            title (R.string.MY_EXAMS_TELADOC_SUMMARY_NOT_READY_TITLE)
            message (R.string.MY_EXAMS_TELADOC_SUMMARY_NOT_READY_MESSAGE)
            positiveButton(R.string.KEY_CLOSE)
            analyticsDialogInfo(AnalyticsScreenNames.TELADOC_SUMMARY_NOT_READY_DIALOG)
            analyticsPositiveButtonActionName(AnalyticsActionNames.CLOSE)
        }.prepare()

        dialogStepRegistry.show(url){
            //no actions needed
        }
    }

    /**
     * Exam ids are joined with commas, so [3, 7] becomes "3,7". The state is passed in its toStr
     * form, and the RPM and CCM flags are passed as they are.
     */
    private fun dispatchExamsReview(patientHistoryTypeTwoEntry: PatientHistoryTypeTwoEntry) =
            dispatcher.dispatchUrl(RouteUrlBuilder("tyto://history_action_exams_review")
                    .parameter("is_RPM_exam", patientHistoryTypeTwoEntry.isRpm)
                    .parameter("is_CCM_exam", patientHistoryTypeTwoEntry.isCcm)
                    .parameter("patient_id", patientHistoryTypeTwoEntry.patientId)
                    .parameter("exam_ids", patientHistoryTypeTwoEntry.examIds.joinToString(","))
                    .parameter("state", patientHistoryTypeTwoEntry.state.toStr())
                    .prepare())
}
