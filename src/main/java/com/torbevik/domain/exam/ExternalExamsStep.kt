/*
 * A navigation step that opens a screen whose path is stored in the model, defaulting to the
 * external exams home. On saveModel it attaches externalExamData to the current exam. Attachments
 * enter the model when the upload subscribes. Any returned attachment with OCR text has that text
 * sent back as an algo result. Upload and send failures are only logged.
 */
package com.torbevik.domain.exam

import com.torbevik.data.api.exam.model.SendAttachmentAlgoResultsPayload
import com.torbevik.domain.models.ExternalExamData
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.utils.extractVersionNameFromString

import javax.inject.Inject

open class ExternalExamsStep : DispatchNavigationStep() {
    @Inject
    lateinit var examManager: ExamManager

    @Inject
    lateinit var settingsManager: SettingsManager

    /**
     * Stays empty unless set from outside; when it is empty, saveModel returns before any upload.
     */
    var externalExamData: List<ExternalExamData> = emptyList()

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        val path: String = model.get("FlowModelConsts_EXTERNAL_EXAM_OPEN_URL",
                "tyto://external_exam_home")
        dispatchScreen(path)
    }

    fun backToExternalExamsHome() {
        dispatchScreen("tyto://external_exam_home")
    }

    fun uploadMedicalDocuments(): Boolean =
            settingsManager.getUserPrivileges().enableUploadMedicalDocuments

    /**
     * Null when modelSafe is null or no rank is stored.
     */
    fun getHighestBloodPressureRank(): Int? = modelSafe?.get("HIGHEST_BP_RANK")

    /**
     * Both early returns, for no current exam or no external data, also skip super.saveModel.
     */
    override fun saveModel(model: FlowModel) {
        val currentExam = model.getExamObject() ?: return

        if (externalExamData.isEmpty()) {
            return
        }

        // addAttachment yields a pair: the attachments to record locally and the request stream.
        // The exam count and model list are updated in doOnSubscribe, so they change as soon as
        // the request starts, not when it succeeds.
        examManager.addAttachment(externalExamData, currentExam)
                .also {
                    val attachments = it.first
                    val doOnSubscribeSingle = it.second.doOnSubscribe {
                        if (!attachments.isNullOrEmpty()) {
                            currentExam.attachmentsCount += attachments.size
                            model.addAttachments(attachments)
                        }
                    }

                    // The request starts here; super.saveModel below runs without waiting for it.
                    doOnSubscribeSingle.subscribe({ attachments ->
                        // Attachments with OCR results also report them as algo results
                        attachments.forEach { attachment ->
                            if (attachment.ocrResults?.isNotEmpty() == true) {
                                val resultsPayload = SendAttachmentAlgoResultsPayload(
                                        value = attachment.ocrResults ?: "",
                                        algorithmName = "OCR",
                                        algorithmVersion = extractVersionNameFromString("8.4.0.12354"),
                                        product = "OCR"
                                )
                                // Each OCR result is sent on its own; a failed send is only logged
                                // and does not affect the others.
                                examManager.sendAttachmentAlgoResults(attachment.attachmentId, resultsPayload).subscribe({
                                    TytoLogger.i(TytoModule.TytoModuleGeneral, "ExternalExamsStep::saveModel sendAttachmentAlgoResults Success")
                                }, {
                                    TytoLogger.i(TytoModule.TytoModuleGeneral, "ExternalExamsStep::saveModel sendAttachmentAlgoResults fail " + it.message)
                                })
                            }
                        }
                        TytoLogger.i(TytoModule.TytoModuleGeneral, "ExternalExamsFlowController::addExternalExamDataToExam -> saveModel Success")
                    }, {
                        TytoLogger.i(TytoModule.TytoModuleGeneral, "ExternalExamsFlowController::addExternalExamDataToExam -> saveModel fail")
                    })
                }
        super.saveModel(model)
    }
}
