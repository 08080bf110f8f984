/*
 * Reuses the smart-chat connect step, but cancelling the connect dialog discards the flow, and
 * discardIfAnotherExam answers false for every checkup status.
 */
package com.torbevik.flows.steps.device

import com.torbevik.domain.device.CheckupStatus

class VerifyConnectToTytoSmartCheckupStep : VerifyConnectToTytoSmartChatStep()
{
    override fun onConnectTdDialogCancelled() = onDiscard()

    override fun discardIfAnotherExam(checkupStatus: CheckupStatus): Boolean = false
}
