/*
 * Gates and launches a practice exam for a patient. Both public methods first run
 * canStartPracticeMode, which requires a connected device that is not already in an exam and shows
 * an explanatory dialog when either check fails. tryPracticeMode adds a confirmation dialog whose
 * positive action calls startPracticeMode. startPracticeMode optionally stores a service line,
 * creates a practice exam through ExamManager and, once it arrives, starts an offline exam on the
 * device for that patient. A progress indicator covers the exam creation.
 */
package com.torbevik.domain.practice_mode

import com.torbevik.R
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher

class PracticeModeManagerImpl(
    private val examManager: ExamManager,
    private val deviceManager: DeviceManager,
    private val dialogRegistry: DialogStepRegistry,
    private val stateHolder: StateHolder,
    private val dispatcher: IActionDispatcher,
    private val storageHelper: StorageHelper,
    private val patientManager: PatientManager,
    private val tytoServiceLinesDataHolder: TytoServiceLinesDataHolder
) : PracticeModeManager {

    /**
     * Checks before asking, so a disconnected or busy device gets its own dialog instead of the
     * confirmation. No serviceLineId is passed on, so the currently selected service line is left
     * unchanged.
     */
    override fun tryPracticeMode(patientExtId: String, patientServerId: Int) {
        if (canStartPracticeMode()) {
            dialogRegistry.show(
                dialogUrlBuilder = DialogUrlBuilder("tyto://general/status") {
                    title(R.string.dialog_title_start_practice_mode)
                    parameter(
                        "positive_button_text",
                        R.string.KEY_OK
                    )
                    parameter(
                        "negative_button_text",
                        R.string.KEY_CANCEL
                    )
                },
                dialogStepListener = { action ->
                    if (action == DialogStepAction.POSITIVE) {
                        // startPracticeMode runs the checks again, because the device may
                        // disconnect or enter an exam while this dialog is open.
                        startPracticeMode(patientExtId, patientServerId)
                    }
                }
            )
        }
    }

    override fun startPracticeMode(patientExtId: String, patientServerId: Int, serviceLineId: Int?) {
        if (canStartPracticeMode()) {
            // Both callbacks of the subscription below hide this again, on success and on error.
            dispatcher.showProgress()

            // Setting the selected service line ID
            if (serviceLineId != null) {
                // Stored before the exam is created. A null leaves the previous selection as it
                // was.
                tytoServiceLinesDataHolder.setSelectedServiceLineId(serviceLineId)
            }

            examManager.createExam(patientServerId, isPractice = true)
                .subscribe({ tytoExam ->
                    dispatcher.hideProgress()
                    val patient = patientManager.getPatient(patientServerId)
                    // The exam id comes from the exam the server just created, while the patient
                    // is looked up by its server id.
                    deviceManager.startOfflineExam(patientExtId, tytoExam.serverId, false, patient, null, null)
                }, {
                    // On failure the error is only logged. No exam starts and no dialog is shown
                    // to the user.
                    dispatcher.hideProgress()
                    TytoLogger.e(
                        TytoModule.TytoModuleNetwork,
                        "PracticeModeManager.kt::startPracticeMode() Error creating exam"
                    )
                })
        }
    }

    /*
     *   PRIVATE
     */

    /**
     * Can practice mode start ?
     * Out of both [deviceManager] and [stateHolder] checks
     */
    private fun canStartPracticeMode(): Boolean {
        // Returns false in exactly two cases, and each shows one dialog: the device is
        // disconnected, or it is connected but already in an exam. Callers therefore never report
        // the reason themselves.
        return if (deviceManager.isDeviceConnected) {
            if (stateHolder.isDeviceInExam()) {
                dispatchDeviceIsAlreadyInExam()
                false
            } else {
                true
            }
        } else {
            dispatchDeviceNotConnected()
            false
        }
    }

    private fun dispatchDeviceIsAlreadyInExam() {
        dialogRegistry.show(
            dialogUrlBuilder = DialogUrlBuilder("tyto://general/status") {
                title(R.string.dialog_title_device_is_already_in_exam)
                message(R.string.dialog_message_exit_current_exam)
                playSound()
                parameter(
                    "positive_button_text",
                    R.string.KEY_OK
                )
            },
            dialogStepListener = {}
        )
    }

    private fun dispatchDeviceNotConnected() {
        val dialogBuilder = DialogUrlBuilder("tyto://general/status") {
            title(R.string.TYTO_DEVICE_DISCONNECTED)
            playSound()
            parameter(
                "positive_button_text",
                R.string.KEY_CANCEL
            )
        }
        // The pair button is added to the built dialog only outside kiosk mode, so in kiosk mode
        // the user can only dismiss it.
        if (!storageHelper.getIsKioskMode()) {
            dialogBuilder.parameter(
                "negative_button_text",
                R.string.DIALOG_PAIR
            )
        }
        dialogRegistry.show(
            dialogUrlBuilder = dialogBuilder,
            dialogStepListener = { action ->
                if (action == DialogStepAction.NEGATIVE) {
                    // Negative is the pair button here, so choosing it opens the device pairing
                    // screen.
                    dispatcher.dispatchUrl("tyto://device_pair")
                }
            }
        )
    }

}
