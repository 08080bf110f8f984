/*
 * Runs a flow step in which a non-professional user picks which of a patient's past exams to
 * share. On entry it either passes straight through, shows the choose-exams screen from the
 * history it already holds, or first fetches the history behind a progress indicator.
 * refreshHistory merges pending and fetched exams into examHistory. saveExams writes the chosen
 * ids into the flow model, and validateSelectedExams drops chosen ids that are no longer in that
 * history. viewExam loads one exam with its attachments, runs a nested preview flow, then
 * refreshes the history and shows the screen again.
 */
package com.torbevik.flows.steps.choose_exams

import com.torbevik.data.api.exam.model.PendingExam
import com.torbevik.domain.checkup.CheckupManager
import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.exam.addAttachments
import com.torbevik.domain.exam.addExamObject
import com.torbevik.domain.models.UploadStatus
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.settings.SettingsController
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.flows.core.step.savedStateDelegate
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.feature.addAndReport
import com.torbevik.flows.feature.addResendExams
import com.torbevik.flows.feature.getExamIds
import com.torbevik.flows.steps.choose_exams.ChooseShareExamsExt.addShareExamsId
import com.torbevik.flows.steps.choose_exams.ChooseShareExamsExt.clearShareExamsIds
import com.torbevik.flows.steps.choose_exams.ChooseShareExamsExt.getShareExamsIds
import com.torbevik.flows.steps.choose_exams.ChooseShareExamsExt.removeShareExamsId
import com.torbevik.flows.steps.choose_exams.ChooseShareExamsExt.setShareExamsIds
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.exam.choose_exams.ChooseExamCellModel
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler

import io.reactivex.Single

import javax.inject.Inject

/**
 * When isResendExams is true, saveExams also records the selected ids as resend exams in the flow
 * model.
 */
class ChooseShareExamsStep(private val isResendExams: Boolean = false) : DispatchNavigationStep() {

    /**
     * Serialized with the flow under "patient_id"; while it is null, -1 is passed to the managers
     * instead.
     */
    @FlowSerialize(key = "patient_id")
    private var patientId: Int? = null

    @Inject
    lateinit var patientManager: PatientManager

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var checkupManager: CheckupManager

    @Inject
    lateinit var examManager: ExamManager

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    /**
     * Only refreshHistory assigns this; onEnter treats a non-empty value as already loaded and
     * skips the fetch.
     */
    var examHistory: List<ChooseExamCellModel>? by savedStateDelegate(
        ChooseShareExamsStep::class.java.simpleName + "_examHistory"
    )
        private set

    /**
     * Only ever grows: each refresh adds the pending exams it receives, and as a set it collapses
     * entries that compare equal.
     */
    val pendingExams: MutableSet<PendingExam> = mutableSetOf()

    override fun onEnter(
        flowDirection: FlowDirection
    ) {
        super.onEnter(flowDirection)
        // Professional users never see this screen; the step moves on in the current direction.
        if (settingsController.isProfUser) {
            navigateAccordingToFlowDirection(flowDirection)
            return
        }
        // History is already loaded, so the screen is shown without a fetch.
        if (examHistory?.isNotEmpty() == true) {
            dispatchUi(
                "tyto://exam",
                "CHOOSE_SHARE_EXAMS_SCREEN"
            )
            return
        }
        dispatchUtilHandler.showProgress()
        addDisposable(
            refreshHistory().subscribe({
                dispatchUtilHandler.hideProgress()
                // Selections that are not in the freshly loaded history are pruned before the
                // screen shows; an empty history means there is nothing to choose, so the step is
                // skipped.
                if (examHistory?.isNotEmpty() == true) {
                    validateSelectedExams()
                    dispatchUi(
                        "tyto://exam",
                        "CHOOSE_SHARE_EXAMS_SCREEN"
                    )
                } else {
                    navigateAccordingToFlowDirection(flowDirection)
                }
            }, { e ->
                dispatchUtilHandler.hideProgress()
                // A failed fetch also skips the step instead of stopping the flow.
                navigateAccordingToFlowDirection(flowDirection)
                TytoLogger.e(
                    TytoModule.TytoModuleOnlineVisit,
                    "ChooseShareExamsStep - getHistory failed error:${e?.message}"
                )
            })
        )
    }

    override fun releaseModel(model: FlowModel) {
        super.releaseModel(model)
        // Clears the share selection so it does not carry over into later use of the model.
        model.clearShareExamsIds()
    }

    /**
     * Saving an empty list clears the selection before the flow advances.
     */
    fun skipRecentExams() {
        saveExams(listOf())
        onNext()
    }

    /**
     * Replaces the whole selection rather than adding to it; for example, cells with ids 3, 3 and
     * 5 store {3, 5}. Without a model nothing is saved.
     */
    fun saveExams(exams: List<ChooseExamCellModel>) {
        val selectedIds = exams.map { it.examId }.toSet()
        val flowModel = modelSafe ?: return
        flowModel.setShareExamsIds(selectedIds)

        if (isResendExams) {
            flowModel.addResendExams(selectedIds.toList())
        }

        validateSelectedExams()
    }

