/*
 * Holds back an offline exam while the device reports it is still on another exam. For an
 * external-only flow, checkDeviceStatus goes straight to onNext. Otherwise it reads
 * deviceManager.lastCheckupStatus and proceeds when that status is null or its examId is -1. Any
 * other examId, say 42, shows a dialog whose only button text is retry. Any other dialog action
 * does nothing, so the step stays where it is.
 */
package com.torbevik.flows.steps.device

import com.torbevik.R
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

class VerifyDeviceIsReadyToStartExamOrShowFinishExamPopupStep : DispatchStep()
{
    @Inject
    lateinit var flowManager: FlowManager

    @Inject
    lateinit var deviceManager: DeviceManager

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    override fun onEnter(flowDirection: FlowDirection)
    {
        super.onEnter(flowDirection)
        checkDeviceStatus()
    }


    private fun checkDeviceStatus()
    {
        val extenalFlow = model.get<Boolean>("FlowModelConsts_EXTERNAL_ONLY_OFFLINE_EXAM") == true

        if(extenalFlow)
            onNext()
        else
        {
            val checkupStatus = deviceManager.lastCheckupStatus

            if(checkupStatus != null && checkupStatus.examId != -1)
                showMessage()
            else
                onNext()
        }
    }

    private fun retry()
    {
        checkDeviceStatus()
    }

    private fun showMessage()
    {
        val builder = DialogUrlBuilder("tyto://td/dialog_connect_retry_or_continue_without_td") {
            this.title(R.string.OFFLINE_DEVICE_CURRENTLY_ON_EXAM_TITLE)
            this.analyticsDialogInfo(AnalyticsScreenNames.DIALOG_OFFLINE_DEVICE_CURRENTLY_ON_EXAM)
            this.message(R.string.OFFLINE_DEVICE_CURRENTLY_ON_EXAM_DESC)

            this.parameter("positive_button_text", R.string.KEY_RETRY.toString())
        }
        dialogRegistry.show(builder) {
            when (it)
            {
                // Retry reads lastCheckupStatus afresh, so the dialog keeps coming back until the
                // device no longer reports an examId other than -1.
                DialogStepAction.POSITIVE -> retry()
                else -> {}
            }
        }
    }
}
