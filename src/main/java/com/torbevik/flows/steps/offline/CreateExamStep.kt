/*
 * Picks or creates the exam that an offline visit records into, stores it in the flow model and
 * advances. On entry, a selected patient leads to createExam. It then either reuses a smart
 * checkup exam, discards the flow when a connected device already reports an exam during sync, or
 * asks ExamManager for a new exam asynchronously. On failure it shows an error dialog that steps
 * back. cleanUp deletes the model's exam unless that exam was reused.
 */
package com.torbevik.flows.steps.offline

import com.torbevik.R
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.exam.addExamObject
import com.torbevik.domain.exam.getExamObject
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.ObjectCreationSource
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.getStackTraceStringFromThrowable
import com.torbevik.utils.isValidTytoServerId

import java.util.Date

import javax.inject.Inject

open class CreateExamStep : DispatchStep() {

  @Inject
  lateinit var deviceManager: DeviceManager

  @Inject
  lateinit var examManager: ExamManager

  @Inject
  lateinit var dialogRegistry: DialogStepRegistry

  @Inject
  lateinit var dispatcher: IActionDispatcher

  /**
   * This is set only on the smart checkup reuse path, and cleanUp reads it to spare that exam from
   * deletion. Nothing here sets it back to false.
   */
  private var reusedExistingExam = false

  override fun onEnter(flowDirection: FlowDirection) {
    super.onEnter(flowDirection)
    //only proceed to create exam if exact patient selected (and not -1)
    if ((model.get("patient_id") as Int? ?: -1) != -1) {
      createExam()
    } else {
      onNext()
    }
  }

  open fun createExam() {
    val patientId = model.get("patient_id") as Int? ?: -1

    /* In a smart checkup flow, reuse the exam already in the model if it has a valid server id. */
    if (model.get("FlowModelConsts_IS_SMART_CHECKUP_FLOW", false)) {
      val existingExam = model.getExamObject()
      // Reuse needs an exam already in the model whose server id passes isValidTytoServerId.
      // Otherwise control falls through to the sync check and normal creation.
      if (existingExam != null && existingExam.serverId.isValidTytoServerId()) {
        TytoLogger.i(TytoModule.TytoModuleOfflineVisit, "Reuse existing smart checkup exam examId=${existingExam.serverId}")
        reusedExistingExam = true
        updateExamCreated(existingExam, patientId)
        return
      }
    }

    //When syncing the device into an offline exam, discard this flow if the device already reports an exam
    if (deviceManager.isDeviceConnected && modelSafe?.get("FlowModelConsts_SYNC_TD_TO_OFFLINE_EXAM", false) == true) {
      val lastCheckupStatus = deviceManager.lastCheckupStatus
      if (lastCheckupStatus != null && lastCheckupStatus.examId.isValidTytoServerId()) {
        TytoLogger.i(TytoModule.TytoModuleOfflineVisit, "Discard offline flow, another exam on device - ${lastCheckupStatus.examId}")
        onDiscard()
        return
      }
    }
    TytoLogger.i(TytoModule.TytoModuleOfflineVisit, "Create new exam")

    // This is null when the model holds no conversation id, and it is passed to createExam
    // unchanged.
    val conversationId = model.get("FlowModelConsts_SMART_INTAKE_CONVERSATION_ID") as String?
    addDisposable(
      examManager.createExam(patientId, conversationId = conversationId)
        .subscribe({
          updateExamCreated(it, patientId)
        }, {
          showCreateExamApiError(it)
        })
    )
  }

  override fun cleanUp(model: FlowModel) {
    super.cleanUp(model)
    //dont delete if smart checkup and reused existing exam
    if (model.get("FlowModelConsts_IS_SMART_CHECKUP_FLOW", false) && reusedExistingExam) {
      return
    }
    //delete exam that was created but no data was recorded
    val exam = modelSafe?.getExamObject()
    if (exam != null) {
      addDisposable(
        examManager.deleteExam(exam.serverId, false)
          .subscribe({}, {
            TytoLogger.e(TytoModule.TytoModuleExams, "CreateExamStep.kt cleanUp() failed! ${getStackTraceStringFromThrowable(it)}")
          })
      )
    }
  }

  fun showCreateExamApiError(throwable: Throwable) {
    TytoLogger.e(TytoModule.TytoModuleExams, "CreateExamStep.kt failed! ${getStackTraceStringFromThrowable(throwable)}")
    dialogRegistry.show(
      DialogUrlBuilder("tyto://general/status") {
        title(R.string.KEY_ERROR)
        message(R.string.EXAM_CLINICIANS_PLEASE_TRY_AGAIN_LATER)
        parameter("positive_button_text", R.string.KEY_OK.toString())
        priority("3")
      }) {
      // The dialog's callback moves the flow back rather than forward, so the flow does not
      // advance after a failed creation.
      onBack()
    }
  }

  fun updateExamCreated(exam: Exam, patientId: Int) {
    // These fields are overwritten on reused exams too. For example, a reused smart checkup exam
    // gets a fresh startDate and isOnline set to false.
    exam.apply {
      startDate = Date()
      isOnline = false
      creationSource = ObjectCreationSource.Mobile
      this.patientId = patientId
    }
    // The exam is stored before onNext, so cleanUp's getExamObject can find it later.
    this.model.addExamObject(exam)
    onNext()
  }

}
