/*
 * Turns academy UI and device events into calls on a single AnalyticsEventsManager, each under
 * ACADEMY_CATEGORY_NAME. Every reporting method picks one of three calls: analyticsImpression,
 * analyticsClick, or trackInfo with a label and a screen name. Two actions are not fixed
 * constants. They are built at runtime by appending a checkup type to a generated action value and
 * wrapping it with DONT_USE_createAnalyticsAction. The class keeps no state of its own, so calls
 * are independent and may come in any order.
 */
package com.torbevik.domain.academy.analytics

import com.torbevik.domain.generated.AcademyActionNames.ACADEMY_CHECKUP_COMPLETE
import com.torbevik.domain.generated.AcademyActionNames.ACADEMY_CHECKUP_COMPLETED
import com.torbevik.domain.generated.AcademyActionNames.ACADEMY_CHECKUP_REPEAT
import com.torbevik.domain.generated.AcademyActionNames.ACADEMY_CHECKUP_SKIPPED
import com.torbevik.domain.generated.AcademyActionNames.ACADEMY_COMPLETED_SCREEN_WAS_SHOWN
import com.torbevik.domain.generated.AcademyActionNames.ACADEMY_HELP_POPUP_CANCEL_SELECTED
import com.torbevik.domain.generated.AcademyActionNames.ACADEMY_REPLAY_TUTORIAL
import com.torbevik.domain.generated.AcademyActionNames.ACADEMY_RESUMED_FROM_ALERT
import com.torbevik.domain.generated.AcademyActionNames.ACADEMY_SHOW_INSTRUCTIONS
import com.torbevik.domain.generated.AcademyActionNames.ACADEMY_SHOW_INSTRUCTIONS_VIDEO
import com.torbevik.domain.generated.AcademyActionNames.ACADEMY_STOP_AND_CALL
import com.torbevik.domain.generated.AcademyActionNames.ACADEMY_TROUBLESHOOTING
import com.torbevik.domain.generated.AcademyActionNames.ACTION_USER_SEEN_VIDEO_COMPLETE
import com.torbevik.domain.generated.AcademyActionNames.ACTION_USER_SKIPPED_VIDEO
import com.torbevik.domain.generated.AcademyActionNames.ACTION_USER_SKIPPED_VIDEO_PROGRESS
import com.torbevik.domain.generated.AcademyActionNames.CALL_ASSISTANT_FROM_CHECKUP
import com.torbevik.domain.generated.AcademyActionNames.PRE_CHECKUP_COMPLETE
import com.torbevik.domain.generated.AnalyticsActionNames.ACTION_ANALYTICS_DEVICE_DISCONNECTED
import com.torbevik.domain.generated.AnalyticsCategoryNames.ACADEMY_CATEGORY_NAME
import com.torbevik.domain.generated.AnalyticsScreenNames.ACADEMY_CONGRATS
import com.torbevik.domain.generated.AnalyticsScreenNames.ACADEMY_FEEDBACK
import com.torbevik.domain.generated.AnalyticsScreenNames.ACADEMY_HANDS_OH
import com.torbevik.domain.generated.AnalyticsScreenNames.ACADEMY_PRE_CHECKUP
import com.torbevik.domain.generated.AnalyticsScreenNames.ACADEMY_VIDEO_TUTORIAL
import com.torbevik.domain.generated.AnalyticsScreenNames.ACADEMY_WELCOME_BACK
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.domain.models.AcademySubStep
import com.torbevik.ui.device.DeviceExamState
import com.torbevik.ui.device.checkupTypeToStr

/**
 * The only field is the injected events manager, so this reporter adds no buffering or
 * de-duplication of its own.
 */
class AcademyAnalyticsReporterImpl(private val analyticsReporter: AnalyticsEventsManager) : AcademyAnalyticsReporter {
    /**
     * The action name is ACADEMY_CHECKUP_COMPLETED.value, an underscore, then checkupTypeToStr of
     * the exam's checkup type. For example, values A and B give the action A_B. It is sent as an
     * impression on the hands-on screen.
     */
    override fun reportCheckup(des: DeviceExamState) {
        analyticsReporter.analyticsImpression(
            ACADEMY_CATEGORY_NAME, DONT_USE_createAnalyticsAction(
                "${ACADEMY_CHECKUP_COMPLETED.value}_${checkupTypeToStr(des.checkupType)}"
            ), ACADEMY_HANDS_OH
        )
    }

    /**
     * The video code is the label, so each video produces a separate label under one action.
     */
    override fun reportSeenVideoFully(videoCode: String) {
        analyticsReporter.trackInfo(
            ACADEMY_CATEGORY_NAME,
            ACTION_USER_SEEN_VIDEO_COMPLETE,
            videoCode,
            ACADEMY_VIDEO_TUTORIAL
        )
    }

    override fun videoSkipped(videoCode: String, progressValue: Float) {
        // The Float is formatted with its default toString, with no rounding or scaling. For
        // example, 0.45f gives SEEN_PERCENTAGE_0.45 and 45f gives SEEN_PERCENTAGE_45.0.
        val v = "SEEN_PERCENTAGE_${progressValue}"
        // Sent with the fixed label "Click" and one extra property, keyed by the generated
        // progress name, that holds v.
        analyticsReporter.trackInfo(
            ACADEMY_CATEGORY_NAME,
            ACTION_USER_SKIPPED_VIDEO,
            "Click",
            ACADEMY_VIDEO_TUTORIAL,
            mapOf((ACTION_USER_SKIPPED_VIDEO_PROGRESS.value to v))
        )
    }

