/*
 * Declares the academy analytics events: checkup completions and skips, video views and skips,
 * step outcomes, resume-alert choices, help-popup actions, device disconnection and sub-step
 * impressions.
 */
package com.torbevik.domain.academy.analytics

import com.torbevik.domain.models.AcademySubStep
import com.torbevik.ui.device.DeviceExamState

interface AcademyAnalyticsReporter {
    fun reportCheckup(des: DeviceExamState)

    fun reportSeenVideoFully(videoCode: String)

    /**
     * progressValue goes out unscaled; the implementation embeds it as text after
     * SEEN_PERCENTAGE_.
     */
    fun videoSkipped(videoCode: String, progressValue: Float)
    fun stepComplete(stepName: String)
    fun stepRepeat(stepName: String)
    fun academyPreCheckupCompleted(checkupType: String)
    fun callAssistantFrom(analyticsKey: String)
    fun academyCheckupSkipped(checkupType: String)
    fun continueFromResumeAcademyAlert()
    fun resumeAcademyAlertUserSelectedNo()
    fun resumeAcademyAlertUserSelectedNeverAskAgain()

    fun replayAcademyTutorial(checkupType: String)
    fun tytoDeviceDisconnected()
    fun academyCongratsWasShown()
    fun showInstructionsHelpAlertFor(examName: String)
    fun showInstructionsVideoFor(examName: String)
    fun troubleShootingFor(examName: String)
    fun stopAndCallFor(examName: String)
    fun cancelFor(examName: String)
    fun reportSubStepStepImpression(subStep: AcademySubStep)
}
