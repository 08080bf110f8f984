/*
 * Decides, on entry, whether the flow may go on to an online visit by fetching clinicians for the
 * patient and counting only those whose training flag matches the current flow. An invalid patient
 * id discards the step. Training flows set to add video at the end, service lines whose offline
 * exams are not online-only, and lines whose provider flag is enabled in both places skip the
 * check. Otherwise progress is shown while the request runs and hidden on both success and error.
 * No matching clinicians, or a failed request, shows a dialog whose dismissal discards the flow.
 */
package com.torbevik.flows.steps

import com.torbevik.R
import com.torbevik.data.repository.clinician.ClinicianRepository
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.service_type_manager.TytoServiceOptionsManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.feature.getExamIds
import com.torbevik.flows.feature.getResendExams
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.isNotValidTytoServerId

import javax.inject.Inject

/**
 * A dispatch step responsible for checking if any clinicians are available for an online visit
 * when offline exams of the selected service line are for online only.
 *
 *
 * Dependencies:
 * - [DialogStepRegistry]: Utility class to dispatch showing a dialog.
 * - [TytoServiceOptionsManager]: Utility class to retrieve the current service line's configuration.
 * - [StateHolder]: Utility class to hold application state.
 * - [DataStore]: Utility class to retrieve data from data store.
 * - [ClinicianRepository]: Utility class to retrieve clinicians.
 *
 *
 * Exit Callbacks:
 * - onDiscard
 * - onNext
 */
class CheckCliniciansAvailabilityForOfflineToOnlineStep : DispatchStep() {
    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var tytoServiceOptionsManager: TytoServiceOptionsManager

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var clinicianRepository: ClinicianRepository

    @Inject
    lateinit var tytoServiceLinesDataHolder: TytoServiceLinesDataHolder

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var dispatcher: IActionDispatcher

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        val model = this.model
        // A missing patient_id becomes -1 and then goes through the same validity check as a
        // stored id.
        val patientId = model.get<Int>("patient_id") ?: -1
        if (patientId.isNotValidTytoServerId()) {
            onDiscard()
            return
        }
        val trainingVisitWithVideoAtTheEnd =
            settingsManager.getGeneralParams().trainingVisitWithVideoAtTheEnd
        val isTrainingFlow = stateHolder.getState(StateKey.IsTrainingFlow)
        // Calls onNext directly, whatever the flow direction, so these training flows never reach
        // the clinician fetch.
        if (isTrainingFlow && trainingVisitWithVideoAtTheEnd) {
            onNext()
            return
        }
        val currentServiceLine = tytoServiceLinesDataHolder.getSelectedServiceLine()
        // Stays null when no service line is selected, and is passed to fetchClinicians as it is.
        val serviceId = currentServiceLine?.serviceLineInfo?.serviceLineId
        if (!tytoServiceOptionsManager.offlineExamsAreForOnlineOnly(currentServiceLine)) {
            // Navigating by flow direction, rather than calling onNext, lets a backward pass move
            // through this step without a fetch.
            navigateAccordingToFlowDirection(flowDirection)
            return
        }
        // Both the options manager and the selected line's own info must enable the flag; either
        // one alone still leads to the clinician check.
        if (tytoServiceOptionsManager.isTeladocEnabled(currentServiceLine) && currentServiceLine?.serviceLineInfo?.isTeladoc == true) {
            navigateAccordingToFlowDirection(flowDirection)
            return
        }
        // Read before the asynchronous fetch so the dialog can later choose between the post-exam
        // message and the plain one.
        val hasExamIds = model.getExamIds().isNotEmpty()
        val resendExams = model.getResendExams()
        dispatcher.showProgress()
        val disposable = clinicianRepository.fetchClinicians(
            patientId, true,
            false, resendExams, serviceId
        )
            .subscribe({
                dispatcher.hideProgress()
                if (it.isNotEmpty()) {
                    // Only clinicians matching the training mode of the current flow count as available
                    val availableClinicians = it.filter { clinician ->
                        when (isTrainingFlow) {
                            // Example: given clinicians with isTraining null and true, a training
                            // flow keeps only the second, while a non-training flow keeps only the
                            // first, because null counts as not training.
                            true -> clinician.isTraining == true
                            false -> clinician.isTraining != true
                        }
                    }
                    when (availableClinicians.isNotEmpty()) {
                        true -> onNext()
                        false -> showNoAvailableCliniciansMessage(hasExamIds)
                    }
                } else showNoAvailableCliniciansMessage(hasExamIds)
            }, {
                // A failed request is handled like an empty result, so the user sees the same
                // message either way.
                dispatcher.hideProgress()
                showNoAvailableCliniciansMessage(hasExamIds)
            })
        // Registers the subscription with the step instead of dropping the returned Disposable.
        addDisposable(disposable)
    }

    private fun showNoAvailableCliniciansMessage(hasExamIds: Boolean) {
        // True when the model already holds exam ids, which selects the post-exam wording.
        val messageRes = when (hasExamIds) {
            true -> R.string.NO_CLINICIANS_FOR_OFFLINE_TO_ONLINE_MESSAGE_POST_EXAM
            false -> R.string.NO_CLINICIANS_FOR_OFFLINE_TO_ONLINE_MESSAGE
        }
        val message = getTytoString(messageRes)
        val url = DialogUrlBuilder("tyto://clinician_list/empty") {
            analyticsDialogInfo(AnalyticsScreenNames.CHECK_CLINICIANS_AVAILABILITY_FOR_OFFLINE_TO_ONLINE_STEP)
            analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
            title(R.string.NO_CLINICIANS_FOR_OFFLINE_TO_ONLINE_TITLE)
            fullTextMessage(message)
            parameter("positive_button_text", R.string.KEY_OK)
            priority("3")
        }
        // discard_url is added before onDiscard so the value is already in the model when the
        // discard runs.
        dialogRegistry.show(url) {
            model.add("discard_url", "tyto://main")
            onDiscard()
        }
    }
}
