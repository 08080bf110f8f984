/*
 * Runs one academy checkup substep by watching the device's checkup status and moving the flow on
 * its own when the device leaves the substep's checkup type. onTakeView resets the per-substep
 * flags, mutes view updates for 600 ms, and subscribes to three controller streams: checkup
 * status, algorithm data and device network mode. Each status message is parsed into a
 * DeviceExamState and folded into sticky flags: was a recording seen, does the last record id
 * match the type, and was the type entered. The substep's type and flags are reset by onCreate and
 * onTakeView, and by onStart only when the substep's checkup type has changed.
 */
package com.torbevik.ui.academy

import com.torbevik.domain.models.AcademyStep
import com.torbevik.domain.models.AcademySubStep
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.TdNetworkMode
import com.torbevik.domain.models.UserPreferences
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.settings.SettingsController
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.academy.AcademyStepController
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.device.AlgoData
import com.torbevik.ui.device.CheckupData
import com.torbevik.ui.device.CheckupType
import com.torbevik.ui.device.CheckupViewType
import com.torbevik.ui.device.DeviceExamState
import com.torbevik.ui.device.RecordMode
import com.torbevik.ui.device.checkupTypeToStr
import com.torbevik.ui.device.deviceExamStateFromJsonString
import com.torbevik.ui.helper.postDelay
import com.torbevik.web_rtc.TytoDeviceConference
import javax.inject.Inject
import javax.inject.Named

class AcademySubstepCheckupPresenter : NavigationStepPresenter<AcademySubstepCheckupPresenter.View,AcademyStepController>() {

    interface View : NavigationStepView {
        fun onCheckupStatus(
            viewType: CheckupViewType,
            deviceExamState: DeviceExamState,
            data: CheckupData?
        )

        fun onAlgoData(algoData: AlgoData)
        fun showTdBadNetworkMessage()
        fun hideTdBadNetworkMessage()
    }

    @Inject
    lateinit var controller: AcademyStepController

    @Inject
    @Named("device")
    lateinit var tdConference: TytoDeviceConference

    @Inject
    lateinit var patientsController: PatientController

    @Inject
    lateinit var settingsController: SettingsController

    /**
     * Both are refreshed from the controller in onStart and read nowhere else except checkupType,
     * so they stay null until onStart runs.
     */
    private var substep: AcademySubStep? = null
    private var academyStep: AcademyStep? = null

    var isMoveToNextSubStepUsed = false
    var sameTypeEntered = false
    var hasRecord = false
    var wasRecording = false

    /**
     * Checkup type of the current substep, captured by resetFlags; all status matching below
     * compares device types against this string.
     */
    var substepCheckupType: String? = null
    var substepCheckupTypeLast: String? = null
    /**
     * While true, status updates are not forwarded to the view; postDelay clears it 600 ms after
     * onCreate or onTakeView.
     */
    var ignoreStateDelay = true

    /**
     * Mirrors the last network mode reported: true only while the mode is BAD.
     */
    var needToShowSlowNetworkMessage = false

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        view.hideTdBadNetworkMessage()

        resetFlags()

        ignoreStateDelay = true
        // Grace window: for 600 ms after attaching, the else branch below drops every status
        // update instead of passing it to the view.
        postDelay({ ignoreStateDelay = false }, 600)