    fun refreshHistory(): Single<Unit> {
        // Exam ids already held in the flow model are passed along to the history query.
        val selectedExamIds = modelSafe?.getExamIds()?.toSet() ?: setOf()

        return examManager.getPatientExamModelsHistoryForShare(patientId ?: -1, selectedExamIds)
            .map {
                // In the result, first holds the fetched exams and second the pending exams.
                pendingExams.addAll(it.second)

                // Pending exams that already appear in the fetched history are not listed twice
                val examHistory = pendingExams.filterNot { pendingExam ->
                    it.first.any { it.deviceExamIdentifier == pendingExam.examIdentifier }
                }

                val dateFormat = settingsController.dateFormat
                val timeFormat = settingsController.timeFormat
                // Pending cells come first, then fetched ones. For example, pending exams with
                // identifiers "a" and "b" plus one fetched exam whose deviceExamIdentifier is "a"
                // give [cell for "b", cell for the fetched exam].
                examHistory.map { exam ->
                    ChooseExamCellModel.fromPendingExam(
                        exam,
                        dateFormat,
                        timeFormat
                    )
                }.plus(it.first.map { exam ->
                    ChooseExamCellModel.fromExam(
                        exam,
                        dateFormat,
                        timeFormat
                    )
                }).let { history ->
                    this.examHistory = history
                }
            }
    }

    fun getPatientName(): String {
        val patient = patientManager.getPatient(patientId ?: -1)
        val firstName = patient?.firstName
        // Uses the first name unless it is null or empty, then the last name, then "". For
        // example, first name "" and last name "Berg" gives "Berg".
        return (if (firstName.isNullOrEmpty()) patient?.lastName else firstName) ?: ""
    }

    /**
     * True while any listed exam is still pending or any attachment upload has not reached
     * Finished.
     */
    fun shouldRefreshExams(): Boolean {
        return examHistory?.any { it.isPending } == true || (checkupManager.getAttachmentsUploadStates()
                .any { it.uploadStatus != UploadStatus.Finished })
    }

    /**
     * Removes selected ids that have no cell in the current history; with no history loaded, every
     * selected id is removed.
     */
    private fun validateSelectedExams() {
        val flowModel = modelSafe
        val selectedExamIds = flowModel?.getShareExamsIds() ?: emptySet()
        val history = examHistory ?: emptyList()
        selectedExamIds.forEach { examId ->
            if (history.none { it.examId == examId }) {
                flowModel?.removeShareExamsId(examId)
            }
        }
    }

    fun pendingExamsSize() = pendingExams.size

    fun getCurrentlySelectedExamIds(): Set<Int> {
        return model.getShareExamsIds()
    }

    /**
     * The preview runs on a new FlowModelImpl that holds only the patient id, the exam and its
     * attachments, so it leaves this step's model alone. The attachments are requested only after
     * the exam arrives.
     */
    fun viewExam(examId: Int) {
        val flowModel = FlowModelImpl()
        flowModel.addAndReport("patient_id", this.patientId)

        dispatchUtilHandler.showProgress()
        addDisposable(
            examManager.getExam(examId).subscribe({ exam ->
                flowModel.addExamObject(exam)
                addDisposable(
                    examManager.getExamAttachments(exam).subscribe({ attachments ->
                        dispatchUtilHandler.hideProgress()
                        flowModel.addAttachments(attachments)
                        flowBuilder {
                            step {
                                ChooseShareExamsAttachmentsPreviewStep()
                            }
                        }.runFlow(
                            flowModel,
                            uiContext,
                            { _, reason ->
                                dispatchUtilHandler.showProgress()
                                addDisposable(refreshHistory().subscribe({
                                    dispatchUtilHandler.hideProgress()
                                    // Only a completed preview adds the exam to the selection. The
                                    // history is refreshed first, so the check that follows keeps
                                    // the id only if the exam is in the new history.
                                    if (reason == FlowEndReason.COMPLETED) {
                                        modelSafe?.addShareExamsId(examId)
                                    }
                                    validateSelectedExams()
                                    dispatchUi(
                                        "tyto://exam",
                                        "CHOOSE_SHARE_EXAMS_SCREEN"
                                    )
                                }, { e ->
                                    TytoLogger.e(
                                        TytoModule.TytoModuleOnlineVisit,
                                        "ChooseShareExamsStep - getHistory failed error:${e?.message}"
                                    )
                                    // If the refresh fails, the screen is shown again with the
                                    // history it already had.
                                    dispatchUtilHandler.hideProgress()
                                    dispatchUi(
                                        "tyto://exam",
                                        "CHOOSE_SHARE_EXAMS_SCREEN"
                                    )
                                }))
                            })
                    }, { e ->
                        TytoLogger.e(
                            TytoModule.TytoModuleOnlineVisit,
                            "ChooseShareExamsStep - getExamAttachments failed error:${e?.message}"
                        )
                        // The attachments could not be loaded, so the preview is not started and
                        // the screen is shown again.
                        dispatchUtilHandler.hideProgress()
                        dispatchUi(
                            "tyto://exam",
                            "CHOOSE_SHARE_EXAMS_SCREEN"
                        )
                    })
                )
            }, { e ->
                TytoLogger.e(
                    TytoModule.TytoModuleOnlineVisit,
                    "ChooseShareExamsStep - getExam failed error:${e?.message}"
                )
                // The exam could not be loaded, so the progress indicator is hidden and the screen
                // is shown again.
                dispatchUtilHandler.hideProgress()
                dispatchUi(
                    "tyto://exam",
                    "CHOOSE_SHARE_EXAMS_SCREEN"
                )
            })
        )
    }
}
