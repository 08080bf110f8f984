/*
 * Drives the academy tutorial as a step flow. It walks a list of steps, each holding substeps, and
 * dispatches one screen per substep. It keeps complete and skipped flags on each step and writes
 * them back through the academy manager after changes. onEnter registers device and checkup
 * listeners, resets the position cursors and reloads the configuration, then either resumes at the
 * first unfinished substep or shows the splash screen. moveToNextSubStep and moveToNextAcademyStep
 * advance the two cursors together, marking substeps and steps complete as they pass. The
 * listeners raise charging, disconnection and active-exam dialogs, whose answers come back in as
 * the dialog callback methods, and progress lists and counts are recomputed from the step list on
 * each read.
 */
package com.torbevik.flows.feature.academy

import android.os.Handler
import android.os.Looper
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.safeSubscribe
import com.torbevik.domain.academy.AcademyManager
import com.torbevik.domain.academy.analytics.AcademyAnalyticsReporter
import com.torbevik.domain.device.CheckupStatus
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.device.DeviceState
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.help.HelpManager
import com.torbevik.domain.models.AcademyPersistanceStep
import com.torbevik.domain.models.AcademyProgressItem
import com.torbevik.domain.models.AcademyState
import com.torbevik.domain.models.AcademyStateAcademyData
import com.torbevik.domain.models.AcademyStep
import com.torbevik.domain.models.AcademyStepPositionAndCount
import com.torbevik.domain.models.AcademySubStep
import com.torbevik.domain.models.TdNetworkMode
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleAcademy
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.device.AlgoData
import com.torbevik.ui.device.CheckupData
import com.torbevik.ui.device.CheckupViewType
import com.torbevik.ui.device.DeviceExamState
import com.torbevik.ui.device.toCheckupType
import com.torbevik.utils.isNotValidTytoServerId
import com.torbevik.utils.isValidTytoServerId
import java.util.Locale
import javax.inject.Inject

/**
 * Holds the walk state in mutable fields that the flow callbacks, the main-looper handler posts
 * and the academy manager's listeners all read and write. The position fields use -1 to mean that
 * no step or substep has been entered yet.
 */
class AcademyStepControllerImpl : AcademyStepController() {

    @Inject
    lateinit var helpManager: HelpManager

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var academyAnalyticsReporter: AcademyAnalyticsReporter

    @Inject
    lateinit var academyManager: AcademyManager

    @Inject
    lateinit var deviceManager: DeviceManager

    @Inject
    lateinit var settingsManager: SettingsManager

    /**
     * Checkup status captured when the listener raises the offline-exam alert, so that the Yes
     * handler can end that exam later. It stays null until that alert has been shown.
     */
    private var lastCheckupStatusForOffline: CheckupStatus? = null

    init {
        // Fills the @Inject fields above; it must run before any of them is touched.
        TorbeVikApplication.appComponent.step().inject(this)
    }

    /**
     * Steps loaded from the academy manager by checkAcademyFlowConfiguration. The complete and
     * skipped flags on these objects are changed in place and copied out by persistAcademyState.
     */
    private var academySteps: List<AcademyStep> = listOf()
    /**
     * State and status strings that persistAcademyState copies to the manager; both read EXIT
     * until the configuration is loaded.
     */
    private var currentAcademyState: String = "EXIT"
    private var currentAcademyStatus: String = "EXIT"

    /**
     * Index into academySteps and into the current step's substeps. A value of -1 on either means
     * none has been entered, and moveToNextSubStep relies on that to start at step 0.
     */
    private var currentStepPosition = -1
    private var currentSubStepPosition = -1
    private var currentStep: AcademyStep? = null
    private var currentSubStep: AcademySubStep? = null

    /**
     * Code of the video on screen and the last progress the UI reported. An empty code or a
     * progress of -1 means there is nothing to report as skipped, and both are reset on each
     * substep dispatch.
     */
    private var videoCode = ""
    private var videoPlayingProgress = -1f

    /**
     * Time of the last connect event in milliseconds, or -1 while disconnected; the checkup
     * listener compares against it. It starts at 0, so before any connect event the 600 ms check
     * passes.
     */
    private var connectedTime: Long = 0
    /**
     * Each flag is set when its dialog is dispatched and cleared by that dialog's handlers or by
     * initListeners. While any flag is set, the checkup listener does nothing, so the same dialog
     * is not raised again on later updates.
     */
    private var isChargingDialogDispatched = false
    private var isOnlineExamIsActiveDialogDispatched = false
    private var isOfflineExamIsActiveDialogDispatched = false

    /**
     * True from onEnter's splash dispatch until the next moveToNextSubStep. While it is set, the
     * exit dialog is bypassed and the academy is left directly.
     */
    private var isOnSplashScreen = false

    /**
     * Main-looper handler used for the delayed dialog, callback and device lock posts.
     */
    private val mainHandler = Handler(Looper.getMainLooper())


    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::onEnter()")