        controller.listenToCheckupStatus { viewType, jsonData, data ->
            val examState = deviceExamStateFromJsonString(jsonData)

            // A charging device marks navigation as used, so no automatic move can happen in this
            // substep until flags are reset, and the update is not shown.
            if(examState.batteryCharging) {
                isMoveToNextSubStepUsed = true //mark it as used
                return@listenToCheckupStatus
            }

            // Sticky: once any update reports RECORD mode, wasRecording stays true until
            // resetFlags.
            if (examState.recordMode == RecordMode.RECORD)
                wasRecording = true

            substepCheckupTypeLast = substepCheckupType
            // Also sticky once true. Example: with substep type "T" and lastRecordId "abc-T-1",
            // contains("T") is true and hasRecord stays true for the substep.
            if (!hasRecord)
                hasRecord = substepCheckupTypeLast != null &&
                        examState.lastRecordId?.contains(substepCheckupTypeLast!!) == true

            // True when the device's previous checkup type, as a string, equals the substep's
            // type, i.e. the device has just left that type.
            val isPreviousOff = examState.previousCheckupType.toString() == substepCheckupType

            if (examState.checkupType.toString() == substepCheckupType)
                sameTypeEntered = true

            val isCurrentOff = examState.checkupType == null ||
                    examState.checkupType == CheckupType.UNKNOWN ||
                    examState.checkupType == CheckupType.OFF

            // Fires on the transition from the substep's type to null, UNKNOWN or OFF; navigation
            // also needs the type to have been entered at some point and not already handled.
            if (isPreviousOff && isCurrentOff) {
                if (!isMoveToNextSubStepUsed && sameTypeEntered) {

                    // The device is locked before either move; onStart of the next screen unlocks
                    // it with tryLockDevice(false).
                    controller.tryLockDevice(true)

                    // Forward only if both a recording was seen and a record id matched the type;
                    // otherwise the user is sent back to retry.
                    if (wasRecording && hasRecord) {
                        controller.moveToNextSubStepFromCheckup(examState)
                    } else {
                        controller.moveToPreviousSubStepFromCheckup()
                    }
                    // Guards against repeated status messages after the transition triggering a
                    // second move.
                    isMoveToNextSubStepUsed = true
                }
            } else if (viewType != CheckupViewType.DEVICE_CONTROL && viewType != CheckupViewType.CHARGING && !ignoreStateDelay)
                view.onCheckupStatus(viewType, examState, data)
        }

        controller.listenToAlgoData { algoData -> view.onAlgoData(algoData) }
        // Any mode other than BAD hides the slow-network message.
        controller.listenForTdConnectivityStatus { status ->
            when(status){
                TdNetworkMode.BAD -> {
                    needToShowSlowNetworkMessage = true
                    view.showTdBadNetworkMessage()
                }
                else -> {
                    needToShowSlowNetworkMessage = false
                    view.hideTdBadNetworkMessage()
                }
            }
            TytoLogger.d(TytoModule.TytoModuleAcademy, "ConferenceSessionPresenter.kt:onTakeView():listenForTdConnectivityStatus status: $status")
        }
    }

    /**
     * Same 600 ms mute and flag reset as onTakeView, for the case where the presenter is created
     * before a view attaches.
     */
    fun onCreate() {
        ignoreStateDelay = true
        postDelay({ ignoreStateDelay = false }, 600)
        resetFlags()
    }

    /**
     * Reloads step and substep; flags are kept when returning to a substep with the same checkup
     * type, so earlier recording progress is not lost.
     */
    fun onStart() {
        academyStep = controller.academyStep
        substep = controller.academySubStep

        substep?.let {
            if (substepCheckupType != it.checkup?.type)
                resetFlags()
        }

        controller.tryLockDevice(false)
    }

    /**
     * Reads the type straight from the controller, not from the cached substep, so it works before
     * onStart has run.
     */
    private fun resetFlags() {
        substepCheckupType = controller.academySubStep?.checkup?.type
        isMoveToNextSubStepUsed = false
        sameTypeEntered = false
        wasRecording = false
        hasRecord = false
    }

    fun help(checkupType: CheckupType) {
        controller.help(checkupTypeToStr(checkupType))
    }

    /**
     * Empty string when no step is loaded yet.
     */
    val checkupType: String
        get() = academyStep?.checkupType ?: ""

    fun nextSubStep() {
        controller.moveToNextSubStep()
    }

    fun getDefaultPatient(): Patient? {
        return controller.defaultPatient
    }

    fun earDrumDetectionDelay(): Float {
        return controller.earDrumDetectionDelay()
    }

    fun uvulaDetectionDelay(): Float {
        return controller.uvulaDetectionDelay()
    }

    fun useMetricSystem(): Boolean {
        return settingsController.useMetricSystem()
    }

    fun getUserPreferences(): UserPreferences {
        return patientsController.getUserPreferences()
    }

}
