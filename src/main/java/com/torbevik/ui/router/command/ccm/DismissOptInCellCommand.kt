/*
 * Hides the CCM opt-in card for a medical condition taken from the action parameters and logs the
 * outcome of that request.
 */
package com.torbevik.ui.router.command.ccm

import com.torbevik.data.repository.tasks.CcmRepository
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.router.command.core.Command

class DismissOptInCellCommand(
    private val ccmRepository: CcmRepository
) : Command {

    override fun execute(params: Map<String, String>) {
        // A missing condition identifier ends the call silently: no repository request is made and
        // nothing is logged.
        val medicalCondition = params["CcmFlowModelConsts_MEDICAL_CONDITION_IDENTIFIER"] ?: return
        ccmRepository.hideOptInCard(medicalCondition).subscribe(
            {
                TytoLogger.i(TytoModule.TytoModuleCcm, "DismissOptInCellCommand::execute() hideOptInCard Success")
            },
            {
                TytoLogger.e(TytoModule.TytoModuleCcm, "DismissOptInCellCommand::execute() hideOptInCard Fail: ${it.message}")
            }
        )
    }
}