        initListeners()

        // Both cursors must be -1 before the branch below, because continueAcademyInner calls
        // moveToNextSubStep, which starts from step 0 only in that state.
        clearAcademyUIState()

        checkAcademyFlowConfiguration()

        // continueAcademy runs this step with that key in its model, so a resume skips the splash
        // and goes straight to the first unfinished substep.
        if (model.exists("FlowModelConsts_ACADEMY_CONTINUE_FLOW")) {
            continueAcademyInner()
            return
        }

        // When the step count is zero or less there is nothing to show, so the academy is left at
        // once.
        if (stepPosition.totalItemsCount <= 0) {
            exitAcademyWithDispatch()
            return
        }

        isOnSplashScreen = true
        dispatchScreen("tyto://academy_splash")
    }

    /**
     * Resumes only when a checkup status is known and the device is not busy with another exam;
     * otherwise a dialog is shown instead. isAcademy != true treats both false and null as not
     * academy, so any status with a valid exam id and no academy flag counts as another exam. The
     * flag in the new model makes onEnter take the resume path.
     */
    override fun continueAcademy() {
        val checkupStatus = deviceManager.lastCheckupStatus
        if (checkupStatus == null) {
            showDeviceDisconnectedDialog()
            return
        }
        if (checkupStatus.isAcademy != true && checkupStatus.examId.isValidTytoServerId())
        {
            showDeviceAlreadyOnExamDialog()
            return
        }

        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::continueAcademy()")
        val model = FlowModelImpl()
        model.add("FlowModelConsts_ACADEMY_CONTINUE_FLOW", true)
        runStep(model, FlowDirection.FORWARD) { step, action ->
            TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::openAcademy() - Finished step=$step action=$action")
        }
    }

    /**
     * Moves from the cleared cursors to the first substep of the first step that is not already
     * complete. It then asks the manager to begin the exam with empty lists, passing a callback
     * that sets academyRemindMeLaterUsed.
     */
    private fun continueAcademyInner() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::continueAcademyIner()")
        moveToNextSubStep()
        if (!isOnSplashScreen) {
            academyAnalyticsReporter.continueFromResumeAcademyAlert()
        }

        academyManager.beginExamInternal(emptyList(), emptyList(), {
            academyManager.academyRemindMeLaterUsed = true
        })
    }

    override fun onDiscard() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::onDiscard()")
        openAcademyExitDialog()
    }

    override fun onSkip() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::onSkip()")

        // Video substeps are skipped straight away. Any other type asks for confirmation through
        // the skip dialog, whose answer comes back as skipDialogSkip or skipDialogCancel.
        if (currentSubStep?.type == "SUBSTEP_VIDEO")
            skipAcademyStep()
        else
            openAcademySkipDialog()
    }

    override fun openAcademy() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::openAcademy()")

        academyManager.academyRemindMeLaterUsed = true

        // An empty model lacks the continue key, so onEnter shows the splash instead of resuming.
        runStep(FlowModelImpl(), FlowDirection.FORWARD) { step, action ->
            TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::openAcademy() - Finished step=$step action=$action")
        }
    }

    override fun checkAcademyFlowConfiguration() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::checkAcademyFlowConfiguration()")
        academySteps = academyManager.academyFlowConfiguration
        currentAcademyState = academyManager.academyStateString
        currentAcademyStatus = academyManager.academyStatus
        // An empty stored status on a first run is treated as IN_PROGRESS. Only the local copy
        // changes until persistAcademyState writes it.
        if (isFirstTime() && currentAcademyStatus.isEmpty()) {
            currentAcademyStatus = "IN_PROGRESS"
        }
    }

    override fun isFirstTime() = academyManager.getIsAcademyFirstTime()

    override fun openAcademyExitDialog() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::openAcademyExitDialog()")
        // On the splash no substep has been entered, so the academy is left without confirmation
        // and the EXIT state is stored. From a substep, the exit dialog is dispatched after a 100
        // ms delay on the main looper.
        if (isOnSplashScreen) {
            clearAcademyUIState()
            currentAcademyState = "EXIT"
            persistAcademyState()
            exitAcademyWithDispatch()
        } else {
            mainHandler.postDelayed({
                dispatchScreen("tyto://academy_exit_dialog")
            }, 100)
        }
    }

    override fun openAcademySkipDialog() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::openAcademySkipDialog()")
        dispatchScreen("tyto://academy_skip_dialog")
    }

    override fun continueDialogMaybeLater() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::continueDialogMaybeLater()")
        academyAnalyticsReporter.resumeAcademyAlertUserSelectedNo()
        academyManager.academyRemindMeLaterUsed = true
    }

    override fun continueDialogDontSuggestAgain() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::continueDialogDontSuggestAgain()")
        academyAnalyticsReporter.resumeAcademyAlertUserSelectedNeverAskAgain()
        currentAcademyState = "DISMISSED"
        currentAcademyStatus = "DISMISSED"
        persistAcademyState()
    }

    override fun exitDialogComplete() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::exitDialogComplete()")
        // Acts only on the congrats step. Clearing the cursors and advancing restarts the walk at
        // step 0, where completed steps other than congrats are passed over.
        if (currentStep?.type == "ACADEMY_STEP_CONGRATS") {
            clearAcademyUIState()
            moveToNextSubStep()
        }
    }

    override fun exitDialogExit() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::exitDialogExit()")
        // Reports a partly watched video before the cursors are cleared, then leaves and stores
        // EXIT. The online and offline exam dialog handlers reuse this method.
        checkNeedReportVideoSkipped()
        clearAcademyUIState()
        exitAcademyWithDispatch()
        currentAcademyState = "EXIT"
        persistAcademyState()
    }

    override fun skipDialogCancel() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::skipDialogCancel()")
    }

    override fun skipDialogSkip() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::skipDialogSkip()")
        // Skipping a pre-checkup reports the pre-checkup as done and the checkup as skipped. The
        // checkup type is lower-cased, or an empty string when absent.
        if (currentSubStep?.type == "SUBSTEP_PRE_CHECKUP") {
            val checkupType = currentSubStep?.checkup?.type?.lowercase(Locale.US) ?: ""
            academyAnalyticsReporter.academyPreCheckupCompleted(checkupType)
            academyAnalyticsReporter.academyCheckupSkipped(checkupType)
        }
        skipAcademyStep()
    }

    override fun onlineExamIsActiveDialogOk() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::onlineExamIsActiveDialogOk()")
        exitDialogExit()
        isOnlineExamIsActiveDialogDispatched = false
    }

    override fun offlineExamIsActiveDialogYes() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::offlineExamIsActiveDialogYes()")
        // Ends the offline exam captured by the checkup listener, if there is one, then locks the
        // device with both flags true. The academy stays open.
        lastCheckupStatusForOffline?.let { academyManager.endOfflineExamAndstartOfflineExamInDevice(it) }

        academyManager.tryLockDevice(true,true)
        isOfflineExamIsActiveDialogDispatched = false
    }

    override fun offlineExamIsActiveDialogNo() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::offlineExamIsActiveDialogNo()")
        exitDialogExit()
        isOfflineExamIsActiveDialogDispatched = false
    }

    override fun exitAndContinueToOnlineVisit(callback: () -> Unit) {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::exitAndContinueToOnlineVisit()")
        // Clears the join-online dialog flag, then leaves the academy. Once the exit completes,
        // the main screen is dispatched and the caller's callback runs 100 ms later on the main
        // looper.
        stateHolder.run {
            setState(
                StateKey.JoinOnlineWhileInOfflineDialogDispatched,
                false
            )
        }
        clearAcademyUIState()
        academyManager.exitAcademy {
            dispatcher.dispatchUrl("tyto://main")
            mainHandler.postDelayed({
                callback.invoke()
            }, 100)
        }
        currentAcademyState = "EXIT"
        persistAcademyState()
    }

    override fun discardAndExit() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::discardAndExit()")
        // Clears every substep, skipped and complete flag, and stores COMPLETED as both state and
        // status. persistAcademyState runs once per step inside the loop, so with an empty step
        // list nothing is stored before the exit.
        academySteps.forEach { it ->
            it.substeps.forEach {
                it.complete = false
            }
            it.skipped = false
            it.complete = false
            currentAcademyState = "COMPLETED"
            currentAcademyStatus = "COMPLETED"
            persistAcademyState()
        }
        exitAcademyWithDispatch()
    }

    override fun moveToPreviousSubStep() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::moveToPreviousSubStep()")
        // Clearing this lets the checkup listener raise the charging message again.
        isChargingDialogDispatched = false
        val step = currentStep ?: return
        // At the first substep, or before any has been entered, there is nothing to go back to.
        if (currentSubStepPosition <= 0) {
            return
        }
        // From a feedback substep the walk goes back two places, passing over the substep just
        // before it. For example, from position 3 it lands on 1, while from position 1 it lands on
        // 0.
        if (currentSubStep?.type == "SUBSTEP_FEEDBACK") {
            if (currentSubStepPosition > 1) {
                currentSubStepPosition--
            }
        }
        currentSubStepPosition--
        currentSubStep = step.substeps.getOrNull(currentSubStepPosition)
        currentSubStep?.let {
            dispatchStepBySubstepType(it)
        }
    }

    /**
     * Advances one substep and enters the next step when the current one runs out. Example from
     * cleared cursors, with step 0 holding three substeps: the first call sets the step position
     * to 0, moves the substep position from -1 to 0 and dispatches substep 0. Three more calls
     * mark substeps 0, 1 and 2 complete; the last of them finds 3 not below 3, marks step 0
     * complete and moves on.
     */
    override fun moveToNextSubStep() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::moveToNextSubStep()")
        isOnSplashScreen = false
        // Runs before the next dispatch resets the video fields, so a video left midway is still
        // reported.
        checkNeedReportVideoSkipped()
        currentAcademyState = "IN_PROGRESS"
        // A COMPLETED status is kept on replay, while the state always becomes IN_PROGRESS.
        if (currentAcademyStatus != "COMPLETED") {
            currentAcademyStatus = "IN_PROGRESS"
        }

        // The substep being left is marked complete in the step list itself, so
        // persistAcademyState and the counts below see it.
        if (currentSubStep != null) {
            val currentAcademyStep = academySteps.getOrNull(currentStepPosition)
            currentAcademyStep?.let {
                it.substeps.getOrNull(currentSubStepPosition)?.let {
                    it.complete = true
                }
            }
        }
        // Only the first call after clearing picks a step here; after that, moveToNextAcademyStep
        // picks the step.
        if (currentStepPosition < 0) {
            currentStep = academySteps.getOrNull(++currentStepPosition)
        }

        val step = currentStep
        if (step != null) {
            // Steps already complete are passed over, except congrats, which is always entered.
            if (step.complete && step.type != "ACADEMY_STEP_CONGRATS") {
                moveToNextAcademyStep()
                return
            }
            // On entering the congrats step, the exit dialog is shown instead unless every
            // displayed step is complete.
            if (step.type == "ACADEMY_STEP_CONGRATS" && currentSubStepPosition == -1) {
                if (stepPosition.completedItemsCountToDisplay != stepPosition.totalItemsCountToDisplay) {
                    openAcademyExitDialog()
                    return
                }
            }
            // Leaving a pre-checkup needs a connected device that is not charging. The cursor is
            // not advanced, so the same call can be repeated after the dialog.
            if (currentSubStep?.type == "SUBSTEP_PRE_CHECKUP") {
                if (!academyManager.isDeviceConnected()) {
                    showDeviceDisconnectedDialog()
                    return
                }
                if (academyManager.isDeviceOnCharging()) {
                    showDeviceChargingDialog()
                    return
                }
            }
            // substepPosition counts the substeps of currentStep, so this bound is that step's
            // substep count.
            if (++currentSubStepPosition < substepPosition.totalItemsCount) {
                currentSubStep = step.substeps.getOrNull(currentSubStepPosition)
                currentSubStep?.let {
                    dispatchStepBySubstepType(it)
                }
                persistAcademyState()
                return
            }
            // Past the last substep, the step is marked complete only when every one of its
            // substeps is. The next step is entered either way.
            if (currentStep != null) {
                var substepCount = 0
                var completeCount = 0
                academySteps.getOrNull(currentStepPosition)?.substeps?.forEachIndexed { _, step ->
                    substepCount++
                    if (step.complete) {
                        completeCount++
                    }
                }
                if (substepCount == completeCount) {
                    academySteps.getOrNull(currentStepPosition)?.complete = true
                    persistAcademyState()
                }
            }
            moveToNextAcademyStep()
        }
    }

    override fun skipAcademyStep() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::skipAcademyStep()")
        currentStep ?: return
        // The step loses any substep progress and is marked skipped, not complete. academyProgress
        // then shows it with state 0 or 1, and a later walk enters it again.
        academySteps.getOrNull(currentStepPosition)?.apply {
            substeps.forEachIndexed { _, it ->
                it.complete = false
            }
            skipped = true
            complete = false
        }
        persistAcademyState()
        moveToNextAcademyStep()
    }

    override fun moveToPreviousSubStepFromCheckup() {
        // Calls made while another substep type is current have no effect.
        if (currentSubStep?.type != "SUBSTEP_CHECKUP") return
        moveToPreviousSubStep()
    }

    override fun moveToNextSubStepFromCheckup(des: DeviceExamState) {
        // Calls made while another substep type is current have no effect; otherwise the exam
        // state is reported before advancing.
        if (currentSubStep?.type != "SUBSTEP_CHECKUP") return
        academyAnalyticsReporter.reportCheckup(des)
        moveToNextSubStep()
    }

    override fun tryLockDevice(lock: Boolean) = academyManager.tryLockDevice(lock)

    // Progress item states: 2 = completed, 1 = in progress, 0 = not completed
    override val academyProgress: List<AcademyProgressItem> get() {
        // Reloads the step list and state strings from the manager before building the list.
        checkAcademyFlowConfiguration()
        val list = mutableListOf<AcademyProgressItem>()
        var idx = 0
        // Steps flagged onlyShowIfAllStepsAreDone are left out. idx++ passes the old value as the
        // list index and the item gets the new value, so the first shown item sits at index 0 with
        // number 1. The in-progress test uses the raw index, which also counts hidden steps.
        academySteps.forEachIndexed { index, it ->
            if (it.onlyShowIfAllStepsAreDone == true)
                return@forEachIndexed
            list.add(
                idx++,
                AcademyProgressItem(
                    it,
                    if (it.complete)
                        2
                    else
                        if (index == currentStepPosition)
                            1
                        else
                            0,
                    idx
                )
            )
        }

        // Before any step is entered, no index equals -1, so no item is 1 yet. The first item that
        // is not completed is then marked in progress; for example, states 2, 0, 0 become 2, 1, 0.
        if (currentStepPosition < 0) {
            list.forEach {
                if (it.state == 1)
                    return list
            }
            list.forEach {
                if (it.state == 0) {
                    it.state = 1
                    return list
                }
            }

        }
        return list
    }

    override val academyProgressForSplash: List<AcademyProgressItem> get() {
        checkAcademyFlowConfiguration()
        var firstNotCompletedFlag = false
        val list = mutableListOf<AcademyProgressItem>()
        var idx = 0
        // Unlike academyProgress, the cursor is ignored here. The first displayed step that is not
        // complete is in progress and later incomplete ones are 0; for example, complete flags
        // true, false, false give 2, 1, 0.
        academySteps.forEachIndexed { _, it ->
            if (it.onlyShowIfAllStepsAreDone == true)
                return@forEachIndexed
            list.add(
                idx++,
                AcademyProgressItem(
                    it,
                    if (it.complete)
                        2
                    else
                        if (!firstNotCompletedFlag) {
                            firstNotCompletedFlag = true
                            1
                        } else
                            0,
                    idx
                )
            )
        }
        return list
    }

    override val academyStep: AcademyStep? get() = currentStep

    override val academySubStep: AcademySubStep? get() = currentSubStep

    override val stepPosition: AcademyStepPositionAndCount get() {
        var totalSteps = 0
        var totalStepsToDisplay = 0
        var completedSteps = 0
        var completedStepsToDisplay = 0
        // Counts all steps and, separately, those without onlyShowIfAllStepsAreDone. The last two
        // values are the next step number, or 0 when there is nothing to count. For example, four
        // shown steps with two complete plus one hidden incomplete step give 5, 4, 2, 2, 3, 3.
        academySteps.forEach {
            totalSteps++
            if (it.complete) {
                completedSteps++
            }
            if (it.onlyShowIfAllStepsAreDone != true) {
                totalStepsToDisplay++

                if (it.complete) {
                    completedStepsToDisplay++
                }
            }
        }
        return AcademyStepPositionAndCount(
            totalSteps,
            totalStepsToDisplay,
            completedSteps,
            completedStepsToDisplay,
            if (totalSteps > 0)
                completedSteps + 1
            else
                0,
            if (totalStepsToDisplay > 0)
                completedStepsToDisplay + 1
            else
                0

        )
    }

    override val substepPosition: AcademyStepPositionAndCount get() {
        var totalSubSteps = 0
        var completedSubSteps = 0
        // Same shape for the current step's substeps, with the display fields always 0. With no
        // current step, every value is 0.
        currentStep?.substeps?.forEachIndexed { _, it ->
            totalSubSteps++
            if (it.complete) {
                completedSubSteps++
            }
        }

        return AcademyStepPositionAndCount(
            totalSubSteps,
            0,
            completedSubSteps,
            0,
            if (currentStep != null)
                completedSubSteps + 1
            else
                0,
            0
        )
    }

    override val defaultPatient get() = academyManager.defaultPatient

    override fun listenForTdConnectivityStatus(callback: (TdNetworkMode) -> Unit) =
        academyManager.listenForTdConnectivityStatus(callback)

    override fun listenToCheckupStatus(callback: (CheckupViewType, String, CheckupData?) -> Unit) =
        academyManager.listenToCheckupStatus(callback)

    override fun listenToAlgoData(callback: (AlgoData) -> Unit) {
        academyManager.listenToAlgoData(callback)
    }

    override fun help(checkupType: String) {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::help()")
        // Reports the help alert with the current step's title when there is one, then opens help
        // for the checkup type and the academy exam id.
        currentStep?.let {
            academyAnalyticsReporter.showInstructionsHelpAlertFor(it.title)
        }

        helpManager.help(checkupType, academyManager.academyExamId)
    }

    override fun cancelHelp() {
        currentStep?.let {
            academyAnalyticsReporter.showInstructionsHelpAlertFor(it.title)
        }
        helpManager.cancelHelp()
    }

    override fun uvulaDetectionDelay() = academyManager.uvulaDetectionDelay()

    override fun earDrumDetectionDelay() = academyManager.earDrumDetectionDelay()

    override fun reportSeenVideoFully() {
        // videoCode is the code set when the last video substep was dispatched, or empty
        // otherwise.
        academyAnalyticsReporter.reportSeenVideoFully(videoCode)
    }

    override fun setVideoPlayingProgress(progress: Float) {
        // Any value of 0 or more makes checkNeedReportVideoSkipped report the video when the walk
        // moves on, until the next dispatch resets it to -1.
        videoPlayingProgress = progress
    }

    override fun reportStepComplete(stepName: String) {
        academyAnalyticsReporter.stepComplete(stepName)
    }

    override fun reportStepRepeat(stepName: String) {
        academyAnalyticsReporter.stepRepeat(stepName)
    }

    override fun reportReplayAcademyTutorial(checkupType: String) {
        academyAnalyticsReporter.replayAcademyTutorial(checkupType)
    }

    private fun initListeners() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::initListeners()")
        academyManager.onEnter()
        // Dialog flags are reset so that a new session can raise each dialog again.
        isChargingDialogDispatched = false
        isOnlineExamIsActiveDialogDispatched = false
        isOfflineExamIsActiveDialogDispatched = false

        // Connect and disconnect events update connectedTime, which gates the checkup listener
        // below.
        academyManager.addDeviceStateListener(LISTENERS_KEY) {
            when (it) {
                DeviceState.CONNECTED -> onDeviceConnected()
                DeviceState.DISCONNECTED -> onDeviceDisconnected()
            }
        }

        academyManager.addCheckupStateListener(LISTENERS_KEY) {
            val timeDiff = System.currentTimeMillis() - connectedTime
            TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::checkupStateListener() examId-${it.examId} isAcademyExamProcessedBefore-${academyManager.isAcademyExamProcessedBefore()} timeDiff-${timeDiff}")

            // Ignore checkup updates while disconnected or within 600 ms of connecting
            if (connectedTime == -1L || timeDiff < 600) {
                TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::checkupStateListener() return timeDiff-${timeDiff} didnt wait 600 mili")
                return@addCheckupStateListener
            }

            // With no valid exam id after the academy exam was processed before, the academy is
            // left through exitDialogExit. With no valid id in any other case, the update is
            // ignored.
            if (it.examId.isNotValidTytoServerId() && academyManager.isAcademyExamProcessedBefore()) {
                exitDialogExit()
                return@addCheckupStateListener
            }

            if (it.examId.isNotValidTytoServerId()) {
                return@addCheckupStateListener
            }

            // While one of these dialogs is up, its handler must clear the flag before further
            // updates are acted on.
            if (isChargingDialogDispatched ||
                isOnlineExamIsActiveDialogDispatched ||
                isOfflineExamIsActiveDialogDispatched) {
                return@addCheckupStateListener
            }
            // A SLAVE control mode raises the online-exam alert. Otherwise, an exam that is not
            // the academy's raises the offline alert and keeps its status for the Yes handler.
            if (it.controlMode == "SLAVE")
                showOnlineExamIsActiveAlert()
            else {
                if (!academyManager.isAcademyExam(it.examId)) {
                    lastCheckupStatusForOffline = it
                    showOfflineExamIsActiveAlert()
                }
                else {
                    // For the academy's own running exam, charging during a checkup raises the
                    // message. That sets isChargingDialogDispatched, so the lock below also runs
                    // in the same call. Outside a checkup substep the device is always locked.
                    if (academyManager.isAcademyExamRunningInUA(it.examId)) {

                        if (it.isCharging && currentSubStep?.type == "SUBSTEP_CHECKUP") {
                            showAcademyChargingMessage()
                        }

                        if (currentSubStep?.type != "SUBSTEP_CHECKUP") {
                            academyManager.tryLockDevice(true)
                        } else if (isChargingDialogDispatched && currentSubStep?.type == "SUBSTEP_CHECKUP") {
                            academyManager.tryLockDevice(true)
                        }
                    }
                }
            }
        }
    }

    private fun clearAcademyUIState() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::clearAcademyUIState()")
        // Resets both cursors to -1 and drops the current step and substep. The step list and its
        // flags are kept.
        currentStepPosition = -1
        currentSubStepPosition = -1
        currentStep = null
        currentSubStep = null
    }

    private fun persistAcademyState() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::persistAcademyState()")
        // Reuses the manager's stored state and updates its state string, or builds a new state
        // that already holds it. The step list is replaced with a snapshot of type, id, identifier
        // (empty when null), skipped and complete. The status string is written afterwards.
        val state = academyManager.academyState ?: AcademyState(
            academySteps = arrayListOf(),
            academyState = currentAcademyState,
            academyData = AcademyStateAcademyData(arrayListOf()))
        academyManager.academyState?.let {
            state.academyState = currentAcademyState
        }
        state.academySteps.clear()
        academySteps.forEach {
            state.academySteps.add(
                AcademyPersistanceStep(
                    it.type,
                    it.stepId,
                    it.identifier ?: "",
                    it.skipped,
                    it.complete
                )
            )
        }

        academyManager.academyState = state
        academyManager.academyStatus = currentAcademyStatus
    }

    private fun exitAcademyWithDispatch() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::exitAcademyWithDispatch()")
        // The main screen is dispatched from the manager's exit completion callback.
        academyManager.exitAcademy {
            dispatcher.dispatchUrl("tyto://main")
        }
    }

    private fun checkNeedReportVideoSkipped() {
        // Reports only when a video code is set and the UI has reported progress since that video
        // was dispatched.
        if (videoCode.isNotEmpty() && videoPlayingProgress >= 0f) {
            academyAnalyticsReporter.videoSkipped(videoCode, videoPlayingProgress)
        }
    }

    /**
     * Each substep dispatch first clears the video fields, marks the academy active and asks for
     * the device lock. It then sets up the device checkup for checkup substeps, or clears it with
     * empty strings for the rest, and reports an impression before the screen is dispatched.
     */
    private fun dispatchStepBySubstepType(subStep: AcademySubStep) {
        val stepType = subStep.type
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::dispatchStepBySubstepType() $stepType")

        videoCode = ""
        videoPlayingProgress = -1f

        academyManager.apply {
            setIsAcademyActive(true)
            tryLockDevice(true)

            if (stepType == "SUBSTEP_CHECKUP") {
                trySetUpDeviceCheckup(subStep)
            } else {
                academyManager.setDeviceCheckupInternal("", "")
            }
        }

        academyAnalyticsReporter.reportSubStepStepImpression(subStep)

        when (stepType) {
            "SUBSTEP_STATE" -> {
                dispatchScreen("tyto://academy_substep_intro")
            }
            "SUBSTEP_FEEDBACK" -> {
                dispatchScreen("tyto://academy_substep_feedback")
            }
            "SUBSTEP_PRE_CHECKUP" -> {
                dispatchScreen("tyto://academy_substep_precheckup")
            }
            "SUBSTEP_VIDEO" -> {
                // The code is read from currentSubStep; both callers pass that same object as
                // subStep.
                videoCode = currentSubStep?.url ?: ""
                subStep.checkupType?.let {
                    updateSeenVideo(it.checkupType)
                }
                dispatchScreen("tyto://academy_substep_video")
            }
            "SUBSTEP_CHECKUP" -> {
                val checkupType = currentSubStep?.checkup?.type?.lowercase(Locale.US) ?: ""
                academyAnalyticsReporter.academyPreCheckupCompleted(checkupType)
                dispatchScreen("tyto://academy_substep_checkup")
            }
            "SUBSTEP_CONGRATS" -> {
                academyAnalyticsReporter.academyCongratsWasShown()
                dispatchScreen("tyto://academy_congrats")
            }
            else -> {
                TytoLogger.e(TytoModuleAcademy, "AcademyStepControllerImpl::dispatchStepBySubstepType() unknown SubStep type: $stepType")
                // An unknown type goes through onSkip, which opens the skip dialog for any type
                // other than video.
                onSkip()
            }
        }
    }

    private fun updateSeenVideo(checkupType: String) {
        val videoType = settingsManager.getVideoTypeByCheckupType(
            checkupType.toCheckupType())
        // Marks the video seen only when a video type maps to the checkup type and auto-play is on
        // for it.
        if (videoType == null || !settingsManager.shouldAutoPlayVideoByVideoType(videoType)) return

        userManager.updateSeenVideoByVideoType(videoType, true).safeSubscribe()
    }

    private fun moveToNextAcademyStep() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::moveToNextAcademyStep()")
        // After the last step, the index moves past the end and currentStep becomes null. The
        // following moveToNextSubStep then does nothing further, so the walk stops without
        // dispatching a screen.
        if (currentStep != null) {
            currentSubStepPosition = -1
            currentSubStep = null

            if (stepPosition.totalItemsCount > 0) {
                currentStep = academySteps.getOrNull(++currentStepPosition)
                moveToNextSubStep()
            }
        }
    }

    private fun showDeviceChargingDialog() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::showDeviceChargingDialog()")

        // The neutral skip button dispatches the academy_skip_step route; the positive OK button
        // has no route attached.
        val url = DialogUrlBuilder("tyto://general/status")
            .title(R.string.ACADEMY_FLOW_CHARGING_TITLE)
            .message(R.string.ACADEMY_FLOW_CHARGING_MESSAGE)
            .analyticsDialogInfo(AnalyticsScreenNames.DIALOG_ACADEMY_FLOW_CHARGING)
            .positiveButton(R.string.KEY_OK)
            .neutralButton(R.string.FEEDBACK_SKIP) {
                "tyto://academy_skip_step"
            }
            .prepare()
        dispatcher.dispatchUrl(url)
    }

    private fun showDeviceDisconnectedDialog() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::showDeviceDisconnectedDialog()")
        dispatchScreen("tyto://academy_td_not_connected_dialog")
    }

    private fun onDeviceConnected() {
        connectedTime = System.currentTimeMillis()
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::onDeviceConnected()")
        // Nothing is posted when no substep is current. After 4 s, the lock is requested with true
        // for any substep except a checkup, which gets false. The type is read when the post runs,
        // not when the device connects.
        currentSubStep ?: return
        mainHandler.postDelayed({
            academyManager.tryLockDevice(currentSubStep?.type != "SUBSTEP_CHECKUP")
        }, 4000)
    }

    private fun onDeviceDisconnected() {
        // Setting -1 makes the checkup listener ignore updates until the next connect. Only a
        // checkup substep gets a dialog, and its OK routes to academy_move_back.
        connectedTime = -1L
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::onDeviceDisconnected()")
        academyAnalyticsReporter.tytoDeviceDisconnected()

        if (currentSubStep?.type != "SUBSTEP_CHECKUP") return

        val url = DialogUrlBuilder("tyto://general/status")
            .title(R.string.TYTO_DEVICE_DISCONNECTED)
            .analyticsDialogInfo(AnalyticsScreenNames.DIALOG_TYTO_DEVICE_DISCONNECTED)
            .positiveButton(R.string.KEY_OK) { "tyto://academy_move_back" }
            .prepare()
        dispatcher.dispatchUrl(url)
    }

    private fun showOnlineExamIsActiveAlert() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::showOnlineExamIsActiveAlert()")
        // Set first so the checkup listener stays quiet until onlineExamIsActiveDialogOk clears
        // the flag.
        isOnlineExamIsActiveDialogDispatched = true
        val url = DialogUrlBuilder("tyto://general/status")
            .title(R.string.ACADEMY_FLOW_ONLINE_EXAM_IS_ACTIVE_TITLE)
            .analyticsDialogInfo(AnalyticsScreenNames.DIALOG_ACADEMY_FLOW_ONLINE_EXAM_IS_ACTIVE)
            .message(R.string.ACADEMY_FLOW_ONLINE_EXAM_IS_ACTIVE_MESSAGE)
            .positiveButton(R.string.KEY_OK) { "tyto://academy_online_exam_is_active_dialog_ok" }
            .priority("3")
            .prepare()
        dispatcher.dispatchUrl(url)
    }

    private fun showOfflineExamIsActiveAlert() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::showOfflineExamIsActiveAlert()")
        // Set first so the checkup listener stays quiet until offlineExamIsActiveDialogYes or
        // offlineExamIsActiveDialogNo clears the flag.
        isOfflineExamIsActiveDialogDispatched = true
        val url = DialogUrlBuilder("tyto://general/status")
            .title(R.string.ACADEMY_FLOW_OFFLINE_EXAM_IS_ACTIVE_TITLE)
            .analyticsDialogInfo(AnalyticsScreenNames.DIALOG_ACADEMY_FLOW_OFFLINE_EXAM_IS_ACTIVE)
            .message(R.string.ACADEMY_FLOW_OFFLINE_EXAM_IS_ACTIVE_MESSAGE)
            .positiveButton(R.string.KEY_YES) { "tyto://academy_offline_exam_is_active_dialog_yes" }
            .negativeButton(R.string.KEY_NO) { "tyto://academy_offline_exam_is_active_dialog_no" }
            .priority("3")
            .prepare()
        dispatcher.dispatchUrl(url)
    }

    private fun showAcademyChargingMessage() {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::showAcademyChargingMessage()")
        // Blocks the checkup listener until moveToPreviousSubStep or initListeners clears the
        // flag. OK routes to academy_move_back.
        isChargingDialogDispatched = true
        val url = DialogUrlBuilder("tyto://general/status")
            .title(R.string.ACADEMY_FLOW_CHARGING_TITLE)
            .analyticsDialogInfo(AnalyticsScreenNames.DIALOG_ACADEMY_FLOW_CHARGING)
            .message(R.string.ACADEMY_FLOW_CHARGING_MESSAGE)
            .positiveButton(R.string.KEY_OK) { "tyto://academy_move_back" }
            .prepare()
        dispatcher.dispatchUrl(url)
    }

    private fun showDeviceAlreadyOnExamDialog() {
        // Marks the academy active while the dialog is open. Either answer clears that, resets all
        // progress through discardAndExit and leaves. Got it, the negative button, also dispatches
        // the continue-academy dialog with priority 2.
        academyManager.setIsAcademyActive(true)
        val url = DialogUrlBuilder("tyto://general/error") {
            title(R.string.dialog_title_device_is_already_in_exam)
            positiveButton(R.string.AC_KEY_EXIT_ACADEMY)
            negativeButton(R.string.AC_KEY_GOT_IT)
        }
        dialogRegistry.show(url) {
            academyManager.setIsAcademyActive(false)
            discardAndExit()
            if (it == DialogStepAction.NEGATIVE)
            {
                val url2 = DialogUrlBuilder("tyto://academy_continue_dialog")
                    .priority("2")
                    .analyticsDialogInfo(AnalyticsScreenNames.DIALOG_CONTINUE_ACADEMY)
                    .prepare()
                dispatcher.dispatchUrl(url2)
            }
        }
    }

    companion object {
        /**
         * Key under which the device and checkup listeners are registered with the academy
         * manager.
         */
        private const val LISTENERS_KEY = "AcademyStepControllerImpl"
    }

}
