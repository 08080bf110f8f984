/*
 * Decides on entry whether to show the how-to onboarding wizard, otherwise passing through in the
 * flow's direction. It proceeds only when the how-to wizard is enabled, orientation onboarding is
 * off, the training counter is zero or missing, and the show-video flag is set. Once shown, it
 * clears that flag so later entries pass through, marks the video screen as showing and sets
 * finish_url. It then records the training with the academy repository and opens the wizard when
 * that call ends, whether it succeeds or fails. In parallel it marks the online and offline
 * tutorial videos as seen.
 */
package com.torbevik.flows.steps.wizard

import com.google.gson.Gson
import com.torbevik.data.repository.academy.AcademyRepository
import com.torbevik.data.repository.academy.AcademyTrainingPayload
import com.torbevik.domain.training.TrainingFlowManager
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.ui.device.CheckupType
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.wizard.core.ui.WizardStep
import javax.inject.Inject

/** This step holds the logic needed to decide whether to show the HowToDo Onboarding Wizard. */
class FirstTimeUseHowToDoOnboardingStep : WizardStep() {
  override val wizardKey: WizardKey = WizardKey.FIRST_TIME_USE_HOW_TO

  @Inject lateinit var userManager: UserManager

  @Inject lateinit var trainingFlowManager: TrainingFlowManager

  @Inject lateinit var academyRepository: AcademyRepository

  override fun onEnter(flowDirection: FlowDirection) {
    super.onEnter(flowDirection)

    val userParams = settingsManager.getUserParams()

    // The wizard is only shown when the how-to wizard is enabled and orientation onboarding is
    // off. Otherwise the step passes straight through in the flow's direction.
    if (userParams.enableHowToWizard && !userParams.enableOnboardingOrientation) {
      val wizardTraining = settingsManager.getTrainings().find {
        it.code == FIRST_TIME_USE_HOW_TO_DO_ONBOARDING_WIZARD_TRAINING_CODE
      }
      // A training missing from settings counts as 0, meaning the wizard has not been completed
      // yet.
      val counter = wizardTraining?.counter ?: 0

      if (counter > 0) {
        navigateAccordingToFlowDirection(flowDirection)
        return
      }

      if (settingsManager.isShowHowToDoOnboardingVideo()) {
        dispatcher.showProgress()
        // Cleared before the async update, so re-entering while the request is pending passes
        // through.
        settingsManager.setShowHowToDoOnboardingVideo(false)
        settingsManager.setHowToDoOnboardingVideoScreenIsShowing(true)
        modelSafe?.add("finish_url", "tyto://main")

        val trainingPayload =
          Gson().toJson(AcademyTrainingPayload(FIRST_TIME_USE_HOW_TO_DO_ONBOARDING_WIZARD_TRAINING_CODE))

        addDisposable(
          academyRepository
            .updateAcademyTrainingState(trainingPayload)
            .subscribe({ onCompleteUpdating() }) { onCompleteUpdating() },
        )

        // Runs right away without waiting for the training update to finish.
        disableOnlineAndOfflineTutorialVideos()

      } else navigateAccordingToFlowDirection(flowDirection)
    } else {
      navigateAccordingToFlowDirection(flowDirection)
    }
  }

  private fun onCompleteUpdating() {
    dispatcher.hideProgress()
    showWizard("tyto://wizard?wizard_type=first_time_use_how_to")
  }

  private fun disableOnlineAndOfflineTutorialVideos() {
    // Errors are swallowed by the empty handlers, so the wizard proceeds whether or not these
    // updates succeed.
    addDisposable(
      userManager.updateSeenVideo("patient_online_visit", true).subscribe({}, {}),
    )

    // The offline video is updated only when settings map CheckupType.OFF to a video type.
    settingsManager.getVideoTypeByCheckupType(CheckupType.OFF)?.let { offlineVideo ->
      addDisposable(
        userManager.updateSeenVideoByVideoType(offlineVideo, true).subscribe({}, {}),
      )
    }
  }
}
