/*
 * Runs as a forward-only flow step before an online visit and makes sure the device is out of any
 * exam before the flow moves on. onEnter checks the offline-exam state, the device connection and
 * the device's last checkup status. It then either moves on at once or ends the device exam first.
 * The patient-search path cancels the exam and polls until the device lets the flow continue.
 * Every path that goes through proceed posts hiding the progress indicator and onNext to the main
 * looper.
 */
package com.torbevik.domain.visit.join

import android.os.Handler
import android.os.Looper
import com.torbevik.domain.device.CheckupStatus
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.exam.ExamController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleOnlineVisit
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

class LeaveOfflineExamBeforeOnlineStep : DispatchStep() {
    @Inject lateinit var examController: ExamController
    @Inject lateinit var deviceManager: DeviceManager
    @Inject lateinit var settingsManager: SettingsManager
    @Inject lateinit var dispatcher: IActionDispatcher
    @Inject lateinit var stateHolder: StateHolder

    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // The step moves straight on only when there is no offline exam and no connected device;
        // otherwise the device's last reported status decides.
        if (!stateHolder.isInOfflineExam() && !deviceManager.isDeviceConnected) {
            TytoLogger.d(TytoModuleOnlineVisit, "LeaveOfflineExamBeforeOnlineExamStep.kt::enter() TD not in exam")
            proceed()
        } else {
            TytoLogger.d(TytoModuleOnlineVisit, "LeaveOfflineExamBeforeOnlineExamStep.kt:enter() need to code TD exam")
            deviceManager.lastCheckupStatus?.let {
                if (deviceStatusAllowToProceed(it)) {
                    TytoLogger.d(TytoModuleOnlineVisit, "LeaveOfflineExamBeforeOnlineExamStep.kt:enter() proceed 1")
                    proceed()
                } else {
                    TytoLogger.d(TytoModuleOnlineVisit, "LeaveOfflineExamBeforeOnlineExamStep.kt:enter() send stop TD exam ${it.examId}")
                    endExamAndProceed(it)
                }
            } ?: kotlin.run {
                TytoLogger.d(TytoModuleOnlineVisit, "LeaveOfflineExamBeforeOnlineExamStep.kt:enter() proceed 2")
                proceed()
            }
        }

        // The offline exam is ended in every branch, not only when the device's exam is stopped.
        if (stateHolder.isInOfflineExam()) examController.endOffline()
    }

    private fun endExamAndProceed(lastCheckupStatus: CheckupStatus) {
        if (lastCheckupStatus.examId == -1) {
            onNext()
            return
        }
        // With patient search the exam is marked CANCELLED and the step waits for the device.
        // Otherwise it ends the exam, unless sharing recent exams in the visit flow is enabled,
        // and moves on without waiting.
        when (settingsManager.getUserPrivileges().usePatientSearch){
            true -> {
                deviceManager.setExamStatus(lastCheckupStatus.examId, "CANCELLED")
                dispatcher.showProgress()
                waitForDeviceToExitExam(0)
            }
            false -> {
                if(!settingsManager.getUserParams().enableShareRecentExamsVisitFlow)
                {
                    deviceManager.endExam(lastCheckupStatus.examId, true)
                }
                proceed()
            }
        }

    }

    /**
     * Checks the status every 500 ms, at most 10 times. Calls with index 0 to 9 each wait 500 ms,
     * so after 5000 ms with no change the call with index 10 moves on anyway. A null status also
     * ends the wait.
     */
    private fun waitForDeviceToExitExam(index: Int) {
        if (index < 10) {
            handler.postDelayed({
                val lastCheckupStatus = deviceManager.lastCheckupStatus
                lastCheckupStatus?.let {
                    when (deviceStatusAllowToProceed(lastCheckupStatus)) {
                        true -> { proceed() }
                        false -> { waitForDeviceToExitExam(index + 1) }
                    }
                } ?: kotlin.run { proceed() }
            }, 500)
        } else {
            proceed()
        }
    }

    /**
     * The device holds the flow back only while it is connected, in MASTER control mode and
     * reporting an exam id other than -1.
     */
    private fun deviceStatusAllowToProceed(lastCheckupStatus: CheckupStatus): Boolean {
        return if (!deviceManager.isDeviceConnected) {
            true
        } else if (lastCheckupStatus.controlMode != "MASTER") {
            true
        } else {
            lastCheckupStatus.examId == -1
        }
    }

    /**
     * Posting keeps onNext out of the current call stack. When onEnter runs on the main thread,
     * the rest of it, including endOffline, finishes first.
     */
    private fun proceed() {
        handler.post {
            dispatcher.hideProgress()
            onNext()
        }
    }


    /**
     * Going back through the flow skips this step.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        return flowDirection == FlowDirection.FORWARD
    }
}
