/*
 * Prepares the parent connect step for a smart-chat flow by writing two model flags before the
 * parent's onEnter runs, so the parent already sees them on entry. When the pairing flow ends in
 * any way other than COMPLETED, the parent's handling runs only if the device is connected anyway;
 * otherwise the connect dialog is shown instead.
 */
package com.torbevik.flows.steps.device

import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.step.FlowDirection

open class VerifyConnectToTytoSmartChatStep : VerifyConnectToTytoOrAddExternalOnlyStep()
{
    override fun onEnter(flowDirection: FlowDirection)
    {
        modelSafe?.let {
            it.add("FlowModelConsts_USE_PAIRING_BOTTOM_SHEET", true)
            it.add("FlowModelConsts_DO_NOT_DISCARD_FLOW_ON_TD_CONNECTION", true)
        }
        super.onEnter(flowDirection)
    }

    override fun handlePairingFlowFinished(reason: FlowEndReason)
    {
        when (reason)
        {
            FlowEndReason.COMPLETED -> super.handlePairingFlowFinished(reason)
            FlowEndReason.DISMISSED,
            FlowEndReason.DISCARDED,
            FlowEndReason.SKIPPED ->
            {
                if(deviceManager.isDeviceConnected)
                    super.handlePairingFlowFinished(reason)
                else
                    showConnectTdDialog()
            }
        }
    }
}
