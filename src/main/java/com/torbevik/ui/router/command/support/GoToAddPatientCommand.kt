/*
 * Starts the create-new-patient registration flow after the base go-to handling.
 */
package com.torbevik.ui.router.command.support

import com.torbevik.ui.registration.IRegistrationFlowManager
import com.torbevik.ui.router.command.core.GoToCommand
import com.torbevik.ui.router.command.core.GoToCommandFacade

class GoToAddPatientCommand(private val registrationFlowManager: IRegistrationFlowManager,
                            private val goToCommandFacade: GoToCommandFacade) : GoToCommand(goToCommandFacade) {

    override fun onGoToAction(params: Map<String, String>) {
        super.onGoToAction(params)
        registrationFlowManager.startCreateNewPatientFlow()
    }

    override fun canExecute(params: Map<String, String>): Boolean {
        // The && short-circuits, so canAddPatient is asked only once the base check has passed.
        return super.canExecute(params) && goToCommandFacade.canAddPatient()
    }
}
