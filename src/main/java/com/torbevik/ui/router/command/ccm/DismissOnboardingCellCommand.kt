/*
 * Asks CcmRepository to hide the onboarding card for the medical condition named in the params.
 * Nothing happens if that parameter is missing.
 */
package com.torbevik.ui.router.command.ccm

import com.torbevik.data.repository.tasks.CcmRepository
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.router.command.core.Command

class DismissOnboardingCellCommand(private val ccmRepository: CcmRepository): Command {
    override fun canExecute(params: Map<String, String>): Boolean {
        return super.canExecute(params)
    }

    override fun execute(params: Map<String, String>) {
        val medicalConditionIdentifier = params["CcmFlowModelConsts_MEDICAL_CONDITION_IDENTIFIER"] ?: return
        // The success and failure handlers only log, with the error message included on failure,
        // so the caller gets no result.
        ccmRepository.hideOnboardingCard(medicalConditionIdentifier)
            .subscribe(
                {
                    TytoLogger.i(TytoModule.TytoModuleCcm, "DismissOnboardingCellCommand::execute() hideOnboardingCard Success")
                },
                {
                    TytoLogger.e(TytoModule.TytoModuleCcm, "DismissOnboardingCellCommand::execute() hideOnboardingCard Fail: ${it.message}")
                }
            )
    }
}
