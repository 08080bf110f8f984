/*
 * Abstract base for the academy tutorial step. It extends DispatchNavigationStep with everything a
 * UI reads and drives: progress lists, the current step and substep with their positions, a
 * default patient, substep navigation, video progress and help reporting, and handlers for the
 * continue, skip, exit and active-exam dialogs. It also declares listener registrations for
 * checkup status, algorithm data and connectivity. The class holds no state or logic itself, so
 * subclasses supply all of it.
 */
package com.torbevik.flows.feature.academy

import com.torbevik.domain.models.AcademyProgressItem
import com.torbevik.domain.models.AcademyStep
import com.torbevik.domain.models.AcademyStepPositionAndCount
import com.torbevik.domain.models.AcademySubStep
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.TdNetworkMode
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.ui.device.AlgoData
import com.torbevik.ui.device.CheckupData
import com.torbevik.ui.device.CheckupViewType
import com.torbevik.ui.device.DeviceExamState

abstract class AcademyStepController : DispatchNavigationStep() {
    abstract val academyProgress: List<AcademyProgressItem>
    /**
     * A separate list from academyProgress, meant for the splash screen.
     */
    abstract val academyProgressForSplash: List<AcademyProgressItem>
    abstract val academyStep: AcademyStep?
    abstract val academySubStep: AcademySubStep?
    abstract val stepPosition: AcademyStepPositionAndCount
    abstract val substepPosition: AcademyStepPositionAndCount
    abstract val defaultPatient: Patient?
    abstract fun tryLockDevice(lock: Boolean)
    abstract fun moveToNextSubStep()
    abstract fun moveToPreviousSubStep()
    abstract fun setVideoPlayingProgress(progress: Float)
    abstract fun isFirstTime(): Boolean
    abstract fun reportSeenVideoFully()
    abstract fun help(checkupType: String)
    abstract fun reportReplayAcademyTutorial(checkupType: String)
    abstract fun cancelHelp()

    abstract fun uvulaDetectionDelay(): Float
    abstract fun earDrumDetectionDelay(): Float

    abstract fun skipAcademyStep()
    abstract fun continueAcademy()
    abstract fun exitDialogComplete()

    abstract fun exitDialogExit()

    abstract fun skipDialogCancel()

    abstract fun skipDialogSkip()
    abstract fun continueDialogMaybeLater()
    abstract fun continueDialogDontSuggestAgain()
    abstract fun openAcademy()
    abstract fun openAcademySkipDialog()

    abstract fun openAcademyExitDialog()
    abstract fun discardAndExit()
    /**
     * Takes a callback so the caller can act once the exit is handled.
     */
    abstract fun exitAndContinueToOnlineVisit(callback: () -> Unit)
    abstract fun offlineExamIsActiveDialogYes()
    abstract fun onlineExamIsActiveDialogOk()
    abstract fun offlineExamIsActiveDialogNo()
    /**
     * The callback receives a view type, a string and optional checkup data on each update.
     */
    abstract fun listenToCheckupStatus(callback: (CheckupViewType, String, CheckupData?) -> Unit)
    abstract fun listenToAlgoData(callback: (AlgoData) -> Unit)
    abstract fun listenForTdConnectivityStatus(callback: (tdConnectivityStatus: TdNetworkMode) -> Unit)
    /**
     * The checkup variant of moveToNextSubStep, which also passes the device exam state.
     */
    abstract fun moveToNextSubStepFromCheckup(des: DeviceExamState)
    abstract fun moveToPreviousSubStepFromCheckup()
    abstract fun checkAcademyFlowConfiguration()
    abstract fun reportStepRepeat(stepName: String)
    abstract fun reportStepComplete(stepName: String)
}
