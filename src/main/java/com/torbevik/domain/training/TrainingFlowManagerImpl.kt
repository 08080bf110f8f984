/*
 * Drives the training visit by deciding whether it is offered, showing the welcome reminder,
 * checking for available clinicians before starting, and sending training codes to the academy
 * backend. Availability combines SettingsManager privileges, stored trainings and general params
 * with the stored user's last visit date. startTraining either starts at once in video-at-the-end
 * mode or waits on ClinicianRepository with progress shown. Both success paths set
 * StateKey.IsTrainingFlow before calling the start callback, while every failure path ends in the
 * not-available dialog. Rx subscriptions share one CompositeDisposable that clearDisposables
 * empties.
 */
package com.torbevik.domain.training

import com.google.gson.Gson
import com.torbevik.R
import com.torbevik.data.repository.academy.AcademyRepository
import com.torbevik.data.repository.academy.AcademyTrainingPayload
import com.torbevik.data.repository.clinician.ClinicianRepository
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.training.TrainingVisitWelcomeDialog
import com.torbevik.utils.isValidTytoServerId

import io.reactivex.disposables.CompositeDisposable

class TrainingFlowManagerImpl(
    private val settingsController: SettingsController,
    private val settingsManager: SettingsManager,
    private val patientsController: PatientController,
    private val dispatcher: IActionDispatcher,
    private val dialogRegistry: DialogStepRegistry,
    private val clinicianRepository: ClinicianRepository,
    private val dataStore: DataStore,
    private val contextProvider: ContextProvider,
    private val academyRepository: AcademyRepository,
    private val stateHolder: StateHolder,
    private val tytoServiceLinesDataHolder: TytoServiceLinesDataHolder
) : TrainingFlowManager {

    /**
     * Holds the subscriptions made by startTraining and updateTrainingState; clear() disposes them
     * but keeps the container usable, so later calls can subscribe again.
     */
    private var disposables = CompositeDisposable()

    companion object {

        const val TRAINING_SCREEN_WAS_SEEN_TRAINING_CODE = "TrainingVisitScreenSeen"
        const val TRAINING_REMINDER_DIALOG_DO_NOT_SHOW_AGAIN_TRAINING_CODE =
            "TrainingVisitDontShowAgain"
    }

    override val isTrainingAvailable: Boolean
        get() {

            // All must hold: the enableTrainingVisit privilege, no last visit date (null or empty,
            // including when there is no user), the wizard not taken, and in video-at-the-end mode
            // the video not yet seen.
            val lastVisitDate = dataStore.user?.lastVisitDate
            // Training counts as taken only if a TrainingVisitVideoWizard entry has a counter
            // above zero; a null counter is treated as 0.
            val isTrainingHasBeenTaken =
                settingsManager.getTrainings().any { it.code == "TrainingVisitVideoWizard" && (it.counter ?: 0) > 0 }

            // When the video is shown at the end, training stays available until the video has been seen
            return settingsManager.getUserPrivileges().enableTrainingVisit && lastVisitDate.isNullOrEmpty() && !isTrainingHasBeenTaken &&
                    if (settingsManager.getGeneralParams().trainingVisitWithVideoAtTheEnd)
                        !settingsManager.getHasSeenTrainingVideo()
                    else true
        }

    override fun showTrainingVisitReminder(
        startTrainingCallback: () -> Unit,
        goToNextStepCallback: () -> Unit
    ) {

        // With no activity context the dialog cannot be shown, so goToNextStepCallback runs at
        // once instead.
        contextProvider.activityContext?.let { context ->
            TrainingVisitWelcomeDialog(
                context,
                startTrainingCallback = startTrainingCallback,
                goToNextStepCallback = goToNextStepCallback
            ).show()
        } ?: goToNextStepCallback()
    }

    override fun startTraining(
        startTrainingCallback: () -> Unit,
        skipTrainingCallback: () -> Unit
    ) {

        // Set before any check, so the flag is stored as true even when training turns out to be
        // unavailable.
        wasTrainingRemindMeLaterUsed = true

        // The first patient in the list is used; an empty list gives -1, which then goes through
        // isValidTytoServerId like any other id.
        val selectedPatientId = patientsController.getPatientList().firstOrNull()?.id ?: -1

        if (!selectedPatientId.isValidTytoServerId()) {
            trainingFlowNotAvailable(skipTrainingCallback)
            return
        }

        // In video-at-the-end mode the clinician check is skipped and training starts without a
        // network call.
        if (settingsManager.getGeneralParams().trainingVisitWithVideoAtTheEnd) {
            stateHolder.setState(StateKey.IsTrainingFlow, true)
            startTrainingCallback()
            return
        }

        // Progress stays visible until the clinician request finishes; both handlers hide it
        // before branching.
        dispatcher.showProgress()

        disposables.add(
            clinicianRepository
                .getTrainingAvailableClinicians(
                    selectedPatientId,
                    serviceLineId = tytoServiceLinesDataHolder.getSelectedServiceLine()?.serviceLineInfo?.serviceLineId
                )
                .subscribe(
                    {
                        dispatcher.hideProgress()
                        // An empty clinician list is handled the same way as a request error: the
                        // not-available dialog is shown.
                        if (it.isNotEmpty()) {

                            stateHolder.setState(StateKey.IsTrainingFlow, true)
                            startTrainingCallback()

                        } else {
                            trainingFlowNotAvailable(skipTrainingCallback)
                        }
                    }, {
                        dispatcher.hideProgress()
                        trainingFlowNotAvailable(skipTrainingCallback)
                    }
                )
        )
    }

    /**
     * The alert has only a negative button; the skip callback runs only when the NEGATIVE action
     * comes back, and any other action does nothing here.
     */
    private fun trainingFlowNotAvailable(skipTrainingCallback: () -> Unit) {
        dialogRegistry.show(
            DialogUrlBuilder("tyto://drawable_alert") {
                analyticsDialogInfo(AnalyticsScreenNames.DIALOG_TRAINING_NOT_NOW)
                title(R.string.TRAINING_VISIT_DIALOG_NOT_CURRENT_HOURS_TITLE)
                message(R.string.TRAINING_VISIT_DIALOG_NOT_CURRENT_HOURS_MSG)
                parameter("drawable_alert_drawable", "ic_training_visit_unavailable")
                negativeButton(R.string.WVC_WELCOME_UNAVAILABLE_CANCEL_CTA)
            }
        ) { action ->
            if (action == DialogStepAction.NEGATIVE) {
                skipTrainingCallback()
            }
        }
    }

    /**
     * Disposes pending requests so none of their handlers run afterwards, including hideProgress;
     * progress shown by an unfinished request is not hidden by this call.
     */
    override fun clearDisposables() {
        disposables.clear()
    }

    override fun updateTrainingState(code: String, onStateUpdated: () -> Unit) {

        dispatcher.showProgress()

        // The code is wrapped in AcademyTrainingPayload and serialized to a JSON string, which is
        // the form updateAcademyTrainingState takes.
        val paramsPayload = Gson().toJson(AcademyTrainingPayload(code))

        academyRepository
            .updateAcademyTrainingState(paramsPayload)
            .subscribe(
                {
                    dispatcher.hideProgress()
                    onStateUpdated()
                    TytoLogger.i(
                        TytoModule.TytoModuleGeneral,
                        "TrainingFlowManagerImpl: updateTrainingState: Code – $code: Success"
                    )
                },
                {
                    // On failure onStateUpdated is never called, so the caller's continuation runs
                    // only after the server accepted the code; the error is just logged.
                    dispatcher.hideProgress()
                    TytoLogger.e(
                        TytoModule.TytoModuleGeneral,
                        "TrainingFlowManagerImpl: updateTrainingState: Code – $code: FAIL"
                    )
                }
            ).also {
                disposables.add(it)
            }
    }

    /**
     * Both reminder flags delegate straight to SettingsManager on every read and write, with no
     * copy held in this class.
     */
    override var wasTrainingRemindMeLaterUsed: Boolean
        get() = settingsManager.getWasTrainingRemindMeLaterUsed()
        set(value) {
            settingsManager.setWasTrainingRemindMeLaterUsed(value)
        }


    override var wasTrainingReminderDoNotShowAgainUsed: Boolean
        get() = settingsManager.getWasTrainingReminderDoNotShowAgainUsed()
        set(value) {
            settingsManager.setWasTrainingReminderDoNotShowAgainUsed(value)
        }
}
