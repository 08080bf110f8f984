/*
 * Holds the flow at this step until no earlier step is marked as still processing in the flow
 * model, polling every 500 ms while a wait dialog is shown. Each poll first reads the failed-step
 * map. A failed video-upload step with a usable patient id and a stored video path opens a dialog
 * that offers to continue without the video or retry the upload, and polling stops until the user
 * picks. After 60 polls it offers to continue anyway or keep waiting. waitCycles is reset on entry
 * and on every user choice, so each choice starts a fresh count.
 */
package com.torbevik.flows.steps

import android.os.Handler
import android.os.Looper

import com.torbevik.R
import com.torbevik.domain.exam.ExamManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.feature.setStepFinishedProcessing
import com.torbevik.flows.feature.setStepFinishedProcessingWithError
import com.torbevik.flows.feature.setStepFinishedProcessingWithErrorHandled
import com.torbevik.flows.feature.setStepIsProcessing
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.hideDialog
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.isNotValidTytoServerId

import javax.inject.Inject

class ValidateAllPreviousStepsFinishedDataProcessingStep : DispatchStep() {

    @Inject
    lateinit var examManager: ExamManager

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var dispatcher: IActionDispatcher

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Counts polls since the last reset and is compared against MAX_WAIT_CYCLES in
     * showProcessingDialog.
     */
    private var waitCycles = 0

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        waitCycles = 0
        checkIfFlowCanProceed()
    }

    private fun checkIfFlowCanProceed() {
        // A missing map is read as empty, so no step counts as failed.
        val stepFailedMap = (
            model["FlowModelConsts_STEP_PROCESSING_FAILED_MAP"]
                as Map<String, Boolean>?
                ) ?: emptyMap()

        for ((key, value) in stepFailedMap) {
            // Only entries flagged true count as failed, and of those only the video-upload key is
            // acted on here.
            if (!value) continue
            // When the upload dialog is shown, return so no poll is scheduled until the user
            // answers; when it is not shown, the loop goes on to the processing check.
            if (key == "REVIEW_AND_UPLOAD_VIDEO_STEP" &&
                showFailedToUploadAttachmentsStep()
            ) {
                return
            }
        }

        val stepProcessingMap = (
            model["FlowModelConsts_STEP_IN_ACTIVE_PROCESSING_MAP"]
                as Map<String, Boolean>?
                ) ?: emptyMap()

        // all() is true on an empty map, so if no step ever registered processing, the step
        // completes immediately.
        if (stepProcessingMap.all { (_, value) -> !value }) {
            completeStep()
        } else {
            showProcessingDialog()
        }
    }

    private fun showProcessingDialog() {
        // The first call sets the count to 1, so the 60th call hits the limit after 59 delayed
        // polls, about 29.5 seconds.
        waitCycles++

        if (waitCycles >= MAX_WAIT_CYCLES) {
            showFailedToCompleteStep()
            return
        }

        val builder = DialogUrlBuilder("tyto://general/detailed") {
            val urlBuilder = this
            urlBuilder.message(R.string.WAIT_LOADING)
            urlBuilder.parameter("should_update", "true")
        }

        dispatcher.dispatchUrl(builder.prepare())

        // Poll again until no step is still processing
        handler.postDelayed({ checkIfFlowCanProceed() }, 500L)
    }

    private fun completeStep() {
        waitCycles = 0
        // Hides the wait dialog by the same URL it was dispatched with, so it does not stay over
        // the next step.
        hideDialog(dispatcher, "tyto://general/detailed")
        onNext()
    }

    private fun showFailedToUploadAttachmentsStep(): Boolean {
        val generalImpressionVideoPath = model["FlowModelConsts_GENERAL_IMPRESSION_VIDEO_PATH"] as String? ?: ""
        // A missing patient id defaults to -1 and a missing path to empty; the dialog is shown
        // only when the id passes the isNotValidTytoServerId check and the path is non-empty.
        val patientId = model["patient_id"] as Int? ?: -1

        return if (!patientId.isNotValidTytoServerId() && generalImpressionVideoPath.isNotEmpty()) {
            val builder = DialogUrlBuilder("tyto://general/status") {
            val urlBuilder = this
                urlBuilder.title(R.string.failed_to_upload_general_impression_video)
                urlBuilder.parameter("positive_button_text", R.string.INT_VISIT_IMPRESION_VID_FAIL_POSITIVE_BUTTON_TXT.toString())
                urlBuilder.parameter("negative_button_text", R.string.INT_VISIT_IMPRESION_VID_FAIL_NEGATIVE_BUTTON_TXT.toString())
                urlBuilder.priority("3")
            }

            // A positive action continues without the video; any other action retries the upload.
            dialogRegistry.show(builder) { action ->
                if (action == DialogStepAction.POSITIVE) {
                    continueWithoutGeneralImpression()
                } else {
                    retryUploadGeneralImpression()
                }
            }
            true
        } else {
            // Without a dialog, the failure is marked as handled and false lets
            // checkIfFlowCanProceed carry on.
            model.setStepFinishedProcessingWithErrorHandled("REVIEW_AND_UPLOAD_VIDEO_STEP")
            false
        }
    }

    private fun showFailedToCompleteStep() {
        val builder = DialogUrlBuilder("tyto://general/status") {
            val urlBuilder = this
            urlBuilder.title(R.string.failed_to_complete_update)
            urlBuilder.parameter("positive_button_text", R.string.EXAM_IMPRESSION_VID_FAIL_POSITIVE_BUTTON_TXT.toString())
            urlBuilder.parameter("negative_button_text", R.string.EXAM_IMPRESSION_VID_FAIL_NEGATIVE_BUTTON_TXT.toString())
            urlBuilder.priority("3")
        }

        // Positive moves on without waiting further; any other action resets the count and resumes
        // polling.
        dialogRegistry.show(builder) { action ->
            if (action == DialogStepAction.POSITIVE) {
                continueSelected()
            } else {
                keepWaitingSelected()
            }
        }
    }

    private fun keepWaitingSelected() {
        waitCycles = 0
        checkIfFlowCanProceed()
    }

    private fun continueSelected() {
        waitCycles = 0
        onNext()
    }

    private fun retryUploadGeneralImpression() {
        // The same patient and path conditions as the dialog are checked again; if they fail, the
        // flow continues without the video.
        model.setStepFinishedProcessingWithErrorHandled("REVIEW_AND_UPLOAD_VIDEO_STEP")

        val generalImpressionVideoPath = model["FlowModelConsts_GENERAL_IMPRESSION_VIDEO_PATH"] as String? ?: ""
        val patientId = model["patient_id"] as Int? ?: -1

        if (!patientId.isNotValidTytoServerId() && generalImpressionVideoPath.isNotEmpty()) {
            TytoLogger.d(TytoModule.TytoModuleOnlineVisit,
                "ValidateAllPreviousStepsFinishedDataProcessingStep::retryUploadGeneralImpression")

            waitCycles = 0
            // Marking the step as processing before checkIfFlowCanProceed makes that poll see
            // active work and show the wait dialog instead of completing.
            model.setStepIsProcessing("REVIEW_AND_UPLOAD_VIDEO_STEP")

            checkIfFlowCanProceed()

            examManager.uploadGeneralImpressionVideoForPatient(generalImpressionVideoPath, model)
                .subscribe(
                    {
                        TytoLogger.d(TytoModule.TytoModuleOnlineVisit,
                            "ValidateAllPreviousStepsFinishedDataProcessingStep::retryUploadGeneralImpression pass")
                        model.setStepFinishedProcessing("REVIEW_AND_UPLOAD_VIDEO_STEP")
                    },
                    {
                        TytoLogger.d(TytoModule.TytoModuleOnlineVisit,
                            "ValidateAllPreviousStepsFinishedDataProcessingStep::retryUploadGeneralImpression fail")

                        model.setStepFinishedProcessingWithError("REVIEW_AND_UPLOAD_VIDEO_STEP")
                        // Both calls are made on failure, so the step is flagged as errored as
                        // well as finished processing.
                        model.setStepFinishedProcessing("REVIEW_AND_UPLOAD_VIDEO_STEP")
                    }
                )
        } else {
            continueWithoutGeneralImpression()
        }
    }

    private fun continueWithoutGeneralImpression() {
        // completeStep then hides the wait dialog and advances the flow.
        model.setStepFinishedProcessingWithErrorHandled("REVIEW_AND_UPLOAD_VIDEO_STEP")
        completeStep()
    }

    companion object {
        /**
         * At 500 ms per poll this is about 30 seconds of waiting.
         */
        private const val MAX_WAIT_CYCLES = 60
    }
}