    /**
     * Uses the fixed label "Click" on the pre-checkup screen.
     */
    override fun academyPreCheckupCompleted(checkupType: String) {
        analyticsReporter.trackInfo(
            ACADEMY_CATEGORY_NAME,
            PRE_CHECKUP_COMPLETE,
            "Click",
            ACADEMY_PRE_CHECKUP
        )
    }

    /**
     * The checkup type string is passed verbatim as the label.
     */
    override fun academyCheckupSkipped(checkupType: String) {
        analyticsReporter.trackInfo(
            ACADEMY_CATEGORY_NAME, ACADEMY_CHECKUP_SKIPPED, checkupType, ACADEMY_PRE_CHECKUP
        )
    }

    /**
     * stepComplete and stepRepeat share the feedback screen and differ only in action, with the
     * step name as the label.
     */
    override fun stepComplete(stepName: String) {
        analyticsReporter.trackInfo(
            ACADEMY_CATEGORY_NAME, ACADEMY_CHECKUP_COMPLETE, stepName, ACADEMY_FEEDBACK
        )
    }

    override fun stepRepeat(stepName: String) {
        analyticsReporter.trackInfo(
            ACADEMY_CATEGORY_NAME, ACADEMY_CHECKUP_REPEAT, stepName, ACADEMY_FEEDBACK
        )
    }

    /**
     * The caller-supplied key becomes the label, which tells where the assistant call came from.
     */
    override fun callAssistantFrom(analyticsKey: String) {
        analyticsReporter.trackInfo(
            ACADEMY_CATEGORY_NAME, CALL_ASSISTANT_FROM_CHECKUP, analyticsKey, ACADEMY_HANDS_OH
        )
    }

    /**
     * A click with no label on the welcome-back screen.
     */
    override fun continueFromResumeAcademyAlert() {
        analyticsReporter.analyticsClick(
            ACADEMY_CATEGORY_NAME, ACADEMY_RESUMED_FROM_ALERT, ACADEMY_WELCOME_BACK
        )
    }

    override fun resumeAcademyAlertUserSelectedNo() {
    }

    override fun resumeAcademyAlertUserSelectedNeverAskAgain() {
    }

    /**
     * Unlike reportCheckup, the checkup type is already a String, so it is appended raw after
     * ACADEMY_REPLAY_TUTORIAL.value and an underscore, without checkupTypeToStr. It is sent as a
     * click on the pre-checkup screen.
     */
    override fun replayAcademyTutorial(checkupType: String) {
        analyticsReporter.analyticsClick(
            ACADEMY_CATEGORY_NAME,
            DONT_USE_createAnalyticsAction(
                "${ACADEMY_REPLAY_TUTORIAL.value}_${checkupType}"
            ),
            ACADEMY_PRE_CHECKUP
        )
    }

    /**
     * Uses the general analytics disconnect action rather than an academy one, but keeps it under
     * the academy category and the hands-on screen.
     */
    override fun tytoDeviceDisconnected() {
        analyticsReporter.analyticsImpression(
            ACADEMY_CATEGORY_NAME,
            ACTION_ANALYTICS_DEVICE_DISCONNECTED,
            ACADEMY_HANDS_OH
        )
    }

    /**
     * An impression on the congrats screen, with no label.
     */
    override fun academyCongratsWasShown() {
        analyticsReporter.analyticsImpression(
            ACADEMY_CATEGORY_NAME,
            ACADEMY_COMPLETED_SCREEN_WAS_SHOWN,
            ACADEMY_CONGRATS
        )
    }

    /**
     * The help-popup reporters from here through cancelFor share one shape: the exam name is the
     * label, the screen is hands-on, and only the action differs.
     */
    override fun showInstructionsHelpAlertFor(examName: String) {
        analyticsReporter.trackInfo(ACADEMY_CATEGORY_NAME, ACADEMY_SHOW_INSTRUCTIONS, examName, ACADEMY_HANDS_OH)
    }

    override fun showInstructionsVideoFor(examName: String) {
        analyticsReporter.trackInfo(ACADEMY_CATEGORY_NAME, ACADEMY_SHOW_INSTRUCTIONS_VIDEO, examName, ACADEMY_HANDS_OH)
    }

    override fun troubleShootingFor(examName: String) {
        analyticsReporter.trackInfo(ACADEMY_CATEGORY_NAME, ACADEMY_TROUBLESHOOTING, examName, ACADEMY_HANDS_OH)
    }

    override fun stopAndCallFor(examName: String) {
        analyticsReporter.trackInfo(ACADEMY_CATEGORY_NAME, ACADEMY_STOP_AND_CALL, examName, ACADEMY_HANDS_OH)
    }

    /**
     * Records dismissing the help popup, with the same exam-name label as the other popup choices.
     */
    override fun cancelFor(examName: String) {
        analyticsReporter.trackInfo(ACADEMY_CATEGORY_NAME, ACADEMY_HELP_POPUP_CANCEL_SELECTED, examName, ACADEMY_HANDS_OH)
    }

    override fun reportSubStepStepImpression(subStep: AcademySubStep) {
    }
}
