/*
 * Lets the user assign an unidentified exam to a patient. Entering reads the exam id from the flow
 * model and either discards the step or dispatches the assign screen. Continuing adds an Exam with
 * that server id to the model. The other methods read model values, start a nested
 * patient-creation flow, or remove an exam from the shared unidentified list.
 */
package com.torbevik.flows.steps.unidentified_exams

import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.exam.addExamObject
import com.torbevik.domain.models.Exam
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.ui.registration.IRegistrationFlowManager
import javax.inject.Inject

/**
 * Shows the patient assignment screen for the unidentified exam whose id is in the flow model.
 * Discards itself when no exam id is present.
 */
class AssignUnidentifiedExamToPatientStep : DispatchNavigationStep() {

    /**
     * A value of -1 means no exam id. onNext builds the Exam from this field, so it only holds a
     * real id after onEnter has read it.
     */
    private var examId = -1

    @Inject
    lateinit var examManager: ExamManager

    @Inject
    lateinit var registrationFlowManager: IRegistrationFlowManager

    @Inject
    lateinit var unidentifiedExamsManager: UnidentifiedExamsManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // A null model and a missing key both fall back to -1.
        examId = modelSafe?.get("UNIDENTIFIED_EXAM_ID") as Int? ?: -1
        if (examId == -1) {
            onDiscard()
            return
        }
        dispatchUi("tyto://exam", "ASSIGN_PATIENT_SCREEN")
    }

    fun getUnidentifiedPatientNumber(): Int? {
        return modelSafe?.get("UNIDENTIFIED_PATIENT_NUMBER") as Int?
    }

    fun getExamId(): Int? {
        return modelSafe?.get("UNIDENTIFIED_EXAM_ID") as Int?
    }

    override fun onNext() {
        // The exam object is added before super.onNext(), so it is already in the model when the
        // flow moves on.
        modelSafe?.addExamObject(Exam(serverId = examId))
        super.onNext()
    }

    fun startAddPatientFlow() {
        // However the patient-creation flow ends, the assign screen is dispatched again
        // afterwards.
        registrationFlowManager.startCreateNewPatientFlow { _, _ ->
            dispatchUi("tyto://exam", "ASSIGN_PATIENT_SCREEN")
        }
    }

    /**
     * This uses the passed id, not the examId field, which shadows it here.
     */
    fun onPatientAssigned(examId: Int) {
        unidentifiedExamsManager.removeUnidentifiedExam(examId)
    }
}
