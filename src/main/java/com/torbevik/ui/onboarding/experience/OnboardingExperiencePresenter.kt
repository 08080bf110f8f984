/*
 * Drives the onboarding experience step by starting a device exam with the step's allowed
 * checkups, relaying checkup status updates to the view and handing back the attachment produced
 * by the last checkup record. The checkup listener and the attachment observer are each registered
 * under a fixed key, and onDestroy removes both. completeExperience sets a flag that stops further
 * exam starts and disables the back button, then ends the chat exam and completes the step.
 */
package com.torbevik.ui.onboarding.experience

import android.view.ViewGroup
import com.torbevik.domain.checkup.CheckupManager
import com.torbevik.domain.device.CheckupStatus
import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.AttachmentEntry
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.toEntry
import com.torbevik.domain.offline.convertAttachmentUploadStateToAttachment
import com.torbevik.flows.feature.onboarding.experience.BaseExperienceStep
import com.torbevik.flows.feature.onboarding.experience.FallbackExperienceStep
import com.torbevik.ui.base.DeviceStateNavigationStepPresenter
import com.torbevik.web_rtc.TytoDeviceConference
import javax.inject.Inject
import javax.inject.Named

class OnboardingExperiencePresenter :
  DeviceStateNavigationStepPresenter<OnboardingExperiencePresenter.View, BaseExperienceStep>() {

  companion object {
    private const val EXPERIENCE_CHECKUP_STATUS_LISTENER_KEY = "EXPERIENCE_CHECKUP_STATUS_LISTENER_KEY"
    private const val ATTACHMENT_STATUS_KEY = "ATTACHMENT_STATUS_KEY"
  }

  interface View : DeviceStateNavigationStepPresenter.View {
    fun getAnalyticsScreenName(): AnalyticsScreenNames
  }

  /**
   * Set only by completeExperience and never reset here; it gates startExperienceExam and
   * shouldEnableBackButton.
   */
  private var isExperienceCompleted = false
  @Inject
  lateinit var chatEngine: ChatEngine
  @Inject
  lateinit var checkupManager: CheckupManager
  @Inject
  lateinit var examManager: ExamManager

  @Inject
  @Named("device")
  lateinit var tdConference: TytoDeviceConference


  /**
   * Each attachment status update is scanned for the entry whose id equals the last checkup's
   * lastRecordId and whose fileUrl is not blank. If none matches, the observer stays registered
   * and waits for the next update.
   */
  fun fetchLastAttachmentEntry(onSuccess: (AttachmentEntry) -> Unit) {
    // The server id is turned into a string so it can be compared with each record's exam id, and
    // it is null when there is no experience exam.
    val examId = chatEngine.getExperienceExam()?.let { it.serverId.toString() }
    checkupManager.addToAttachmentStatus(
      {
        // Prefer the uploads of the experience exam, fall back to all uploads
        val filteredList = it.filter { it.recordInfo.examId == examId }
        // If no upload belongs to this exam, for example while its record is not listed yet, every
        // upload is searched instead.
        val finalList = if (filteredList.isNotEmpty()) filteredList else it
        for (attachment in finalList) {
          val attachmentEntry =
            convertAttachmentUploadStateToAttachment(attachment).toEntry()
          if (checkupManager.getLastCheckupStatus()?.lastRecordId == attachmentEntry.id  && !attachmentEntry.fileUrl.isNullOrBlank()) {
            onSuccess(attachmentEntry)
            // Unregistering after the first match stops a later update from calling onSuccess
            // again.
            checkupManager.removeAttachmentStatusObserver(ATTACHMENT_STATUS_KEY)
            break
          }
        }
      }
      ,
      ATTACHMENT_STATUS_KEY
    )
  }

  fun keepTytoDeviceActive() {
    deviceManager.setDevicePowerMode(false, false)
  }

  fun createExam(onExamCreated: (Exam) -> Unit) {
    // Does nothing while no step is attached.
    step?.createExam(onExamCreated)
  }

  fun startExperienceExam(examId: Int) {
    // After completion, repeated calls do nothing, so the exam cannot be started again.
    if (!isExperienceCompleted) {
      deviceManager.startExperienceExam(
        examId,
        step?.allowedCheckups
      )
    }
  }

  fun getConferenceViewContainer() = tdConference.viewContainer

  fun completeExperience() {
    // The flag is set first, so exam starts and the back button are blocked from this point on.
    isExperienceCompleted = true
    chatEngine.endExam()
    step?.completeExperience()
  }

  fun addCheckupStatusListener(listener: (CheckupStatus) -> Unit) {
        // The fixed key is what removeCheckupStatusListener and onDestroy use to unregister this
        // listener.
        deviceManager.addCheckupStatusListener(EXPERIENCE_CHECKUP_STATUS_LISTENER_KEY) {
            listener.invoke(it)
        }
    }

    fun removeCheckupStatusListener() {
        deviceManager.removeCheckupStatusListener(EXPERIENCE_CHECKUP_STATUS_LISTENER_KEY)
    }


  override fun shouldEnableBackButton(): Boolean {
    // The back button stays enabled only while the base class allows it and the experience is not
    // completed.
    return super.shouldEnableBackButton() && !isExperienceCompleted
  }

  override fun onDestroy() {
    super.onDestroy()
    removeCheckupStatusListener()
    // Removing both registrations keeps their callbacks from reaching the view after it is
    // destroyed.
    checkupManager.removeAttachmentStatusObserver(ATTACHMENT_STATUS_KEY)
  }

  fun reportBackPressed() {
    analyticsReporter.analyticsClick(
      AnalyticsCategoryNames.ONBOARDING_EXPERIENCE_CHAT,
      AnalyticsActionNames.EXIT,
      view?.getAnalyticsScreenName()
    )
  }
  /**
   * True only when the current step is a FallbackExperienceStep.
   */
  fun isFallbackEmma() = step is FallbackExperienceStep
}
