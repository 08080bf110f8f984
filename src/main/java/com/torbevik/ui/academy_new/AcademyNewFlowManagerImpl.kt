package com.torbevik.ui.academy_new

import com.torbevik.TorbeVikApplication
import com.torbevik.domain.academy.AcademyManager
import com.torbevik.domain.models.AcademyState
import com.torbevik.domain.models.AcademyStateAcademyData
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.steps.CheckTdUpgradeBeforeAcademyStep
import com.torbevik.ui.academy_new.check_device_compatibility.AcademyNewCheckDeviceCompatibilityStep
import com.torbevik.ui.academy_new.check_device_connectivity.AcademyNewCheckDeviceConnectivityStep
import com.torbevik.ui.academy_new.check_device_not_in_offline.AcademyNewCheckDeviceNotInOfflineExamStep
import com.torbevik.ui.academy_new.exams.AcademyNewExamsStep
import com.torbevik.ui.academy_new.welcome.AcademyNewWelcomeStep
import com.torbevik.ui.router.IActionDispatcher

class AcademyNewFlowManagerImpl(
    private val dispatcher: IActionDispatcher,
    private val academyManager: AcademyManager
) : AcademyNewFlowManager {
    init {
        TorbeVikApplication.appComponent.plus().inject(this)
    }

    override fun startAcademyFlow(syncToAcademy: Boolean, academyExamId: Int?, forceNewAcademy: Boolean) {
        val flow = flowBuilder {
            step { AcademyNewCheckDeviceCompatibilityStep() }
            // The welcome step is added for a first-time academy that is not a sync, or whenever
            // forceNewAcademy is set; for example, first time with syncToAcademy true and no force
            // skips it.
            if ((academyManager.getIsAcademyFirstTime() && !syncToAcademy) || forceNewAcademy) {
                step { AcademyNewWelcomeStep() }
            }
            step { CheckTdUpgradeBeforeAcademyStep() }
            step { AcademyNewCheckDeviceConnectivityStep() }
            // Compatibility is checked a second time after the connectivity step, because the
            // compatibility step passes straight on while no device is connected.
            step { AcademyNewCheckDeviceCompatibilityStep() }
            step { AcademyNewCheckDeviceNotInOfflineExamStep() }
            step { AcademyNewExamsStep() }
        }
        val params = FlowModelImpl().apply {
            add("FlowModelConsts_SYNC_TD_TO_ACADEMY", syncToAcademy)
            add("FlowModelConsts_SYNC_TD_TO_ACADEMY_EXAM_ID", academyExamId)
        }
        // Runs before runFlow so the state already reads IN_PROGRESS while the steps execute.
        academyInProgress()
        flow.runFlow(params) { resultModel, result ->
            if (result == FlowEndReason.DISCARDED) {
                val discardUrl = resultModel.get("discard_url") as String? ?: "tyto://main"
                dispatcher.dispatchUrl(discardUrl)
            } else {
                val finishUrl = resultModel.get("finish_url") as String? ?: "tyto://main"
                dispatcher.dispatchUrl(finishUrl)
            }
        }
    }

    // Marks the academy as in progress, keeping any existing steps and data
    private fun academyInProgress() {
        val academySteps = academyManager.academyState?.academySteps ?: arrayListOf()
        val academyData = academyManager.academyState?.academyData ?: AcademyStateAcademyData(arrayListOf())
        academyManager.academyState = AcademyState(academySteps, "IN_PROGRESS", academyData)
        academyManager.academyStatus = "IN_PROGRESS"
    }
}
